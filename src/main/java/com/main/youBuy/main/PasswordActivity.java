/*
 * Resets a password by phone number: a verification code is requested, then the phone, code and
 * new password are posted. A successful code request starts a 60-second countdown in
 * changeSendButton. A Timer thread lowers mNumber once a second and posts message 0 to mHandler,
 * which updates the code button and re-enables it at zero. takeBtnState runs from init so mHandler
 * exists before any countdown. Submitting runs a chain of input checks, then editPwd, which on
 * success updates the saved password for the same phone and closes the screen.
 */
package com.main.youBuy.main;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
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

public class PasswordActivity extends BaseActivity {


    @BindView(R.id.telphone)
    EditText vTel;
    @BindView(R.id.vercode)
    EditText vCode;
    @BindView(R.id.new_pwd)
    EditText vNewPwd;
    @BindView(R.id.see_pwd)
    ImageView vSee;
    @BindView(R.id.see_pwd_no)
    ImageView vSeeNo;
    @BindView(R.id.code_num)
    TextView vCodeTxt;
    @BindView(R.id.entry_pwd)
    EditText vEntryPwd;


    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rightBtn)
    TextView vDone;

    private Timer mTimer;    //计时器
    /**
     * Seconds left; written by the timer thread and read by mHandler when it updates the button.
     */
    private int mNumber;    //验证码等待时间
    private Handler mHandler;    //计时器的handler
    private String mCode;
    /**
     * Matches any text that begins with "+", so such a phone number is refused on submit.
     */
    private Pattern mPhoneCodePattern = Pattern.compile("\\+[\\s\\S]*");

    public PasswordActivity() {
        super(R.layout.activity_password);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        title.setText("修改密码");
        vDone.setVisibility(View.VISIBLE);
        // Creates mHandler here, before any countdown's timer task can post to it.
        takeBtnState();
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.leftBtn, R.id.rightBtn, R.id.code_num, R.id.see_pwd, R.id.see_pwd_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();


                break;
            case R.id.rightBtn:

                // Checks run in order and stop at the first failure with a toast: phone present,
                // no leading "+", code present, new password present, confirmation present, both
                // passwords equal.
                if (vTel.getText().toString().isEmpty()) {

                    Toast.makeText(PasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

                } else {
                    //以“+”开头的号码不接受
                    if (mPhoneCodePattern.matcher(vTel.getText().toString()).matches()) {


                        Toast.makeText(PasswordActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();

                    } else {

                        if (vCode.getText().toString().isEmpty()) {

                            Toast.makeText(PasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();


                        } else {

                            if (vNewPwd.getText().toString().isEmpty()) {

                                Toast.makeText(PasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();

                            } else {
                                if (vEntryPwd.getText().toString().isEmpty()) {

                                    Toast.makeText(PasswordActivity.this, "请确认密码", Toast.LENGTH_SHORT).show();


                                } else {

                                    if (!vNewPwd.getText().toString().equals(vEntryPwd.getText().toString())) {

                                        Toast.makeText(PasswordActivity.this, "请确认密码与新密码一致", Toast.LENGTH_SHORT).show();


                                    } else {

                                        // The confirmation text is sent as the password; it equals
                                        // the new password once the check above passes.
                                        editPwd(vTel.getText().toString(), vEntryPwd.getText().toString(), vCode.getText().toString());
                                    }
                                }


                            }


                        }

                    }
                }
                break;
            case R.id.code_num:
                if (vTel.getText().toString().isEmpty()) {

                    Toast.makeText(PasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

                } else {
                    // Only emptiness is checked before a code is requested; the leading-"+" rule
                    // applies only on submit.
                    getCode(vTel.getText().toString().trim());
                }
                break;
            case R.id.see_pwd:


                // Shows the new password as plain digits; only the new-password field changes, not
                // the confirmation field.
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                vSee.setVisibility(View.GONE);
                vSeeNo.setVisibility(View.VISIBLE);
                break;
            case R.id.see_pwd_no:
                // Masks the new password again as a numeric password.
                vNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                vSee.setVisibility(View.VISIBLE);
                vSeeNo.setVisibility(View.GONE);
                break;
        }

    }


    private void getCode(String telphone) {

        OkHttpUtils
                .get()
                .url(Consts.baseUrl + "sso/getAuthCode?telephone=" + telphone)
                .build()
                .execute(new ResponseCallback<ResultData<String>>() {

                    @Override
                    public void onResponse(ResultData<String> response, int id) {

                        if (!response.error) {

                            Toast.makeText(PasswordActivity.this, response.message, Toast.LENGTH_SHORT).show();

                            // The countdown starts only on a non-error response, so a failed
                            // request leaves the code button clickable.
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


    private void editPwd(final String phone, final String pwd, String code) {

        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "sso/updatePassword")
                .addParams("telephone", phone)
                .addParams("password", pwd)
                .addParams("authCode", code)
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {
                    @Override
                    public void onResponse(ResultData<LoginBean> response, int id) {

                        // Needs both no error flag and code 200 to finish; another code shows the
                        // server message and keeps the screen open, while an error flag shows
                        // nothing.
                        if (!response.error) {
                            if (response.code == 200) {
                                // The next launch logs in with the new password.
                                UserInfo user = BusinessSPUtil.getInstance(PasswordActivity.this).getUser();
                                // The stored user is changed only when its user name equals the
                                // phone whose password was reset.
                                if (user != null && phone.equals(user.getUserName())) {
                                    user.setPassword(pwd);
                                    BusinessSPUtil.getInstance(PasswordActivity.this).setUser(user);
                                }
                                Toast.makeText(PasswordActivity.this, response.message, Toast.LENGTH_SHORT).show();
                                finish();


                            } else {
                                Toast.makeText(PasswordActivity.this, response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });


    }


    public void takeBtnState() {
        // new Handler() binds to the looper of the thread calling takeBtnState, so handleMessage
        // runs there rather than on the timer thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (mTimer == null) {
                            break; // onDestroy has cleared it and the views are unbound
                        }
                        // At 0 the timer is cancelled and the button restored; otherwise the
                        // button stays disabled and shows the seconds left through the repeat
                        // string resource.
                        if (mNumber == 0) {
                            mTimer.cancel();
                            vCodeTxt.setClickable(true);
                            vCodeTxt.setText("获取验证码");

                        } else {
                            //BTN不可点击
                            vCodeTxt.setClickable(false);

                            vCodeTxt.setText(getResources().getString(R.string.repeat, mNumber));

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    public void changeSendButton() {
        // A code response that arrives after the activity is destroyed starts no timer.
        if (isDestroyed()) {
            return; // the code came after the screen was closed
        }
        //赋值等待时间
        mNumber = 60;
        // Stops any running countdown so a second code request does not leave two timers lowering
        // mNumber.
        if (mTimer != null) {
            mTimer.cancel();
        }
        //设置计时器
        mTimer = new Timer();
        //每隔一秒，计时器发送一条message
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Keeps mNumber at 0 for any tick that runs after it reaches 0 but before the
                // cancel takes effect.
                if (mNumber != 0) {
                    mNumber--;
                }
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; setting mTimer to null is what the handler tests for
        // messages already queued.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
