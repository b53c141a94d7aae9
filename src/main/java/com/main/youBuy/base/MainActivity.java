/*
 * Runs a four-tab bottom bar whose radio buttons swap fragments inside the fl container. Each
 * tab's fragment is created on first use and afterwards only hidden and shown. Tab changes arrive
 * from initView, from the RadioGroup listener and from a stored fragmetID value read in onResume,
 * and all of them go through setShowFragment. That method hides every created fragment, shows or
 * adds the chosen one and recolors the four labels. At start the activity also fetches upload
 * settings into static fields of YouNongApplication, shows a permission dialog when no permission
 * value is stored, and needs two back presses within 2000 ms to close.
 */
package com.main.youBuy.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.catogery.CatogeryFragment;
import com.main.youBuy.home.HomeFragment;
import com.main.youBuy.main.MyFragment;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.oss.OssUpBean;
import com.main.youBuy.shopping.ShoppingFragment;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StringUtils;
import com.main.youBuy.util.TranslucentBarUtil;
import com.main.youBuy.view.PermissionDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private FrameLayout mFragment;
    private RadioGroup mGroup;
    private RadioButton mR1;
    private RadioButton mR2;
    private RadioButton mR3;
    private RadioButton mR4;

    /**
     * Each tab's fragment stays null until that tab is first shown and is then kept, so switching
     * back shows the same instance instead of a new one.
     */
    private HomeFragment homeFragment;
    private CatogeryFragment catogeryFragment;
    private ShoppingFragment shoppingFragment;
    private MyFragment myFragment;
    /**
     * The null check in initView means at most one dialog is created per activity instance.
     */
    private PermissionDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TranslucentBarUtil.setTranslucentBar(MainActivity.this, true);
        setStatusBarColor(true);

        initView();
        initData();
    }

    private void initData() {
        getOssData();
    }

    private void initView() {
        mFragment = findViewById(R.id.fl);
        mGroup = findViewById(R.id.ra_group);
        mR1 = findViewById(R.id.ra_1);
        mR2 = findViewById(R.id.ra_2);
        mR3 = findViewById(R.id.ra_3);
        mR4 = findViewById(R.id.ra_4);
        mGroup.setOnCheckedChangeListener(this);

        // If ra_1 is not already checked in the layout, this check fires onCheckedChanged, which
        // creates homeFragment; the direct call that follows then finds it and only shows it, so
        // the first tab is displayed either way.
        mR1.setChecked(true);
        setShowFragment(R.id.ra_1);

        // TextUtils.isEmpty treats both a null and an empty stored permission as missing, so the
        // dialog appears until some value has been saved.
        if (dialog == null && TextUtils.isEmpty(BusinessSPUtil.getInstance(MainActivity.this).getPermission())) {
            dialog = new PermissionDialog(MainActivity.this);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Zero means no tab was requested, and the value stays zero when the read or the int cast
        // throws, because the exception is only printed.
        int fragmetID = 0;
        try {
            fragmetID = (int) StringUtils.getMapValue("fragmetID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A nonzero value is used as a view id, so only ra_1 to ra_4 select a tab; any other
        // nonzero id hides every fragment and shows none.
        if (fragmetID != 0) {
            setShowFragment(fragmetID);
        }
    }

    private void setShowFragment(int resId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment is hidden first, so after commit only the branch's fragment is
        // visible.
        hideAllFragment(transaction);

        switch (resId) {
            case R.id.ra_1:
                // The first visit adds the fragment to fl, which also shows it; later visits show
                // the existing instance.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                // Checking a button that is not yet checked makes the group call onCheckedChanged,
                // which runs this method again; coming from onCheckedChanged the button is already
                // checked, so nothing fires.
                mR1.setChecked(true);
                // The active label gets main_color and the other three black, and each branch
                // below repeats this for its own button.
                mR1.setTextColor(getResources().getColor(R.color.main_color));
                mR2.setTextColor(getResources().getColor(R.color.black));
                mR3.setTextColor(getResources().getColor(R.color.black));
                mR4.setTextColor(getResources().getColor(R.color.black));

                break;
            case R.id.ra_2:
                if (catogeryFragment == null) {
                    catogeryFragment = new CatogeryFragment();
                    transaction.add(R.id.fl, catogeryFragment);
                } else {
                    transaction.show(catogeryFragment);
                }

                mR2.setChecked(true);
                mR1.setTextColor(getResources().getColor(R.color.black));
                mR2.setTextColor(getResources().getColor(R.color.main_color));
                mR3.setTextColor(getResources().getColor(R.color.black));
                mR4.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ra_3:
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingFragment();
                    transaction.add(R.id.fl, shoppingFragment);
                } else {
                    transaction.show(shoppingFragment);
                }

                mR3.setChecked(true);
                mR1.setTextColor(getResources().getColor(R.color.black));
                mR2.setTextColor(getResources().getColor(R.color.black));
                mR3.setTextColor(getResources().getColor(R.color.main_color));
                mR4.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ra_4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl, myFragment);
                } else {
                    transaction.show(myFragment);
                }

                mR4.setChecked(true);
                mR1.setTextColor(getResources().getColor(R.color.black));
                mR2.setTextColor(getResources().getColor(R.color.black));
                mR3.setTextColor(getResources().getColor(R.color.black));
                mR4.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }

        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setShowFragment(checkedId);
    }

    /**
     * Tabs never opened are skipped because their fields are null; the method only queues hide
     * operations and leaves the commit to the caller.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (catogeryFragment != null) {
            transaction.hide(catogeryFragment);
        }
        if (shoppingFragment != null) {
            transaction.hide(shoppingFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    private void setStatusBarColor(boolean darkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (darkText) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Time of the last press that showed the toast; it starts at 0, so the first press always
     * exceeds the 2000 ms window.
     */
    private long mFirstTime;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at t and another at t+1500 ms finishes the activity; a second press at
        // t+2500 ms instead shows the toast again and restarts the window.
        if (secondTime - mFirstTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mFirstTime = secondTime;
        } else {
            finish();
        }
    }

    private void getOssData() {
        // The Authorization value joins the stored token head and token with a single space.
        OkHttpUtils.get().url(Consts.baseUrl + "common/policy")
                .addParams("appSource", "android")
                .addHeader("Authorization", BusinessSPUtil.getInstance(MainActivity.this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(MainActivity.this).getLoginToken())
                .build().execute(new ResponseCallback<ResultData<OssUpBean>>() {
            @Override
            public void onResponse(ResultData<OssUpBean> data, int id) {
                if (data.code == 200) {
                    OssUpBean bean = data.getData();
                    // Each field is copied only when non-empty, so a partial reply overwrites just
                    // the values it carries and the others keep their earlier values.
                    if (!TextUtils.isEmpty(bean.getAccessKeyId()))
                        YouNongApplication.ALIYUN_ACCESS_KEY_ID = bean.getAccessKeyId();
                    if (!TextUtils.isEmpty(bean.getAccessKeySecret()))
                        YouNongApplication.ALIYUN_ACCESS_KEY_SECRET = bean.getAccessKeySecret();
                    if (!TextUtils.isEmpty(bean.getHost()))
                        YouNongApplication.ALIYUN_END_POINT = bean.getHost();
                    if (!TextUtils.isEmpty(bean.getBucketName()))
                        YouNongApplication.ALIYUN_BUCKET = bean.getBucketName();

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is left to ResponseCallback's default handling, and the fields stay
                // unchanged.
                super.onError(call, e, id);
            }
        });
    }
}
