/*
 * Builds the home screen: a pull-to-refresh staggered grid whose header shows rows of new,
 * recommended and hot products plus up to five category shortcuts, and whose items are a
 * guess-you-like feed. The first load and each pull-to-refresh start with the home/content
 * request, and only its success fills the header rows and requests the first feed page. Feed pages
 * accumulate in productList, which is flattened into guessLists and handed to the adapter. pageNum
 * and mTotalCount decide when scrolling to the bottom asks for another page. Taps open product
 * details, category goods lists, search or the full lists behind the more buttons.
 */
package com.main.youBuy.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseFragment;
import com.main.youBuy.home.adapter.HomeAdapter;
import com.main.youBuy.home.entity.CatInfo;
import com.main.youBuy.home.entity.CategoryProduct;
import com.main.youBuy.home.entity.HomeCatogeryBean;
import com.main.youBuy.home.entity.NewProductInfo;
import com.main.youBuy.home.entity.PmsProduct;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.search.SearchActivity;
import com.main.youBuy.util.TranslucentBarUtil;
import com.main.youBuy.view.CWaterPullView;
import com.main.youBuy.view.Floor33011HorizontalSV;
import com.main.youBuy.view.StaggeredGridView;
import com.main.youBuy.view.pullrefresh.IPullAction;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements IPullAction.OnRefreshListener<StaggeredGridView> {

    /**
     * Header data from the home/content response; each successful response replaces these lists,
     * and hotLists and recommendProductInfos are what the more buttons hand to the next screen.
     */
    private List<NewProductInfo> newProductInfos = new ArrayList<>();
    private List<NewProductInfo> recommendProductInfos = new ArrayList<>();
    private List<CatInfo> catogeryHeadData = new ArrayList<>();
    /**
     * Feed categories from every page received so far; a first-page response replaces them and a
     * load-more response appends to them.
     */
    private List<CategoryProduct> productList = new ArrayList<>();
    /**
     * Rebuilt from productList after each successful feed response; this is the list the adapter
     * shows, so grid item positions index into it once the header offset is removed.
     */
    private List<PmsProduct> guessLists = new ArrayList<>();
    private List<NewProductInfo> hotLists = new ArrayList<>();
    private Floor33011HorizontalSV scrollView;
    private Floor33011HorizontalSV recommendScrollView;
    private LinearLayout sortLiner;
    private LinearLayout recommendSortLiner;
    private HomeAdapter adapter;
    private LayoutInflater mInflater;
    /**
     * Five parallel slots of the category row: the icon, label and clickable container at the same
     * index, looked up with the three id arrays below.
     */
    private ImageView[] vCatogeryIvItems;
    private TextView[] vCatogeryTvItems;
    private LinearLayout[] vCatogeryLinItems;
    private static final int[] CATOGERY_ITEM_LAYOUT = new int[]{R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5};
    private static final int[] CATOGERY_ITEM_IDS = new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
    private static final int[] CATOGERY_ITEM_TEXT_IDS = new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5};
    private LinearLayout vCatogeryFristLayout;
    private LinearLayout vSearch;
    private TextView vNewMore;
    private TextView vHotMore;
    private TextView recommendMore;

    private StaggeredGridView vStaGridView;
    private View headView;
    /**
     * Total reported by the last guess-list response. Loading more stops once guessLists holds at
     * least this many products besides its category cards.
     */
    private int mTotalCount;
    /**
     * Page size sent with every guessLike request.
     */
    private int pageSize = 10;
    /**
     * Pages are 1-based. onRefresh resets this to 1, and each load-more increments it before its
     * request is sent and takes it back if that request fails.
     */
    private int pageNum = 1;
    private CWaterPullView vGridview;
    private LinearLayout vHotLayout;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(getActivity(), true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vSearch = (LinearLayout) findId(R.id.search_layout);
        // Starts with no data; the feed is supplied later through setDataSource once a guessLike
        // response arrives.
        adapter = new HomeAdapter(getActivity(), null);

        vGridview = (CWaterPullView) findId(R.id.staggeredGridView);
        vStaGridView = vGridview.getContentView();
        vStaGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // One header view holds the new, recommended and hot rows and the category row, and
        // scrolls with the grid above the feed items.
        headView = getActivity().getLayoutInflater().inflate(R.layout.home_head_list_headview, null);
        scrollView = (Floor33011HorizontalSV) headView.findViewById(R.id.new_hscroll);
        sortLiner = headView.findViewById(R.id.new_layout);
        vNewMore = headView.findViewById(R.id.new_more);
        recommendScrollView = (Floor33011HorizontalSV) headView.findViewById(R.id.recommend_scroll);
        recommendSortLiner = headView.findViewById(R.id.recommend_layout);
        recommendMore = headView.findViewById(R.id.recommend_more);
        vHotLayout = headView.findViewById(R.id.layout_hot);
        vHotMore = headView.findViewById(R.id.hot_more);
        vCatogeryFristLayout = headView.findViewById(R.id.frist_layout);
        // Five slots each, matching the five ids in each id array used by the loop.
        vCatogeryIvItems = new ImageView[5];
        vCatogeryTvItems = new TextView[5];
        vCatogeryLinItems = new LinearLayout[5];
        for (int i = 0; i < 5; i++) {
            vCatogeryIvItems[i] = headView.findViewById(CATOGERY_ITEM_IDS[i]);
            vCatogeryTvItems[i] = headView.findViewById(CATOGERY_ITEM_TEXT_IDS[i]);
            vCatogeryLinItems[i] = headView.findViewById(CATOGERY_ITEM_LAYOUT[i]);
        }
        vStaGridView.addHeaderView(headView);
        vStaGridView.setAdapter(adapter);
        // Pulling down calls onRefresh on this fragment.
        vGridview.setPullRefreshEnabled(true);
        vGridview.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the content request is started here; the feed request follows from its success
        // callback.
        getContentList();
    }

    @Override
    protected void initListener() {
        vHotMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), HotActivity.class);
            // Passes the whole hot list, not just the three rows hotDetail shows; HotActivity
            // reads it back under the same key.
            intent.putExtra("hot", (Serializable) hotLists);
            startActivity(intent);
        });

        recommendMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), RecommendGoodsListActivity.class);
            intent.putExtra("recommandList", (Serializable) recommendProductInfos);
            startActivity(intent);
        });

        // The new-goods screen gets no extras.
        vNewMore.setOnClickListener(view -> startActivity(new Intent(getActivity(), NewGoodsListActivity.class)));

        vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        vStaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks do nothing until a feed page has arrived. Category cards carry only
                // category fields, so they open that category's goods list; other items open the
                // product detail.
                if (guessLists != null && guessLists.size() > 0) {
                    // position is offset by one for the header view
                    if (guessLists.get(position - 1).isCatogeryType()) {
                        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                        intent.putExtra("event_key_goodId", guessLists.get(position - 1).getCatogeryId());
                        intent.putExtra("event_key_goodName", guessLists.get(position - 1).getCatogeryName());
                        startActivity(intent);
                    } else {
                        String pmsId = guessLists.get(position - 1).getId();
                        Intent intent = new Intent(getActivity(), GoodPicDetailActivity.class);
                        intent.putExtra("event_key_goods_detail", pmsId);
                        startActivity(intent);
                    }

                }
            }
        });

        vStaGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Position of the last visible item, recorded only while the list is scrolled to its
            // end.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemCount = adapter.getCount();
                // Loads more only when scrolling stops with the last item showing. If the header
                // takes position 0, then with 20 adapter items the last position is 20, which
                // equals itemCount.
                if (scrollState == SCROLL_STATE_IDLE && lastItemIndex == itemCount) {
                    // Everything the server reported is already loaded; guessLists holds one
                    // category card per entry of productList besides the products.
                    if (guessLists.size() - productList.size() >= mTotalCount) {
                        return;
                    }
                    // Example: with pageNum 1 and 12 of 30 products loaded, pageNum becomes 2 and
                    // page 2 is requested with isLoad true, so its categories are appended rather
                    // than replacing productList.
                    pageNum += 1;
                    getGuessList(pageSize, pageNum, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The zero check skips an empty list, where 0 + 0 would equal totalItemCount and
                // record position -1.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0) {
                    lastItemIndex = firstVisibleItem + visibleItemCount - 1;
                }

            }
        });
    }

    private void initCatogeryData(List<CatInfo> data) {
        // Only five slots exist, so entries past the fifth are ignored; an empty list changes
        // nothing.
        final int size = data.size() > 5 ? 5 : data.size();
        for (int i = 0; i < size; i++) {
            final CatInfo tagBean = data.get(i);
            // A null entry hides the whole category row and stops the loop, leaving any slots
            // already filled as they are.
            if (tagBean == null) {
                vCatogeryFristLayout.setVisibility(View.GONE);
                return;
            }
            final String title = tagBean.getName().trim();
            Glide.with(getActivity()).load(tagBean.getMobilePhoto()).into(vCatogeryIvItems[i]);
            vCatogeryTvItems[i].setText(title);
            // tagBean is captured separately for each slot, so each container opens its own
            // category's goods list.
            vCatogeryLinItems[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("event_key_goodId", tagBean.getId());
                    intent.putExtra("event_key_goodName", tagBean.getName());
                    startActivity(intent);
                }
            });
        }
    }


    private void newDetail(List<NewProductInfo> newProductInfos) {
        // Clearing first keeps a refresh from stacking a second copy of the row; a null or empty
        // list leaves the row empty.
        sortLiner.removeAllViews();
        if (newProductInfos == null || newProductInfos.isEmpty()) {
            return;
        }
        int size = newProductInfos.size();
        for (int i = 0; i < size; i++) {
            final NewProductInfo product = newProductInfos.get(i);
            View view = mInflater.inflate(R.layout.home_new_product, null);
            RelativeLayout layout = view.findViewById(R.id.new_layout);
            ImageView pic = view.findViewById(R.id.new_pic);
            TextView name = view.findViewById(R.id.new_name);
            TextView price = view.findViewById(R.id.new_price);
            // A null product's inflated view is never added, so the row can have fewer cards than
            // the list has entries.
            if (product == null) {
                continue;
            } else {
                Glide.with(getActivity()).load(product.getPic()).into(pic);
                name.setText(product.getName());
                // Example: a price of 19.9 is shown as ￥19.9.
                price.setText("￥" + product.getPrice());

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pmsId = product.getId();
                        Intent intent = new Intent(getActivity(), GoodPicDetailActivity.class);
                        intent.putExtra("event_key_goods_detail", pmsId);
                        getActivity().startActivity(intent);
                    }
                });

                sortLiner.addView(view);
            }
        }
    }

    /**
     * Same as newDetail(), applied to the recommended row and its layout ids.
     */
    private void recommendDetail(List<NewProductInfo> recommendProductInfos) {
        recommendSortLiner.removeAllViews();
        if (recommendProductInfos == null || recommendProductInfos.isEmpty()) {
            return;
        }
        int size = recommendProductInfos.size();
        for (int i = 0; i < size; i++) {
            final NewProductInfo product = recommendProductInfos.get(i);
            View view = mInflater.inflate(R.layout.home_recommend_product, null);
            RelativeLayout layout = view.findViewById(R.id.recommend_layout);
            ImageView pic = view.findViewById(R.id.recommend_pic);
            TextView name = view.findViewById(R.id.recommend_name);
            TextView price = view.findViewById(R.id.recommend_price);
            if (product == null) {
                continue;
            } else {
                Glide.with(getActivity()).load(product.getPic()).into(pic);
                name.setText(product.getName());
                price.setText("￥" + product.getPrice());

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pmsId = product.getId();
                        Intent intent = new Intent(getActivity(), GoodPicDetailActivity.class);
                        intent.putExtra("event_key_goods_detail", pmsId);
                        getActivity().startActivity(intent);
                    }
                });

                recommendSortLiner.addView(view);
            }
        }
    }

    private void hotDetail(List<NewProductInfo> goodsList) {
        // Only the first three hot products are shown. Each gets a rank badge by its index: 0 gets
        // hot_one, 1 gets hot_two and 2 gets hot_three.
        vHotLayout.removeAllViews();
        int count = goodsList.size() > 3 ? 3 : goodsList.size();
        for (int item = 0; item < count; item++) {
            final NewProductInfo goodInfo = goodsList.get(item);
            View view = mInflater.inflate(R.layout.home_hot_item, null);
            ImageView imgView = view.findViewById(R.id.hot_img);
            TextView introductView = view.findViewById(R.id.hot_introduct);
            TextView tagView = view.findViewById(R.id.hot_tag);
            TextView priceView = view.findViewById(R.id.hot_price);
            ImageView rankView = view.findViewById(R.id.hot_start);
            if (item == 0) {
                rankView.setBackground(getActivity().getResources().getDrawable(R.drawable.hot_one));
            } else if (item == 1) {
                rankView.setBackground(getActivity().getResources().getDrawable(R.drawable.hot_two));
            } else if (item == 2) {
                rankView.setBackground(getActivity().getResources().getDrawable(R.drawable.hot_three));
            }
            introductView.setText(goodInfo.getName());
            Glide.with(getActivity()).load(goodInfo.getPic()).into(imgView);
            // When the tag name equals 无, the tag view is made INVISIBLE, which keeps its space in
            // the layout instead of collapsing it.
            if (goodInfo.getTagName().equals("无")) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setText(goodInfo.getTagName());
                tagView.setVisibility(View.VISIBLE);
            }
            priceView.setText("￥" + goodInfo.getPrice());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pmsId = goodInfo.getId();
                    Intent intent = new Intent(getActivity(), GoodPicDetailActivity.class);
                    intent.putExtra("event_key_goods_detail", pmsId);
                    getActivity().startActivity(intent);
                }
            });
            // The layout was cleared above, so inserting at index item appends the rows in rank
            // order.
            vHotLayout.addView(view, item);
        }
    }

    private void getContentList() {
        // Requested at first load and on each refresh.
        String url = Consts.baseUrl + "home/content";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new ResponseCallback<ResultData<HomeCatogeryBean>>() {
                    @Override
                    public void onResponse(ResultData<HomeCatogeryBean> response, int id) {
                        if (!response.error) {
                            // These assignments replace the stored lists, so the more buttons pass
                            // the latest data.
                            newProductInfos = response.getData().getNewProducts();
                            catogeryHeadData = response.getData().getCatList();
                            recommendProductInfos = response.getData().getRecommandProducts();
                            newDetail(newProductInfos);
                            recommendDetail(recommendProductInfos);
                            initCatogeryData(catogeryHeadData);
                            hotLists = response.getData().getHotProducts();
                            hotDetail(hotLists);
                            // The feed is requested only after the header rows are filled. isLoad
                            // is false, so the page at pageNum replaces productList; after
                            // onRefresh that page is 1.
                            getGuessList(pageSize, pageNum, false);
                        } else {
                            // On a server error the refresh indicator is ended and the feed is not
                            // requested.
                            vGridview.onPullRefreshCompleted();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        vGridview.onPullRefreshCompleted();
                    }
                });
    }

    private void getGuessList(int pageSize, int pageNo, final boolean isLoad) {
        // Example: pageSize 10 and pageNo 2 append ?pageSize=10&pageNo=2&appSource=android to the
        // guessLike path.
        StringBuilder url = new StringBuilder(Consts.baseUrl + "home/guessLike")
                .append("?pageSize=").append(pageSize)
                .append("&pageNo=").append(pageNo)
                .append("&appSource=").append("android");
        OkHttpUtils.get()
                .url(url.toString())
                .build()
                .execute(new ResponseCallback<ResultData<List<CategoryProduct>>>() {
                    @Override
                    public void onResponse(ResultData<List<CategoryProduct>> response, int id) {
                        if (!response.error) {
                            // A loaded page is merged. Categories that fail the contains check
                            // against productList are appended at the end, and earlier ones keep
                            // their place.
                            if (isLoad) {
                                List<CategoryProduct> data = response.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (!productList.contains(data.get(i))) {
                                        productList.add(productList.size(), (data.get(i)));
                                    }
                                }
                            } else {
                                // A first page replaces everything accumulated before.
                                productList = response.getData();
                            }

                            // The flat list is rebuilt from every held category, not only the new
                            // page, so the adapter always gets the full feed.
                            guessLists = getGuessListInfos(productList);
                            mTotalCount = response.getCount();
                            // Ends the refresh indicator and allows pulling again once the grid
                            // data has arrived; a failed request ends the indicator too.
                            vGridview.onPullRefreshCompleted();
                            vGridview.setPullRefreshEnabled(true);
                            adapter.setDataSource(guessLists);
                        } else {
                            vGridview.onPullRefreshCompleted();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        vGridview.onPullRefreshCompleted();
                        // A page that did not arrive is asked for again on the next scroll.
                        if (isLoad) {
                            pageNum = pageNo - 1;
                        }
                    }
                });
    }

    /**
     * Flattens the categories into one list, keeping category order: each category's card, then
     * its products. A null or empty input yields an empty list.
     */
    private List<PmsProduct> getGuessListInfos(List<CategoryProduct> productList) {
        List<PmsProduct> guessListInfos = new ArrayList<>();
        if (productList != null && productList.size() > 0) {
            int count = productList.size();
            for (int i = 0; i < count; i++) {
                // The card has only category fields set, with isCatogeryType true; the item click
                // listener uses that flag to tell cards from products.
                PmsProduct pmsProduct = new PmsProduct();
                pmsProduct.setCatogeryId(productList.get(i).getId());
                pmsProduct.setCatogeryName(productList.get(i).getName());
                pmsProduct.setCatogeryPic(productList.get(i).getMobilePhoto());
                pmsProduct.setCatogeryType(true);
                guessListInfos.add(pmsProduct);
                // A category with no products still contributes its card. Example: category A with
                // 2 products and B with none give [A card, A1, A2, B card].
                if (productList.get(i).getProducts() != null && productList.get(i).getProducts().size() > 0) {
                    List<PmsProduct> products = productList.get(i).getProducts();
                    guessListInfos.addAll(products);
                }
            }
        }

        return guessListInfos;
    }

    @Override
    public void onRefresh(StaggeredGridView refreshView) {
        // Resets paging so the refreshed feed starts over at page 1 and replaces the old feed
        // rather than appending to it.
        pageNum = 1;
        getContentList();
    }

}
