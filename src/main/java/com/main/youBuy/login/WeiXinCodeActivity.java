/*
 * Links a WeChat account to a phone number. It receives the WeChat profile from the starting
 * Intent, requests an SMS code for the entered phone, then posts the profile, phone and code to
 * the openid registration endpoint. The code button uses a Timer-to-Handler countdown:
 * takeBtnState in init creates the handler, a successful code request starts a 60-step timer, and
 * onDestroy cancels it. A successful link stores the login in BusinessSPUtil, publishes the user
 * through EventBusUtils and finishes.
 */
package com.main.youBuy.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.login.entiry.UserInfo;
import com.main.youBuy.login.entiry.WeiXinUserInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WeiXinCodeActivity extends BaseActivity {
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.psd_edt)
    EditText codeEdt;
    @BindView(R.id.login_weixin)
    Button loginBtn;
    @BindView(R.id.code_num)
    TextView vCode;
    /**
     * Data returned by the last code request; it is only written here.
     */
    private String mCode;
    private Handler mHandler;
    private Timer mTimer;
    private int mNumber;
    /**
     * Profile passed under the "WXData" extra; the login click reads it.
     */
    private WeiXinUserInfo info;

    public WeiXinCodeActivity() {
        super(R.layout.activity_weixin_code);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // Reads the profile before the handler is created; a missing extra leaves info null.
        info = (WeiXinUserInfo) getIntent().getSerializableExtra("WXData");
        takeBtnState();

    }

    @OnClick({R.id.code_num, R.id.login_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_num:
                if (phoneEdt.getText().toString().isEmpty()) {
                    Toast.makeText(WeiXinCodeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(phoneEdt.getText().toString().trim());
                }
                break;
            // Sends whatever the phone and code fields hold, after a toast showing the profile
            // nickname.
            case R.id.login_weixin:
                Toast.makeText(WeiXinCodeActivity.this, info.getNickname(), Toast.LENGTH_SHORT).show();
                getWXLogin(info);

                break;
        }
    }

    /**
     * Puts the phone in the query string; only when the error flag is clear does it show the
     * server message, keep the data and start the countdown.
     */
    private void getCode(String telephone) {
        OkHttpUtils
                .get()
                .url(Consts.baseUrl + "sso/getAuthCode?telephone=" + telephone)
                .build()
                .execute(new ResponseCallback<ResultData<String>>(

                ) {
                    @Override
                    public void onResponse(ResultData<String> response, int id) {
                        if (!response.error) {
                            Toast.makeText(WeiXinCodeActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            mCode = response.getData();
                            changeSendButton();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * The phone and code are trimmed, the profile supplies the openid, picture URL and nickname,
     * and type is sent as the fixed value "2".
     */
    private void getWXLogin(final WeiXinUserInfo info) {
        Toast.makeText(WeiXinCodeActivity.this, "执行", Toast.LENGTH_SHORT).show();
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "sso/wx/regByOpenid")
                .addParams("openid", info.getOpenid())
                .addParams("telephone", phoneEdt.getText().toString().trim())
                .addParams("authCode", codeEdt.getText().toString().trim())
                .addParams("wxPic", info.getHeadimgurl())
                .addParams("wxName", info.getNickname())
                .addParams("type", "2")
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {
                    @Override
                    public void onResponse(ResultData<LoginBean> response, int id) {
                        if (!response.error) {
                            // Only code 200 with non-null data logs the user in. Another code
                            // shows the server message, and a set error flag or null data does
                            // nothing.
                            if (response.code == 200) {
                                if (response.getData() != null) {
                                    UserInfo userInfo = new UserInfo();
                                    // Marks the session as WeChat and stores an empty UserInfo,
                                    // then stores the returned data as the token and the token
                                    // head.
                                    BusinessSPUtil.getInstance(WeiXinCodeActivity.this.getApplicationContext()).setWeixin(true);
                                    BusinessSPUtil.getInstance(WeiXinCodeActivity.this.getApplicationContext()).setUser(userInfo);
                                    BusinessSPUtil.getInstance(WeiXinCodeActivity.this.getApplicationContext()).setLoginToken(response.getData());
                                    BusinessSPUtil.getInstance(WeiXinCodeActivity.this.getApplicationContext()).setLoginTokenHead(response.getData());
                                    // The app-wide user is the server's LoginBean itself, and it
                                    // is broadcast under "eventuserinfo" for any screen subscribed
                                    // to that event.
                                    YouNongApplication.curUserInfo = response.getData();
                                    EventBusUtils.sendEvent(new Events<>("eventuserinfo", YouNongApplication.curUserInfo));
                                    finish();
                                }

                            } else {
                                Toast.makeText(WeiXinCodeActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows a fixed toast for any failure, then defers to ResponseCallback.
                        Toast.makeText(WeiXinCodeActivity.this, "用户名或验证码错误", Toast.LENGTH_SHORT).show();
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 设置发送按钮变化
     */
    public void takeBtnState() {
        // 发送验证码按钮

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (mTimer == null) {
                            break; // onDestroy has cleared it and the views are unbound
                        }
                        // At 0, the timer stops and the button is enabled again; otherwise the
                        // button stays locked and shows the seconds left.
                        if (mNumber == 0) {
                            mTimer.cancel();
                            vCode.setClickable(true);
                            vCode.setText("获取验证码");
                        } else {
                            vCode.setClickable(false);
                            vCode.setText(getResources().getString(R.string.repeat, mNumber));
                        }
                        break;
                }
            }
        };
    }

    public void changeSendButton() {
        // A code response that arrives after destruction must not start a new timer.
        if (isDestroyed()) {
            return; // the code came after the screen was closed
        }
        mNumber = 60;
        // Cancels a running countdown, so a second request restarts it from 60 with a single
        // timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Ticks at once and then every second: 60 shows as 59 first and reaches 0 about 59 seconds
        // later.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mNumber != 0) {
                    mNumber--;
                }
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Clearing mTimer first makes the handler drop ticks that are still queued.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
