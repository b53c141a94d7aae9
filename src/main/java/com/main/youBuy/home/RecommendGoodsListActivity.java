/*
 * Shows a grid of today's recommended products passed in by the launching Intent, with no network
 * request. init reads the serialized "recommandList" extra and hands it straight to the adapter,
 * which findViews creates after hiding the category bar. The sort headers only restyle themselves
 * and reset the paging fields, and scrolling to the end only raises pageNum; none of these change
 * what the adapter shows.
 */
package com.main.youBuy.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.adapter.RecommandAdapter;
import com.main.youBuy.home.entity.NewProductInfo;
import com.main.youBuy.home.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 今日推荐
 */
public class RecommendGoodsListActivity extends BaseActivity {

    private ImageButton vLeft;//返回
    private TextView vTItle;//标题
    private GridView gridView;//商品列表

    //分类,综合，升降，销量
    private LinearLayout vLin;
    private TextView vZong;
    private RelativeLayout vPriceLayout;
    private TextView vPriceName;
    private ImageView vPriceUp;
    private ImageView vPriceDown;
    private TextView vSale;

    private RecommandAdapter adapter;
    private List<ProductInfo> productList = new ArrayList<ProductInfo>();
    private boolean isUp = true;
    private String mCatogeryId = "1";
    private String mListOrder;
    private String mListOrderSort;
    private int pageSize = 10;
    private int pageNum = 1;
    private int mTotalCount;
    /**
     * The list the adapter displays; init replaces it with the Intent's extra.
     */
    private List<NewProductInfo> recommendProductInfos = new ArrayList<>();

    public RecommendGoodsListActivity() {
        super(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews() {
        // Hides the category bar of the shared activity_goods_list layout, leaving the sort header
        // and the grid.
        vLin = (LinearLayout) findView(R.id.catogery_layout);
        vLin.setVisibility(View.GONE);
        vLeft = findViewById(R.id.leftBtn);
        vTItle = findViewById(R.id.title);
        gridView = findViewById(R.id.goodslist);

        vZong = findViewById(R.id.synthesis);
        vPriceLayout = findViewById(R.id.price_layout);
        vPriceName = findViewById(R.id.price_name);
        vPriceUp = findViewById(R.id.price_up);
        vPriceDown = findViewById(R.id.price_down);

        vSale = findViewById(R.id.sale);

        vPriceUp.setEnabled(false);
        vPriceDown.setEnabled(false);

        // Starts empty; init supplies the data.
        adapter = new RecommandAdapter(this, null);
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
                // Resets the header to the default look and page 1; unlike the price tap, it also
                // restores both arrow drawables.
                vZong.setTextColor(getResources().getColor(R.color.home_green_color));
                vPriceName.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setBackground(getResources().getDrawable(R.drawable.price_up_normal));
                vPriceDown.setBackground(getResources().getDrawable(R.drawable.price_down_normal));
                vSale.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceUp.setEnabled(false);
                vPriceDown.setEnabled(false);
                pageSize = 10;
                pageNum = 1;
            }
        });

        vPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListOrder = "price";
                vZong.setTextColor(getResources().getColor(R.color.home_good_grey));
                vPriceName.setTextColor(getResources().getColor(R.color.home_green_color));
                // Toggles on each tap: the first stores sort "0" with the up arrow enabled, the
                // next "1" with the down arrow, and so on; here the values are only kept in
                // fields.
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
                pageSize = 10;
                pageNum = 1;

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
                // Records sales as the order but leaves mListOrderSort at its previous value.
                mListOrder = "sale";
                pageSize = 10;
                pageNum = 1;
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener(){

            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only once scrolling stops with the last adapter item visible, using the
                // index recorded in onScroll.
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == SCROLL_STATE_IDLE
                        && ((lastItemIndex == itemsLastIndex))) {
                    //进行判断，如果当前已经访问的数据小于count 页码加一
                    if(productList.size() >= mTotalCount){
                        return;
                    }
                    pageNum += 1;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the last index only when the visible window reaches the end of a
                // non-empty grid.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount!=0) {
                    lastItemIndex = totalItemCount - 1;
                }
            }
        });
    }

    @Override
    protected void init() {
        vTItle.setText("今日推荐");
        // The extra is cast unchecked to List<NewProductInfo>; if it is absent,
        // getSerializableExtra returns null and that null reaches setDataSource.
        recommendProductInfos = (List<NewProductInfo>) getIntent().getSerializableExtra("recommandList");
        adapter.setDataSource(recommendProductInfos);
    }
}
