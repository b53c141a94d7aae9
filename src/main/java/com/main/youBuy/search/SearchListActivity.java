/*
 * Shows product search results in a grid, loaded one page at a time from the server's
 * home/getProductList endpoint. init reads the keyword passed in the Intent and loads page 1. The
 * default, price and sales controls and the keyboard search action each reset to page 1 and
 * replace the list. Scrolling to the last item asks for the next page and appends it. The handlers
 * share keyword, the sort fields, pageNum and mTotalCount with the network callback, and they use
 * the views and adapter that findViews assigns.
 */
package com.main.youBuy.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 搜索结果列表
 */
public class SearchListActivity extends BaseActivity {

    private ImageButton vBack;
    private ImageView vDel;
    private EditText vEdit;
    private GridView gridView;

    private GoodsAdapter adapter;
    /**
     * All items loaded so far. A fresh query replaces it with the response list, and paging
     * appends to it.
     */
    private List<ProductInfo> productList = new ArrayList<>();
    private String keyword;

    private TextView vZong;
    private RelativeLayout vPriceLayout;
    private TextView vPriceName;
    private ImageView vPriceUp,vPriceDown;
    private TextView vSale;
    private LinearLayout vNodata;

    /**
     * Sent as listOrder: "price", "sale", or empty for default order, in which case the parameter
     * is left out of the URL.
     */
    private String mListOrder;//排序方式
    /**
     * Sent as listOrderSort. Only the price control sets it, to "0" or "1". It is empty otherwise
     * and then omitted.
     */
    private String mListOrderSort;//排序方式
    /**
     * Total reported by the server. Paging stops once productList has reached this size.
     */
    private int mTotalCount;
    /**
     * Flips on each price tap and chooses the direction the next tap requests.
     */
    private boolean isUp = true;


    /**
     * The value is reset to 10 by each sort control and is never changed elsewhere.
     */
    private int pageSize = 10;
    /**
     * One-based page sent with the request. Scrolling raises it before loading, and a failed load
     * lowers it back.
     */
    private int pageNum = 1;

    public SearchListActivity() {
        // The layout is handed to BaseActivity.
        super(R.layout.activity_search_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews() {
        vBack = findViewById(R.id.leftBtn);
        vDel = findViewById(R.id.del);
        vEdit = findViewById(R.id.search);
        gridView = findViewById(R.id.goodslist);

        vZong = findViewById(R.id.synthesis);
        vPriceLayout = findViewById(R.id.price_layout);
        vPriceName = findViewById(R.id.price_name);
        vPriceUp = findViewById(R.id.price_up);
        vPriceDown = findViewById(R.id.price_down);
        vSale = findViewById(R.id.sale);

        vNodata = findViewById(R.id.nodata);
        // Starts with no data. setDataSource fills it when a response arrives.
        adapter = new GoodsAdapter(this, null);
        gridView.setAdapter(adapter);

    }

    @Override
    protected void setListeners() {

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchListActivity.this.finish();
            }
        });

        vDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vEdit.setText("");
                // Sort taps made after clearing search with an empty keyword until a new search
                // action sets one.
                keyword = "";
            }
        });

        vEdit.addTextChangedListener(mSearchEditTextWatcher);
        vEdit.setOnEditorActionListener(onEditorActionListener);

        vZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vZong.setTextColor(getResources().getColor(R.color.home_green_color));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));

                // Both arrows disabled marks price sorting as inactive. The price control enables
                // exactly one of them.
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                mListOrder = "";
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                // Empty order and sort make the request omit both parameters, giving the server's
                // default order.
                getProductList(keyword,"","",pageSize,pageNum,false);
            }
        });

        vPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListOrder="price";
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_green_color));
                // First tap: isUp is true, so the request sends "0", the up arrow is enabled and
                // isUp becomes false. Second tap: it sends "1", the down arrow is enabled and isUp
                // is true again.
                if (isUp){
                    mListOrderSort = "0";
                    vPriceUp.setEnabled(true);
                    vPriceDown.setEnabled(false);
                    isUp = false;
                }else {
                    mListOrderSort = "1";
                    vPriceUp.setEnabled(false);
                    vPriceDown.setEnabled(true);
                    isUp = true;
                }

                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                pageSize = 10;
                pageNum = 1;
                getProductList(keyword,mListOrder, mListOrderSort, pageSize, pageNum,false);
            }
        });

        vSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_green_color));
                mListOrder="sale";
                // Sales order sends no direction.
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(keyword,mListOrder, mListOrderSort, pageSize, pageNum,false);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 滚动到底部时最后一个可见条目的索引值。
             */
            private int lastItemIndex;
            /**
             * 注册到一个监听器，当AbsListView状态改变的时候回调<br/>
             * 这里的scrollState有三种状态<br/>
             * 1.SCROLL_STATE_IDLE：listview 不再滑动<br/>
             * 2.SCROLL_STATE_TOUCH_SCROLL:用户正在用手指滚动<br/>
             * 3.SCROLL_STATE_FLING:用户不在动，但是用力抛动
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断当scrollState处于闲置状态并且   当前视图上的最后一个可见条目的索引值   和listview的条目的数目相等时
                // 当前视图的上的条目=已加载的条目
                int itemsLastIndex = adapter.getCount() - 1;
                // Loads more only when scrolling has stopped with the last adapter item visible.
                // Example: 10 items loaded, the grid rests at the bottom, onScroll recorded index
                // 9, and 9 equals 10 - 1.
                if (scrollState == SCROLL_STATE_IDLE && lastItemIndex == itemsLastIndex) {
						/*
						 * 加载更多数据 ---分页获取服务器数据
						 */
                    if(productList.size() >= mTotalCount){
                            return;
                    }
                    // Raised before the request so the callback's onError can roll it back if the
                    // load fails.
                    pageNum++;
                    getProductList(keyword,mListOrder,
                            mListOrderSort, pageSize, pageNum,true);
                }
            }
            /**
             * firstVisibleItem:当前上的第一可见条目<br/>
             * visibleItemCount:视图上的可见条目的数量<br/>
             * totalItemCount:listview的条目总数
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /**
                 * 滚动到底部时记录最后一个可见的条目的索引值
                 */
                int lastVisible = firstVisibleItem + visibleItemCount;
                // Records the index only when the bottom row is reached. The old value is kept
                // otherwise, but after an append it no longer equals the larger adapter count, so
                // it cannot trigger a repeat load.
                if (lastVisible == totalItemCount && totalItemCount != 0) {
                    lastItemIndex = lastVisible - 1;
                }
            }
        });
    }

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled. Returning false for anything else
            // leaves it to default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = v.getText().toString().trim();
                if(text == null || "".equals(text) ) {
                    // Blank input only shows a hint; the previous keyword and list stay as they
                    // were.
                    Toast.makeText(SearchListActivity.this, "请输入搜索商品", Toast.LENGTH_SHORT).show();
                    return false;
                }
                keyword = text;
                // A new keyword starts again at page 1 but keeps the sort order currently
                // selected.
                pageNum = 1;
                getProductList(keyword,mListOrder,
                        mListOrderSort, pageSize, pageNum,false);
                return true;
            }
            return false;
        }
    };

    /**
     * Only shows or hides the clear button as the text changes. Its own keyword field hides the
     * activity's, so typing does not change the search keyword until the search action runs.
     */
    private TextWatcher mSearchEditTextWatcher = new TextWatcher() {
        String keyword = null;
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if(vEdit.getText()!=null){
                keyword = vEdit.getText().toString();
            }
            if(keyword!=null){
                keyword=keyword.trim();
            }
            if(keyword==null||keyword.equals("")){
                vDel.setVisibility(View.GONE);
            }else{
                vDel.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void init() {
        // The first load uses default order, so neither price arrow is active.
        vPriceUp.setEnabled(false);
        vPriceDown.setEnabled(false);

        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        vEdit.setText(keyword);
        // Empty order and sort give the server's default ordering for the opening page.
        getProductList(keyword,"", "",pageSize, pageNum,false);
    }


    /**
     * Builds the query URL and fetches one page. The keyword is URL-encoded, and the other values
     * are appended as they are. Example: "shoe", "price", "0", 10, 2 gives
     * home/getProductList?name=shoe&listOrder=price&listOrderSort=0&pageSize=10&pageNum=2 after
     * the base URL. isLoad chooses between appending to and replacing productList.
     */
    private void getProductList(String keyword, String listOrder, String listOrderSort,
                                  int pageSize, int pageNum, final boolean isLoad) {
        StringBuilder sb = new StringBuilder(Consts.baseUrl).append("home/getProductList");
        sb.append("?name=").append(Uri.encode(keyword));
        if(!TextUtils.isEmpty(listOrder)){
            sb.append("&listOrder="+listOrder);
        }
        if(!TextUtils.isEmpty(listOrderSort)){
            sb.append("&listOrderSort="+listOrderSort);
        }
        sb.append("&pageSize=").append(pageSize);
        sb.append("&pageNum=").append(pageNum);

        OkHttpUtils.get().url(sb.toString()).build().execute(new ResponseCallback<ResultData<List<ProductInfo>>>() {
            @Override
            public void onResponse(ResultData<List<ProductInfo>> response, int id) {
                // A response flagged as an error is dropped, leaving the list, views and pageNum
                // unchanged.
                if (response.error)return;

                if(isLoad){
                    List<ProductInfo> list = response.getData();
                    for (int i = 0;i < list.size();i++) {
                        // contains compares with ProductInfo's equals, so an item already in the
                        // list is not added twice. The rest are appended in response order.
                        if (!productList.contains(list.get(i))) {
                            productList.add(productList.size(), list.get(i));
                        }
                    }
                }else{
                    // A fresh query replaces the whole list with the server's page.
                    productList = response.getData();
                }
                // The server's total, not the page size, decides between the grid and the empty
                // view and caps paging.
                mTotalCount = response.getCount();

                if (mTotalCount > 0) {
                    vNodata.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    vNodata.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
                // Called on both paths, so the grid always shows the current productList.
                adapter.setDataSource(productList);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed next page keeps the items already shown and is asked for again on the
                // next scroll to the end; any other failure hides the grid and shows the empty view.
                super.onError(call, e, id);
                if (isLoad) {
                    // The same page is then requested again on the next scroll to the end.
                    SearchListActivity.this.pageNum--;
                    return;
                }
                vNodata.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        });
    }


}
