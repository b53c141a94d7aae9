/*
 * Shows the return and refund list: seven fragment pages in a ViewPager with a SmartTabLayout
 * strip, a fixed title, and a back button that finishes. Unlike MyOrderActivity it reads no extra,
 * so it always opens on the first page.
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

public class MyReturnSaleActivity extends BaseActivity {
    @BindView(R.id.leftBtn)
    ImageButton vLeft;
    @BindView(R.id.title)
    TextView vTitle;

    private ViewPager viewPager;

    public MyReturnSaleActivity() {
        super(R.layout.activity_my_return);
        setmCanFinsh(false);
    }

    /**
     * Only the back button is bound, and it finishes the activity.
     */
    @OnClick(R.id.leftBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        vTitle.setText("退货退款列表");

        // The order of the pages fixes indices 0 to 6, and the tab labels are the literal strings
        // given here.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("全部", ReturnFragment.class));
        pages.add(FragmentPagerItem.of("待审核", ReturnAuditFragment.class));
        pages.add(FragmentPagerItem.of("待寄回退货", ReturnSendFragment.class));
        pages.add(FragmentPagerItem.of("退款成功", ReturnSuccessFragment.class));
        pages.add(FragmentPagerItem.of("待商家收货", ReturnTakeFragment.class));
        pages.add(FragmentPagerItem.of("拒绝收货", ReturnFefuseFragment.class));
        pages.add(FragmentPagerItem.of("拒绝退款", ReturnFefuseMoneyFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);


        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // Runs after setAdapter so that the tab strip can build its tabs from the adapter's page
        // titles.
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
}
