/*
 * Shows one brand's product categories in one list and the products of the selected category in
 * another, both fetched over HTTP. init reads the brand from the launching intent and requests its
 * categories, and the first category's products then load on their own. Tapping a category, one of
 * the three sort controls or scrolling to the bottom all go through getProductList. These paths
 * share mCatogeryId, mListOrder, mListOrderSort, pageNum, productList and mTotalCount. The isload
 * flag decides whether a response replaces the product list or is appended to it.
 */
package com.main.youBuy.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.adapter.BrandAdapter;
import com.main.youBuy.home.adapter.SelectBrandAdapter;
import com.main.youBuy.home.entity.BrandInfo;
import com.main.youBuy.home.entity.ProductInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BrandListActivity extends BaseActivity {

    private TextView vTItle;
    private ListView vBrandList;
    private BrandAdapter adapter;
    private SelectBrandAdapter brandAdapter;
    /**
     * Categories from the last category response; item taps index into it by position, so it must
     * hold what brandAdapter is showing.
     */
    private List<BrandInfo> lists = new ArrayList<>();
    private TextView vZong;
    private RelativeLayout vPriceLayout;
    /**
     * Products on screen: a fresh query replaces the whole list, and each paging load grows it.
     */
    private List<ProductInfo> productList = new ArrayList<>();
    private TextView vPriceName;
    private ImageView vPriceUp, vPriceDown;
    private TextView vSale;
    /**
     * Direction the next price tap will pick; it flips on every tap, so successive taps alternate
     * between "0" and "1".
     */
    private boolean isUp = true;
    private ListView vGoodsList;
    private ImageButton vLeft;
    private String brandId;
    /**
     * Sort key and direction reused by every later request, paging included; an empty or null
     * value leaves that parameter out of the URL.
     */
    private String mListOrder;
    private String mListOrderSort;
    private int pageSize = 10;
    /**
     * Last page shown for the current query; paging asks for pageNum + 1.
     */
    private int pageNum = 1;
    private String mCatogeryId;
    private int currentIndex = 0;

    /**
     * Product total the server reported for the current query; paging stops once productList holds
     * that many.
     */
    private int mTotalCount;

    public BrandListActivity() {
        super(R.layout.activity_brands_list);
    }

    @Override
    protected void findViews() {
        vGoodsList = findViewById(R.id.goodslist);
        vLeft = findViewById(R.id.leftBtn);
        vTItle = findViewById(R.id.title);
        vBrandList = findViewById(R.id.brand_list);
        vZong = findViewById(R.id.synthesis);
        vPriceLayout = findViewById(R.id.price_layout);
        vPriceName = findViewById(R.id.price_name);
        vPriceUp = findViewById(R.id.price_up);
        vPriceDown = findViewById(R.id.price_down);
        vSale = findViewById(R.id.sale);
        // Both price arrows start disabled, matching the default sort, which sends no listOrder.
        vPriceUp.setEnabled(false);
        vPriceDown.setEnabled(false);
        // Both adapters start with no data and are filled by the network callbacks.
        brandAdapter = new SelectBrandAdapter(this, null);
        vBrandList.setAdapter(brandAdapter);
        adapter = new BrandAdapter(this, null);
        vGoodsList.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {

        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The index is handed to brandAdapter so it can mark the tapped row before the
                // list is redrawn.
                currentIndex = position;
                mCatogeryId = lists.get(position).getCategoryId();
                brandAdapter.setPos(currentIndex);
                brandAdapter.notifyDataSetChanged();
                // A new category starts again at its first page, in the sort order chosen.
                pageNum = 1;
                getProductList(mCatogeryId, mListOrder, mListOrderSort,
                        pageSize, pageNum,false);
            }
        });

        vZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vZong.setTextColor(getResources().getColor(R.color.home_green_color));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                // Both fields are cleared, not just left out of this call, so that later paging
                // requests also use the default order.
                mListOrder = "";
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(mCatogeryId, "", "",
                        pageSize, pageNum,false);
            }
        });

        vPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListOrder = "price";
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_green_color));
                // Example: the first tap (isUp true) sends "0" and enables the up arrow. The
                // second sends "1" and enables the down arrow, the third "0" again, and so on.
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
                getProductList(mCatogeryId, mListOrder, mListOrderSort,
                        pageSize, pageNum,false);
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
                mListOrder = "sale";
                // The direction is cleared so that paging under the sale order doesn't carry a
                // leftover price direction.
                mListOrderSort = "";
                pageSize = 10;
                pageNum = 1;
                getProductList(mCatogeryId, mListOrder, "",
                        pageSize, pageNum,false);
            }
        });
        vGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index of the last visible row, updated only while the end of the list is on screen.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page when scrolling stops with the last adapter row visible.
                // Example: 10 rows, first visible 4 and 6 visible, so onScroll saw 4 + 6 = 10 =
                // total and stored 9. That equals count 10 - 1, so page pageNum + 1 is requested.
                int count = adapter.getCount();
                count -= 1;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == count) {
                    // Nothing more to fetch once the list holds as many products as the server
                    // counted.
                    if (productList.size() >= mTotalCount) {
                        return;
                    }
                    getProductList(mCatogeryId, mListOrder, mListOrderSort,pageSize, pageNum + 1,true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastindex = firstVisibleItem + visibleItemCount;
                if (lastindex == totalItemCount) {
                    // Skipped for an empty list, where 0 + 0 = 0 matches the total and
                    // decrementing would store -1.
                    if (totalItemCount != 0) {
                        lastindex--;
                        lastItemIndex = lastindex;
                    }
                }
            }
        });
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Both extras come from the launching screen; the brand name only fills the title, and
        // brandId only picks which categories to fetch.
        String brandName = intent.getStringExtra("brandName");
        brandId = intent.getStringExtra("brandId");
        vTItle.setText(brandName);
        getCatogeryList(brandId);
    }

    //品牌分类列表
    private void getCatogeryList(String id) {
        OkHttpUtils
                .get()
                .url(Consts.baseUrl + "home/getBrandCat/" + id)
                .build()
                .execute(new ResponseCallback<ResultData<List<BrandInfo>>>() {
                    @Override
                    public void onResponse(ResultData<List<BrandInfo>> response, int id) {
                        // On an error flag nothing changes, so the category list and the product
                        // list both stay as they were.
                        if (!response.error) {
                            lists = response.getData();
                            brandAdapter.setDataSource(lists);
                            // The first category, if the brand has any, is loaded by default when
                            // the screen opens, and the sort buttons and paging then ask for it.
                            if (!lists.isEmpty()) {
                                mCatogeryId = lists.get(0).getCategoryId();
                                getProductList(mCatogeryId, "", "",
                                        pageSize, pageNum,false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    //获取商品列表
    private void getProductList(String id, String listOrder, String listOrderSort, int pageSize, int pageNum, boolean isload) {
        // The query string is built by hand, with values appended unencoded. Example: category 5,
        // price order, direction "1", page 2 gives
        // getProductList?productCategoryId=5&listOrder=price&listOrderSort=1&pageSize=10&pageNum=2.
        StringBuilder sb = new StringBuilder(Consts.baseUrl + "home/getProductList");
        sb.append("?productCategoryId=");
        sb.append(id);
        if (!TextUtils.isEmpty(listOrder)){
            sb.append("&listOrder=");
            sb.append(listOrder);
        }
        if (!TextUtils.isEmpty(listOrderSort)){
            sb.append("&listOrderSort=");
            sb.append(listOrderSort);
        }
        sb.append("&pageSize=");
        sb.append(pageSize);
        sb.append("&pageNum=");
        sb.append(pageNum);

        OkHttpUtils
                .get()
                .url(sb.toString())
                .build()
                .execute(new ResponseCallback<ResultData<List<ProductInfo>>>() {
                    @Override
                    public void onResponse(ResultData<List<ProductInfo>> response, int id) {
                        if (!response.error) {
                            // A paging response appends only the items that productList.contains
                            // (equals) doesn't already find. Any other response replaces the list
                            // outright; those callers set the pageNum field to 1 before asking, so
                            // the field is left alone here.
                            if (isload){
                                // The page counts as loaded only now, so a failed one is asked
                                // for again on the next scroll.
                                BrandListActivity.this.pageNum = pageNum;
                                List<ProductInfo> data = response.getData();
                                for (int i=0; i<data.size();i++){
                                    if (!productList.contains(data.get(i))){
                                        productList.add(productList.size(),data.get(i));
                                    }
                                }
                            }else {
                                productList = response.getData();
                            }
                            // Refreshed on every success, so the paging check in
                            // onScrollStateChanged compares against the total for the current
                            // query.
                            mTotalCount = response.getCount();
                            adapter.setDataSource(productList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only go to ResponseCallback's handler, so neither pageNum nor the
                        // list changes and the same page can be asked for again.
                        super.onError(call, e, id);
                    }
                });
    }
}
