/*
 * Shows a splash layout for 3000 ms, then opens MainActivity and finishes. When BusinessSPUtil
 * reports the stored user as logged in, it first starts a background re-login. The request is not
 * awaited, so MainActivity opens at once, and a successful reply later saves the credentials,
 * token, token head and curUserInfo. EventBus registration in onCreate and unregistration in
 * onDestroy both depend on the BindEventBus annotation, so they stay paired.
 */
package com.main.youBuy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.login.entiry.UserInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class StartActivity extends Activity {
    private final int SPLASH_DISPLAY_DELAY_TIME = 3000;
    /**
     * Created on the thread that runs onCreate, so the delayed runnable runs on that thread too.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }

        setContentView(R.layout.activity_start);

        delayTime();
    }

    private void delayTime() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUI();
            }
        }, SPLASH_DISPLAY_DELAY_TIME);
    }

    private void loadUI() {
        UserInfo userBean = BusinessSPUtil.getInstance(getApplicationContext())
                .getUser();
        // A missing stored user is replaced by an empty UserInfo so the getters below don't throw,
        // and phone and password may then be null.
        if (null == userBean) {
            userBean = new UserInfo();
        }
        String phone = userBean.getUserName();
        String passWord = userBean.getPassword();

        // The login request is only started here, and the navigation below does not wait for its
        // reply.
        if (BusinessSPUtil.getInstance(getApplicationContext()).isLogin(userBean)) {
            getLogin(phone,passWord);
        }

        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
        // This runs right after finish so that the switch uses these slide animations.
        overridePendingTransition(R.anim.slide_in_right,   
                R.anim.slide_out_left);

    }

    private void getLogin(final String phone, final String passWord) {
        OkHttpUtils.post().url(Consts.baseUrl + "sso/login")
                .addParams("telephone", phone)
                .addParams("password", passWord)
                .build().execute(new ResponseCallback<ResultData<LoginBean>>() {
            @Override
            public void onResponse(ResultData<LoginBean> data, int id) {

                // Replies flagged as errors are ignored, a non-200 code shows the server message,
                // and a 200 code with no data changes nothing.
                if (!data.error) {
                    if (data.code == 200) {
                        if (data.getData() != null) {
                            UserInfo userBean = new UserInfo();
                            // The stored credentials are the values that were sent, not values
                            // taken from the reply.
                            userBean.setUserName(phone);
                            userBean.setPassword(passWord);
                            BusinessSPUtil.getInstance(getApplicationContext())
                                    .setUser(userBean);
                            BusinessSPUtil.getInstance(getApplicationContext()).setLoginToken(data.getData());
                            BusinessSPUtil.getInstance(getApplicationContext()).setLoginTokenHead(data.getData());
                            YouNongApplication.curUserInfo = data.getData();
                        }
                    } else {
                        Toast.makeText(StartActivity.this, data.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left during the splash (back pressed): the main screen is not opened.
        mHandler.removeCallbacksAndMessages(null);

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
    }
}
