/*
 * Shows a shop's header (logo, name, bonus text and description) above a grid of that shop's
 * products, and loads more products page by page as the user scrolls to the end. init reads the
 * shop id from the intent and fetches the shop details. On success, the header is filled and the
 * first product page is requested, using the id the server returned. The scroll listener records
 * the last visible position in onScroll; when scrolling stops on the last product and fewer
 * products are held than the server's count, it asks for the next page, which is appended. The
 * "more" label and the two arrow icons all expand or collapse the description.
 */
package com.main.youBuy.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.adapter.GoodsAdapter;
import com.main.youBuy.home.entity.ProductInfo;
import com.main.youBuy.home.entity.ShopBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.view.HeaderGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
*商家详情
 */
public class ShopDetailActivity extends BaseActivity {

    private ImageButton vLeft;
    private TextView vTItle;
    private HeaderGridView gridView;
    private LayoutInflater mInflater;
    private GoodsAdapter adapter;
    private ImageView vIconDown;
    private ImageView vIconUp;
    private View headview;
    private ImageView vImg;
    private TextView vName;
    private TextView vIntroduct;
    private TextView vMore;
    /**
     * Replaced by the first page and appended to by later pages; the adapter is always handed this
     * list.
     */
    private List<ProductInfo> productList = new ArrayList<>();
    /**
     * Number of products asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Starts at 1 and is advanced when a further page has arrived.
     */
    private int pageNum = 1;
    private TextView vQingKuang;
    /**
     * Total product count from the most recent successful response. It stays 0 until the first
     * page arrives, so no further page is requested before then.
     */
    private int mTotalCount;
    /**
     * Overwritten with the id from the details response; every product request after that uses it.
     */
    private String mShopId = "1";


    public ShopDetailActivity() {
        // Hands the screen's layout to BaseActivity, which inflates it.
        super(R.layout.activity_shop_list);
    }

    @Override
    protected void findViews() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated on its own and given to the grid below, so its views are looked
        // up through headview, not the activity.
        headview = mInflater.inflate(R.layout.shop_headview, null);
        vLeft = findViewById(R.id.leftBtn);
        vTItle = findViewById(R.id.title);
        vImg = headview.findViewById(R.id.img);
        vName = headview.findViewById(R.id.name);
        vIntroduct = headview.findViewById(R.id.introduct);
        vMore = headview.findViewById(R.id.more);
        vIconDown = headview.findViewById(R.id.icon_down);
        vIconUp = headview.findViewById(R.id.icon_up);
        vQingKuang = headview.findViewById(R.id.qingkuang);
        gridView = (HeaderGridView) findView(R.id.shoplist);
        // The header takes grid position 0, which shifts every product position by one for the
        // scroll listener.
        gridView.addHeaderView(headview);
        vTItle.setText("商家详情");
        // Starts with no data; setDataSource fills it once a product response arrives.
        adapter = new GoodsAdapter(ShopDetailActivity.this, null);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        vMore.setOnClickListener(new View.OnClickListener() {
            // Overwritten from the label at the start of every click, so its stored value never
            // decides the branch.
            private Boolean flag = true;

            @Override
            public void onClick(View view) {
                // The icons below toggle too, so the state is read back from the label shown.
                flag = !"收起商家信息".contentEquals(vMore.getText());
                // The label is not the expanded one, so the description is expanded: the ellipsis
                // is removed and single-line mode is turned off so that every line shows.
                if (flag) {
                    flag = false;
                    vIntroduct.setEllipsize(null);
                    // flag was set to false on the line above, so this turns single-line mode off.
                    vIntroduct.setSingleLine(flag);
                    vIconDown.setVisibility(View.GONE);
                    vIconUp.setVisibility(View.VISIBLE);
                    vMore.setText("收起商家信息");
                } else {
                    flag = true;
                    // Collapses back to two lines, ending in an ellipsis.
                    vIntroduct.setEllipsize(TextUtils.TruncateAt.END);
                    vIntroduct.setLines(2);
                    vIconDown.setVisibility(View.VISIBLE);
                    vIconUp.setVisibility(View.GONE);
                    vMore.setText("更多商家信息");
                }
                // Gives the same product list back to the adapter after the header has changed.
                adapter.setDataSource(productList);
            }
        });

        // Does the same as the expanding branch of the label click, so tapping the icon and
        // tapping the label leave the views in the same state.
        vIconDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vIntroduct.setEllipsize(null);
                vIntroduct.setSingleLine(false);
                vIconDown.setVisibility(View.GONE);
                vIconUp.setVisibility(View.VISIBLE);
                vMore.setText("收起商家信息");
                adapter.setDataSource(productList);
            }
        });
        // Mirrors the collapsing branch of the label click.
        vIconUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vIntroduct.setEllipsize(TextUtils.TruncateAt.END);
                vIntroduct.setLines(2);
                vIconDown.setVisibility(View.VISIBLE);
                vIconUp.setVisibility(View.GONE);
                vMore.setText("更多商家信息");
                adapter.setDataSource(productList);
            }
        });
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //声明一个是否滑动到最后一条索引的变量
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The header takes position 0, so the last product's position is adapter.getCount().
                int itemsLastIndex = adapter.getCount(); //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex == itemsLastIndex) {
                    if (productList.size() < mTotalCount) {
                        // Only the pageNum field advances, and only once a response arrives. A
                        // second scroll before then asks for the same page again, and the contains
                        // check in the append loop drops the repeated items. For example, with 10
                        // products held and a count of 25, page 2 is requested.
                        getProductList(mShopId, "", "", pageSize, pageNum + 1, true);
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 6 + 4 == 10 gives lastItemIndex 9. totalItemCount != 0 skips an
                // empty list.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                    lastItemIndex = firstVisibleItem + visibleItemCount - 1;
                }
            }

        });
    }

    @Override
    protected void init() {
        String shopId = getIntent().getStringExtra("shopDetails");
        // Sets off the whole load. Products are fetched only after the details response, because
        // they need the shop id it carries.
        getShopDetails(shopId);

    }

    /**
     * Sends a GET to the base URL plus "home/business/" and the id. The header is filled only when
     * the response is not an error and has data; failures go to the base callback and change
     * nothing here.
     */
    private void getShopDetails(String shopId) {
        OkHttpUtils.get()
                .url(Consts.baseUrl + "home/business/" + shopId)
                .build()
                .execute(new ResponseCallback<ResultData<ShopBean>>() {
                    @Override
                    public void onResponse(ResultData<ShopBean> response, int id) {
                        if (!response.error) {
                            ShopBean shop = response.getData();
                            if (shop != null) {
                                Glide.with(mContext).load(shop.getBusLog())
                                        .into(vImg);
                                vName.setText(shop.getName());
                                vQingKuang.setText(shop.getBusBonus());
                                vIntroduct.setText(shop.getBusDesc());
                                // Posted so the line count is read after the new text has been
                                // laid out; before layout, getLineCount returns 0.
                                vIntroduct.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int lineCount = vIntroduct.getLineCount();
                                        // For example, a description that wraps to 5 lines is cut
                                        // to 2 with an ellipsis and the down icon is shown. With 2
                                        // lines or fewer, the text keeps its own line count and
                                        // both icons are hidden.
                                        if (lineCount > 2) {
                                            vIntroduct.setEllipsize(TextUtils.TruncateAt.END);
                                            vIntroduct.setLines(2);
                                            vIconDown.setVisibility(View.VISIBLE);
                                            vIconUp.setVisibility(View.GONE);
                                            vMore.setText("更多商家信息");
                                        } else {
                                            vIntroduct.setEllipsize(null);
                                            vIntroduct.setLines(lineCount);
                                            vIconDown.setVisibility(View.GONE);
                                            vIconUp.setVisibility(View.GONE);
                                        }

                                    }
                                });
                                mShopId = shop.getId();
                                // isLoad is false, so the first page replaces productList rather
                                // than being appended to it.
                                getProductList(mShopId, "", "", pageSize, pageNum, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });

    }

    /**
     * Builds the query from its arguments, leaving out listOrder and listOrderSort when they are
     * empty. For example, businessId 7 and page 2 give
     * "home/getProductList?businessId=7&pageSize=10&pageNum=2". The pageNum parameter hides the
     * field of the same name, which is why the field is reached through ShopDetailActivity.this.
     */
    private void getProductList(String businessId, String orderBy, String order
            , int pageSize, int pageNum, boolean isLoad) {
        StringBuilder url = new StringBuilder(Consts.baseUrl + "home/getProductList");
        url.append("?businessId=").append(businessId);
        if (!TextUtils.isEmpty(orderBy)) {
            url.append("&listOrder=").append(orderBy);
        }
        if (!TextUtils.isEmpty(order)) {
            url.append("&listOrderSort=").append(order);
        }
        url.append("&pageSize=").append(pageSize)
                .append("&pageNum=").append(pageNum);
        OkHttpUtils.get()
                .url(url.toString())
                .build()
                .execute(new ResponseCallback<ResultData<List<ProductInfo>>>() {
                    @Override
                    public void onResponse(ResultData<List<ProductInfo>> response, int id) {
                        if (!response.error) {
                            // Appending pages keep what is already shown; the first load replaces
                            // the list.
                            if (isLoad) {
                                // The page counts as loaded only now, so a failed one is asked
                                // for again on the next scroll.
                                ShopDetailActivity.this.pageNum = pageNum;
                                List<ProductInfo> data = response.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    // contains compares with ProductInfo.equals, so items already
                                    // in the list are not added twice.
                                    if (!productList.contains(data.get(i))) {
                                        // Adding at index size() appends to the end, keeping the
                                        // server's order.
                                        productList.add(productList.size(), data.get(i));
                                    }
                                }
                            } else {
                                // The field now points at the response's list, and later pages are
                                // appended to it. pageNum is left untouched, so the next request
                                // is for page pageNum + 1.
                                productList = response.getData();
                            }
                            // Refreshed on every successful response; the scroll listener compares
                            // it with productList.size() to decide whether another page exists.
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
