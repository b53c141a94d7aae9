/*
 * Registers a new account by phone: the user asks the server for an SMS code, enters it with a
 * password, and the form is posted to the registration endpoint. A click dispatcher checks the
 * input and routes to getCode or register. A successful getCode starts a 60-step countdown on a
 * java.util.Timer, whose background ticks reach the main thread through mHandler, which relabels
 * and locks the code button. takeBtnState must run in init before any countdown starts, and
 * onDestroy cancels the timer. A successful registration stores the user and token in
 * BusinessSPUtil and finishes; closing or going back reopens PhoneLoginActivity.
 */
package com.main.youBuy.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.login.entiry.UserInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import okhttp3.Call;

//获取验证码 添加用户接口
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.phone_edt)
    EditText vTel;
    @BindView(R.id.phone_code)
    EditText vCode;
    @BindView(R.id.psd_edt)
    EditText vNewPwd;
    @BindView(R.id.code_num)
    TextView vCodeTxt;
    @BindView(R.id.see_pwd)
    ImageView vSee;
    @BindView(R.id.see_pwd_no)
    ImageView vSeeNo;
    @BindView(R.id.close_img)
    ImageView vColse;
    /**
     * Data from the last successful code request; it is only written here.
     */
    private String mCode;
    private Handler mHandler;
    private Timer mTimer;
    /**
     * Seconds left in the countdown: changeSendButton sets it to 60, the timer thread decrements
     * it and the handler reads it on the main thread.
     */
    private int mNumber;
    /**
     * Whole-string match for any text that starts with '+', so a number such as "+8613800000000"
     * is refused by the register check while plain digits pass.
     */
    private Pattern mPhoneCodePattern = Pattern.compile("\\+[\\s\\S]*");

    public RegisterActivity() {
        super(R.layout.activity_register);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // Creates mHandler first; changeSendButton's timer posts to it, so a countdown started
        // before this would hit a null handler.
        takeBtnState();

    }

    @OnClick({R.id.code_num, R.id.login_btn, R.id.see_pwd, R.id.see_pwd_no,R.id.close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_num:
                if (vTel.getText().toString().isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(vTel.getText().toString().trim());
                }
                break;
            // Checks run in order, and the first failure shows its toast and stops: empty phone,
            // phone starting with '+', empty code, empty password.
            case R.id.login_btn:
                if (vTel.getText().toString().isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (mPhoneCodePattern.matcher(vTel.getText().toString()).matches()) {
                    Toast.makeText(RegisterActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else if (vCode.getText().toString().isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (vNewPwd.getText().toString().isEmpty()){
                    Toast.makeText(RegisterActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else {
                    register(vTel.getText().toString(),vNewPwd.getText().toString(),vCode.getText().toString().trim());
                }
                break;
            case R.id.see_pwd:
                //密码可见
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                vSee.setVisibility(View.GONE);
                vSeeNo.setVisibility(View.VISIBLE);
                break;
            case R.id.see_pwd_no:
                //密码不可见
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                vSee.setVisibility(View.VISIBLE);
                vSeeNo.setVisibility(View.GONE);
                break;
            // Close and back both lead to PhoneLoginActivity and end this screen.
            case R.id.close_img:
                startActivity(new Intent(RegisterActivity.this,PhoneLoginActivity.class));
                finish();
                break;

        }
    }

    /**
     * Sends the phone as a query parameter. If the response's error flag is clear, it shows the
     * server message, keeps the returned data and starts the countdown; if the flag is set,
     * nothing happens here.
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
                            Toast.makeText(RegisterActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            mCode = response.getData();
                            changeSendButton();

                        }
                    }

                    // Failures are left entirely to ResponseCallback's handling.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts phone, password and code as form fields. Only a response with the error flag clear,
     * code 200 and non-null data logs the user in. Any other code shows the server message, and a
     * set error flag or null data leaves the screen as it is.
     */
    private void register(
                       String phone,
                       String password,
                       String authCode) {
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "sso/register")
                .addParams("telephone", phone)
                .addParams("password", password)
                .addParams("authCode", authCode)
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {
                    @Override
                    public void onResponse(ResultData<LoginBean> response, int id) {
                        if (!response.error) {
                            if (response.code == 200) {
                                if (response.getData() != null) {
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setUserName(phone);
                                    userInfo.setPassword(password);
                                    // Saves the phone and password as the stored user, then stores
                                    // the returned data as both the token and the token head,
                                    // before finishing.
                                    BusinessSPUtil.getInstance(RegisterActivity.this.getApplicationContext()).setUser(userInfo);
                                    BusinessSPUtil.getInstance(RegisterActivity.this.getApplicationContext()).setLoginToken(response.getData());
                                    BusinessSPUtil.getInstance(RegisterActivity.this.getApplicationContext()).setLoginTokenHead(response.getData());
                                    // The app-wide current user becomes a new LoginBean that holds
                                    // only the phone, as its name.
                                    LoginBean loginBean = new LoginBean();
                                    loginBean.setName(phone);
                                    YouNongApplication.curUserInfo = loginBean;
                                    finish();
                                }

                            } else {
                                Toast.makeText(RegisterActivity.this, response.message, Toast.LENGTH_SHORT).show();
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
    public void onBackPressed() {
        // super.onBackPressed already ends the activity; the extra start opens the login screen in
        // its place.
        super.onBackPressed();
        startActivity(new Intent(RegisterActivity.this,PhoneLoginActivity.class));
        finish();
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
                        // When the count has reached 0, the timer stops and the button becomes
                        // usable again; otherwise the button stays unclickable and shows the
                        // remaining seconds through the repeat string.
                        if (mNumber == 0) {
                            mTimer.cancel();
                            vCodeTxt.setClickable(true);
                            vCodeTxt.setText("获取验证码");
                        } else {
                            vCodeTxt.setClickable(false);
                            vCodeTxt.setText(getResources().getString(R.string.repeat, mNumber));
                        }
                        break;
                }
            }
        };
    }

    public void changeSendButton() {
        // getCode's callback can arrive after the screen is destroyed, and no new timer should
        // start then.
        if (isDestroyed()) {
            return; // the code came after the screen was closed
        }
        mNumber = 60;
        // Cancelling the running timer first means only the newest timer keeps ticking when the
        // code is requested again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick runs at once and then every 1000 ms. 60 becomes 59 immediately, and the
        // count reaches 0 about 59 seconds later, when the handler cancels the timer. The guard
        // keeps mNumber from going below 0 if a tick lands after that.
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
        // Nulling mTimer before super.onDestroy tells the handler to ignore ticks that are still
        // queued.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

}
