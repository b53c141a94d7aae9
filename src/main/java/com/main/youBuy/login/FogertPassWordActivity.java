/*
 * Runs a password reset screen. A GET request asks the server for an auth code for the entered
 * telephone, and a POST then sends the telephone, new password and code to be changed. On a
 * successful code request, a Timer thread counts mNumber down from 60 once a second and posts
 * message 0 to mHandler. The handler relabels the code button on the main thread and re-enables it
 * at zero. takeBtnState must create mHandler before any countdown starts, and onDestroy cancels
 * the timer and nulls it so that queued messages are ignored.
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
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import okhttp3.Call;

public class FogertPassWordActivity extends BaseActivity {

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
    private String mCode;
    /**
     * Seconds left in the countdown; the timer thread writes it and the handler reads it on the
     * main thread.
     */
    private int mNumber;
    private Timer mTimer;
    private Handler mHandler;
    /**
     * Matches any text beginning with '+'. "+8613800000000" matches and is rejected on submit,
     * while "13800000000" passes; length and digits are not checked.
     */
    private Pattern mPhoneCodePattern = Pattern.compile("\\+[\\s\\S]*");

    /**
     * Hands the layout id to BaseActivity, which inflates it for this screen.
     */
    public FogertPassWordActivity() {
        super(R.layout.activity_forget_pwd);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        // Creates mHandler, which changeSendButton's timer needs before its first tick.
        takeBtnState();
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.code_num, R.id.login_btn, R.id.see_pwd, R.id.see_pwd_no, R.id.close_img,
            })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_num:
                // The check is on untrimmed text, so input made only of spaces passes here and
                // getCode then receives an empty string.
                if (vTel.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode(vTel.getText().toString().trim());
                break;
            case R.id.login_btn:
                if (vTel.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPhoneCodePattern.matcher(vTel.getText().toString()).matches()) {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (vCode.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (vNewPwd.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are sent untrimmed, unlike the telephone sent to getCode.
                editPwd(vTel.getText().toString(), vNewPwd.getText().toString(), vCode.getText().toString());
                break;
            case R.id.see_pwd:
                // Plain number input shows the digits; the icons swap so only the matching toggle
                // is visible.
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                vSee.setVisibility(View.GONE);
                vSeeNo.setVisibility(View.VISIBLE);
                break;
            case R.id.see_pwd_no:
                // Adding the password variation masks the digits again.
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                vSee.setVisibility(View.VISIBLE);
                vSeeNo.setVisibility(View.GONE);
                break;
            case R.id.close_img:
                // finish removes this screen, so back from login does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    private void getCode(String telephone) {
        OkHttpUtils.get()
                .url(Consts.baseUrl + "sso/getAuthCode?telephone=" + telephone)
                .build()
                .execute(new ResponseCallback<ResultData<String>>() {

                    @Override
                    public void onResponse(ResultData<String> data, int id) {
                        // The code is stored and the countdown starts only when error is false.
                        // The server message is toasted either way.
                        if (!data.error) {
                            mCode = data.getData();
                            changeSendButton();
                        }
                        Toast.makeText(FogertPassWordActivity.this, data.message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No countdown starts on failure, so the code button stays clickable.
                        super.onError(call, e, id);
                    }
                });
    }

    private void editPwd(String telephone, String password, String authCode) {
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "sso/updatePassword")
                .addParams("telephone", telephone)
                .addParams("password", password)
                .addParams("authCode", authCode)
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {

                    @Override
                    public void onResponse(ResultData<LoginBean> data, int id) {
                        // Login opens only when error is false and code is 200. When error is true
                        // this callback shows nothing.
                        if (!data.error) {
                            if (data.code == 200) {
                                Toast.makeText(FogertPassWordActivity.this, data.message, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(FogertPassWordActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                Toast.makeText(FogertPassWordActivity.this, data.message, Toast.LENGTH_SHORT).show();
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
        // Back behaves like the close button and lands on LoginActivity.
        super.onBackPressed();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 获取验证码按钮状态改变
     */
    public void takeBtnState() {
        // Created during init on the main thread, so messages sent from the timer thread are
        // handled on the main looper where the views can be touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        if (mTimer == null) {
                            break; // onDestroy has cleared it and the views are unbound
                        }
                        // Worked example: the first tick runs at once and takes 60 to 59. Tick k
                        // shows 60 minus k, so tick 60, about 59 seconds later, reaches 0 and
                        // restores the button.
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
        if (isDestroyed()) {
            return; // the code came after the screen was closed
        }
        mNumber = 60;
        // Cancelling any earlier timer stops two timers from decrementing mNumber at double speed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stops mNumber going below zero if a tick runs after it reached zero but before
                // the handler cancelled the timer.
                if (mNumber != 0) {
                    mNumber--;
                }
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy. Nulling it makes already queued messages
        // hit the handler's null check.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
