/*
 * Shows the products of one category in a grid, loaded page by page from the server's
 * home/getProductList endpoint, with three sort tabs (default, price, sales) and load-more on
 * scroll. findViews must run before setListeners and init, since both use the views and adapter it
 * sets up. Each tab click and the first load reset paging and call getProductList in replace mode,
 * while reaching the grid's end calls it in append mode. Only its callback writes productList,
 * mTotalCount and the confirmed pageNum, then hands the list to the adapter.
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

/**
 * 描述：商品列表
 */
public class GoodsListActivity extends BaseActivity {
    private ImageButton vLeft;

    private ImageView vPriceUp;
    private ImageView vPriceDown;

    private TextView vTItle;

    private TextView vZong;
    private RelativeLayout vPriceLayout;
    private TextView vPriceName;
    private TextView vSale;

    private GridView gridView;
    private GoodsAdapter adapter;
    /**
     * A fresh load replaces this list with the response's list, and load-more appends to it. Its
     * size compared with mTotalCount decides whether another page is requested.
     */
    private List<ProductInfo> productList = new ArrayList<>();
    /**
     * Flips on each price click, so the next click sorts in the opposite direction.
     */
    private boolean isUp = true;//默认首次点击为价格向上
    /**
     * Category id taken from the launching intent and sent with every request.
     */
    private String mCatogeryId;
    /**
     * Current sort field and direction, reused by load-more and compared in the callback to drop
     * pages of an older sort. Empty or null leaves them out of the URL.
     */
    private String mListOrder;
    private String mListOrderSort;
    private int pageSize = 10;
    /**
     * Last page that has arrived for the current sort, not the last one requested; load-more asks
     * for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Total item count reported by the last successful response.
     */
    private int mTotalCount;

    public GoodsListActivity() {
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
        // Both arrows start disabled because no price sort is active yet.
        vPriceUp.setEnabled(false);
        vPriceDown.setEnabled(false);//默认取消点击事件
        // The adapter starts with no data; getProductList supplies it through setDataSource.
        adapter = new GoodsAdapter(this, null);
        gridView.setAdapter(adapter);
    }


    @Override
    protected void setListeners() {
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity.this.finish();
            }
        });
        vZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the default tab and sets the other tabs and both price arrows back to
                // their normal look.
                vZong.setTextColor(getResources().getColor(R.color.home_green_color));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));

                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);

                // Empty strings make getProductList leave listOrder and listOrderSort out of the
                // URL, giving the default order from page 1.
                mListOrder = "";
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(mCatogeryId, "", "", pageSize, pageNum, false);
            }
        });
        vPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first click sends listOrder=price&listOrderSort=0 and enables the
                // up arrow. The second sends listOrderSort=1 and enables the down arrow, and the
                // cycle then repeats.
                mListOrder = "price";
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_green_color));
                if (isUp) {
                    mListOrderSort = "0";
                    vPriceUp.setEnabled(true);
                    vPriceDown.setEnabled(false);

                    isUp = false;
                } else {
                    mListOrderSort = "1";
                    vPriceUp.setEnabled(false);
                    vPriceDown.setEnabled(true);

                    isUp = true;
                }
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                pageSize = 10;
                pageNum = 1;
                getProductList(mCatogeryId, mListOrder, mListOrderSort, pageSize, pageNum, false);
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

                // The sales sort sends no direction, so listOrderSort is cleared and left out of
                // the URL.
                mListOrder = "sale";
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(mCatogeryId, mListOrder, "", pageSize, pageNum, false);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set by onScroll to the last row's index once the grid's end is visible; it keeps its
            // old value otherwise.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only when scrolling stops with the end in view. Example: with 10
                // items and mTotalCount 25, lastItemIndex 9 equals count 9, so page pageNum + 1 =
                // 2 is requested. Once productList holds 25 or more items, nothing is requested.
                int count = adapter.getCount() - 1; //最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == count) {
                    if (productList.size() >= mTotalCount) {
                        return;
                    } else {
                        // pageNum advances once the page has arrived.
                        getProductList(mCatogeryId, mListOrder, mListOrderSort, pageSize, pageNum + 1, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 6 plus 4 visible gives 10, matching 10 items, so
                // lastItemIndex becomes 9. An empty grid is skipped.
                int lastVisible = firstVisibleItem + visibleItemCount;
                if (lastVisible == totalItemCount && totalItemCount != 0) {
                    lastItemIndex = lastVisible - 1;//数据集最后一项的索引
                }
            }
        });
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        mCatogeryId = intent.getStringExtra("event_key_goodId");
        String goodName = intent.getStringExtra("event_key_goodName");
        vTItle.setText(goodName);
        // The first load uses the default order and page 1, in replace mode.
        getProductList(mCatogeryId, "", "", pageSize, pageNum, false);
    }

    /**
     * 获取商品列表
     */
    private void getProductList(String productCategoryId,
                                  String listOrder,
                                  String listOrderSort,
                                  int pageSize,
                                  int pageNum,
                                  final boolean isLoad) {
        // The category id is always sent, sort parameters only when non-empty, and page size and
        // number always last. Example: category 5 sorted by sales, page 2 gives
        // home/getProductList?productCategoryId=5&listOrder=sale&pageSize=10&pageNum=2.
        StringBuilder urlBuilder = new StringBuilder(Consts.baseUrl + "home/getProductList");
        urlBuilder.append("?productCategoryId=");
        urlBuilder.append(productCategoryId);
        if (!TextUtils.isEmpty(listOrder)) {
            urlBuilder.append("&listOrder=");
            urlBuilder.append(listOrder);
        }
        if (!TextUtils.isEmpty(listOrderSort)) {
            urlBuilder.append("&listOrderSort=");
            urlBuilder.append(listOrderSort);
        }
        urlBuilder.append("&pageSize=");
        urlBuilder.append(pageSize);
        urlBuilder.append("&pageNum=");
        urlBuilder.append(pageNum);

        OkHttpUtils
                .get()
                .url(urlBuilder.toString())
                .build()
                .execute(new ResponseCallback<ResultData<List<ProductInfo>>>() {
                    @Override
                    public void onResponse(ResultData<List<ProductInfo>> response, int id) {
                        // A response flagged as an error leaves the list, count and page
                        // unchanged.
                        if (!response.error) {
                            if (isLoad) {
                                // A page asked for before the sort changed belongs to the old order.
                                if (!TextUtils.equals(listOrder, mListOrder)
                                        || !TextUtils.equals(listOrderSort, mListOrderSort)) {
                                    return;
                                }
                                // The requested page is recorded only here. A failed or discarded
                                // load therefore leaves pageNum as it was, and the next scroll
                                // asks for the same page again.
                                GoodsListActivity.this.pageNum = pageNum;
                                List<ProductInfo> productInfolist = response.getData();
                                for (int i = 0; i < productInfolist.size(); i++) {
                                    // Items the list already contains, as judged by contains, are
                                    // skipped, so an overlapping page adds no duplicates.
                                    if (!productList.contains(productInfolist.get(i))) {
                                        productList.add(productList.size(), productInfolist.get(i));
                                    }
                                }
                            } else {
                                // A fresh load replaces whatever was shown. pageNum is not touched
                                // here, since each caller in replace mode has already set it to 1.
                                productList = response.getData();
                            }
                            mTotalCount = response.getCount();
                            adapter.setDataSource(productList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only reach the base callback; the screen keeps its current data
                        // and paging state.
                        super.onError(call, e, id);
                    }
                });
    }
}
