/*
 * Shows a grid of products fetched page by page from the server's home/getProductList endpoint,
 * with three sort choices: a default sort, price toggled between two directions, and sales. Each
 * sort tab restyles the header, resets paging to page 1 and calls getProductList with isLoad
 * false, which replaces the whole list. Scrolling to the bottom while idle calls it with isLoad
 * true and the next page number, which appends. The response callback is the only place that
 * writes productList, mTotalCount and the committed pageNum, and it hands the list to the adapter.
 * findViews must run before init and the listeners, since they use the views and adapter it
 * assigns.
 */
package com.main.youBuy.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.adapter.GoodsAdapter;
import com.main.youBuy.home.entity.ProductInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewGoodsListActivity extends BaseActivity {

    private ImageButton vLeft;//返回
    private TextView vTItle;//标题
    private GridView gridView;//商品列表

    //综合，升降，销量
    private TextView vZong;
    private RelativeLayout vPriceLayout;
    private TextView vPriceName;
    private ImageView vPriceUp;
    private ImageView vPriceDown;
    private TextView vSale;

    private GoodsAdapter adapter;
    private List<ProductInfo> productList = new ArrayList<ProductInfo>();
    /**
     * Chooses which price direction the next price-header tap selects; while true the tap sends
     * sort "0" and then flips it to false.
     */
    private boolean isUp = true;
    private String mCatogeryId;
    /**
     * Current sort sent to the server, together with mListOrderSort; the scroll loader reuses
     * both, and the callback compares an appended page's sort against them to drop pages of an
     * older order.
     */
    private String mListOrder;
    private String mListOrderSort;
    /**
     * pageSize stays 10. Every sort change resets pageNum to 1 before issuing a fresh request, and a
     * scroll load raises it once its page has arrived.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Total matching items reported by the last successful response; loading stops once
     * productList holds at least this many. It starts at 0, so until a response arrives the scroll
     * check returns early.
     */
    private int mTotalCount;

    public NewGoodsListActivity() {
        super(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews() {
        vLeft = findViewById(R.id.leftBtn);
        vTItle = findViewById(R.id.title);
        gridView = findViewById(R.id.goodslist);

        vZong = findViewById(R.id.synthesis);
        vPriceLayout = findViewById(R.id.price_layout);
        vPriceName = findViewById(R.id.price_name);
        vPriceUp = findViewById(R.id.price_up);
        vPriceDown = findViewById(R.id.price_down);

        vSale = findViewById(R.id.sale);

        // Both arrows start disabled; a price tap enables exactly one of them to mark the chosen
        // direction.
        vPriceUp.setEnabled(false);
        vPriceDown.setEnabled(false);

        // The adapter starts with no data; the first successful response supplies it through
        // setDataSource.
        adapter = new GoodsAdapter(this, null);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        //返回按键
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //综合
        vZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default tab sends price with sort "1", the same pair init uses, so it
                // reloads page 1 in that order while both arrows are greyed out.
                vZong.setTextColor(getResources().getColor(R.color.home_green_color));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                pageSize = 10;
                pageNum = 1;
                mListOrder = "price";
                mListOrderSort = "1";
                getProductList(mListOrder,mListOrderSort,pageSize,pageNum,false);
            }
        });

        vPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListOrder = "price";
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_green_color));
                // Alternates on each tap: the first tap (isUp true) asks for sort "0" and enables
                // the up arrow, the next asks for "1" and enables the down arrow, and so on.
                if(isUp){
                    mListOrderSort = "0";
                    vPriceUp.setEnabled(true);
                    vPriceDown.setEnabled(false);
                    isUp = false;
                }else{
                    mListOrderSort = "1";
                    vPriceUp.setEnabled(false);
                    vPriceDown.setEnabled(true);
                    isUp = true;
                }
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                // Resetting to page 1 with isLoad false makes the response replace the list
                // instead of appending to results of the old order.
                pageSize = 10;
                pageNum = 1;
                getProductList(mListOrder,mListOrderSort,pageSize,pageNum,false);
            }
        });

        vSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_green_color));
                mListOrder = "sale";
                // Sales has no direction; the empty string makes getProductList leave out the
                // listOrderSort parameter.
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(mListOrder,"",pageSize,pageNum,false);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener(){

            // Index of the last item once the grid has been scrolled so its final row is visible;
            // keeps its old value otherwise.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last item on screen. Example: with
                // 10 items, onScroll sets lastItemIndex to 9 when the end shows, which matches
                // itemsLastIndex 9.
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == SCROLL_STATE_IDLE
                        && ((lastItemIndex == itemsLastIndex))) {
                    //进行判断，如果当前已经访问的数据小于count 继续进行下一页的数据访问。
                    if(productList.size() >= mTotalCount){
                        return;
                    }
                    // pageNum is not raised here; the callback commits it only when that page
                    // arrives, so a failed or discarded request leaves pageNum unchanged and the
                    // next scroll asks for the same page again.
                    getProductList(mListOrder,mListOrderSort,pageSize,pageNum + 1,true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True only when the visible window reaches the final item; the zero check keeps
                // an empty grid from recording index -1.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount!=0) {
                    lastItemIndex = totalItemCount - 1;
                }
            }
        });

    }

    @Override
    protected void init() {
        vTItle.setText("新品速递");
        Intent intent = getIntent();
        mCatogeryId = intent.getStringExtra("event_key_goodId");
        intent.getStringExtra("event_key_goodName");

        // The first load uses the default order, page 1 and pageSize 10.
        mListOrder = "price";
        mListOrderSort = "1";
        getProductList(mListOrder,mListOrderSort,pageSize,pageNum,false);
    }

    //商品列表
    private void getProductList(String listOrder,String listOrderSort,int pageSize,int pageNum,final boolean isLoad){
        // listOrder opens the query string with "?", and listOrderSort, pageSize and pageNum
        // follow with "&". Example: price, "0", 10, 2 gives
        // home/getProductList?listOrder=price&listOrderSort=0&pageSize=10&pageNum=2.
        StringBuilder url = new StringBuilder(Consts.baseUrl+"home/getProductList");
        if(!TextUtils.isEmpty(listOrder)){
            url.append("?listOrder=");
            url.append(listOrder);
        }
        if(!TextUtils.isEmpty(listOrderSort)){
            url.append("&listOrderSort=");
            url.append(listOrderSort);
        }
        url.append("&pageSize=")
                .append(pageSize)
                .append("&pageNum=")
                .append(pageNum);
        // The request runs asynchronously with a callback, so several may be in flight; the fields
        // are updated when a response arrives, not when the request is sent.
        OkHttpUtils.get()
                .url(url.toString())
                .build()
                .execute(new ResponseCallback<ResultData<List<ProductInfo>>>() {
                    @Override
                    public void onResponse(ResultData<List<ProductInfo>> response, int id) {
                        // A response flagged as error leaves the list, count and page untouched.
                        if (!response.error) {
                            if(isLoad){
                                // A page asked for before the sort changed belongs to the old order.
                                if(!TextUtils.equals(listOrder, NewGoodsListActivity.this.mListOrder)
                                        || !TextUtils.equals(listOrderSort, NewGoodsListActivity.this.mListOrderSort)){
                                    return;
                                }
                                // Records this page as the last one loaded, so the next scroll
                                // asks for the page after it.
                                NewGoodsListActivity.this.pageNum = pageNum;
                                List<ProductInfo> goodList = response.getData();
                                for(int i = 0 ; i < goodList.size() ;i++){
                                    // Skips items already in the list, judged by ProductInfo's
                                    // equals, so an overlapping page shows no duplicates; new
                                    // items go at the end, keeping server order.
                                    if(!productList.contains(goodList.get(i))){
                                        productList.add(productList.size(),goodList.get(i));
                                    }
                                }
                            }else{
                                // A fresh load replaces the list with the response's own list
                                // object, which later appends then extend.
                                productList = response.getData();
                            }

                            // The count is taken from every successful response, fresh or
                            // appended, and bounds further scroll loads.
                            mTotalCount = response.getCount();
                            adapter.setDataSource(productList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
