/*
 * Hosts the order list screen: a ViewPager of six order fragments with a SmartTabLayout strip, a
 * title set in init, and a back button that finishes. The caller chooses the first tab through the
 * "myorder" int extra, which is an index into the page list.
 */
package com.main.youBuy.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.leftBtn)
    ImageButton vLeft;
    @BindView(R.id.title)
    TextView vTitle;

    private ViewPager viewPager;

    public MyOrderActivity() {
        super(R.layout.activity_my_order);
        setmCanFinsh(false);
    }

    @OnClick(R.id.leftBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        vTitle.setText("我的订单");

        // The order of the pages fixes their indices: 0 is all orders and 5 is closed orders. The
        // myorder values 1 to 4 sent by MyFragment depend on this order.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("全部", OrderFragment.class));
        pages.add(FragmentPagerItem.of("待付款", OrderWaitPayFragment.class));
        pages.add(FragmentPagerItem.of("待发货", OrderWaitSendFragment.class));
        pages.add(FragmentPagerItem.of("待收货", OrderWaitTakeFragment.class));
        pages.add(FragmentPagerItem.of("交易成功", OrderWaitSuccessFragment.class));
        pages.add(FragmentPagerItem.of("交易关闭", OrderWaitCloseFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        // tab to open first, passed by the caller
        int myorder = getIntent().getIntExtra("myorder",0);
        // Must follow setAdapter, because ViewPager ignores setCurrentItem without a populated
        // adapter. Out-of-range values are clamped, so 9 opens the last page and -1 opens the
        // first.
        viewPager.setCurrentItem(myorder);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        // The listener only logs the selected position and does not change which page is shown.
        viewPagerTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d("setOnPageChangeListener", "onPageSelected----->>>" + position);

            }
        });


    }

    @Override
    protected void findViews() {

    }
}
