/*
 * Logs a user in with a phone number and an SMS code, and can instead hand off to WeChat
 * authorisation. init registers the app with the WeChat SDK and builds the Handler that drives the
 * code button's countdown. A tap on the code button asks the server to send a code; a successful
 * reply starts a one-second Timer. The Timer decrements mNumber and posts to the Handler, which
 * updates or re-enables the button. A code login saves only the token data, sets the global user,
 * broadcasts "eventuserinfo" and closes. onDestroy cancels the timer so that later ticks are
 * ignored.
 */
package com.main.youBuy.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.main.PrivacyActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.main.youBuy.util.StaticConstantClass;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class PhoneLoginActivity extends BaseActivity {

    /**
     * The app id is used both to create the SDK instance and to register the app with it.
     */
    public static final String WX_APP_ID = StaticConstantClass.APP_ID;
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Static SDK instance, assigned only in registerToWX; the weixin tap relies on init having
     * already run.
     */
    public static IWXAPI mWXapi;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    /**
     * The layout's psd_edt id holds the SMS code on this screen.
     */
    @BindView(R.id.psd_edt)
    EditText codeEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.weixin)
    ImageView vWeiXin;
    @BindView(R.id.code_num)
    TextView vCode;
    /**
     * Current countdown timer, null before the first code request and after onDestroy.
     */
    private Timer mTimer;
    private Handler mHandler;
    /**
     * Holds the data returned by the code request.
     */
    private String mCode;
    /**
     * Seconds left in the countdown, from 60 down to 0; written on the Timer thread and read by
     * the Handler.
     */
    private int mNumber;


    public PhoneLoginActivity() {
        super(R.layout.activity_phone_login);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * The Handler has to exist before any countdown starts, because every timer tick posts to it.
     */
    @Override
    protected void init() {
        //登录注册微信
        registerToWX();
        takeBtnState();
    }

    @OnClick({R.id.close_img, R.id.login_btn, R.id.weixin, R.id.code_num,R.id.regist,R.id.pwd,R.id.law,R.id.zhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // close_img falls through to pwd, so closing this screen also opens the password login
            // screen.
            case R.id.close_img:
            case R.id.pwd:
                startActivity(new Intent(PhoneLoginActivity.this,LoginActivity.class));
                finish();
                break;
            case R.id.login_btn:
                getLogin(phoneEdt.getText().toString().trim(), codeEdt.getText().toString().trim());
                break;
            case R.id.weixin:
                //微信登录
                if (!mWXapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The request asks for the user-info scope, and the screen closes as soon as
                    // the request is sent.
                    req.scope = "snsapi_userinfo";
                    mWXapi.sendReq(req);
                    finish();
                }
                break;
            case R.id.code_num:
                // Only a truly empty field is caught here, since the number is trimmed only just
                // before it is sent.
                if (phoneEdt.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode(phoneEdt.getText().toString().trim());
                }
                break;
            case R.id.regist:
                startActivity(new Intent(PhoneLoginActivity.this, RegisterActivity.class));
                finish();
                break;
            case R.id.law:
                Intent lawIntent = new Intent(PhoneLoginActivity.this, PrivacyActivity.class);
                lawIntent.putExtra("title", "1");
                startActivity(lawIntent);
                break;
            case R.id.zhu:
                Intent agreementIntent = new Intent(PhoneLoginActivity.this, PrivacyActivity.class);
                agreementIntent.putExtra("title", "2");
                startActivity(agreementIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the SDK instance for this app id and registers the app with WeChat before any
     * authorisation request.
     */
    private void registerToWX() {
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWXapi.registerApp(WX_APP_ID);
    }

    /**
     * Same flow as the password login but against "sso/loginByCode" with the code field, and it
     * does not store a user name or password.
     */
    private void getLogin(String telephone, String authCode) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "sso/loginByCode")
                .addParams("telephone", telephone)
                .addParams("authCode", authCode)
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {
                    @Override
                    public void onResponse(ResultData<LoginBean> result, int id) {
                        // Requires error false, code 200 and non-null data; an error flag or null
                        // data shows nothing and keeps the screen open.
                        if (!result.error) {
                            if (result.code == 200) {
                                if (result.getData() != null) {
                                    //保存token
                                    BusinessSPUtil
                                            .getInstance(getApplicationContext())
                                            .setLoginToken(result.getData());
                                    BusinessSPUtil.getInstance(getApplicationContext())
                                            .setLoginTokenHead(result.getData());
                                    //用户登录成功
                                    YouNongApplication.curUserInfo = result.getData();
                                    EventBusUtils.sendEvent(new Events<>("eventuserinfo", YouNongApplication.curUserInfo));
                                    finish();
                                }
                            } else {
                                // On any non-200 code, the server's message is shown.
                                Toast.makeText(PhoneLoginActivity.this, result.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request or parse failure shows a fixed message, then the base callback
                        // handles it too.
                        Toast.makeText(PhoneLoginActivity.this, "用户名或验证码错误", Toast.LENGTH_SHORT).show();
                        super.onError(call, e, id);
                    }
                });
    }

    private void getCode(String telephone) {
        // Uri.encode escapes the number so that characters such as '+' survive as a query value.
        OkHttpUtils.get().url(Consts.baseUrl + "sso/getAuthCode?telephone=" + Uri.encode(telephone)).build().execute(new ResponseCallback<ResultData<String>>() {
            @Override
            public void onResponse(ResultData<String> result, int id) {
                // When the error flag is set nothing is shown and no countdown starts, so the
                // button stays clickable.
                if (!result.error) {
                    Toast.makeText(PhoneLoginActivity.this, result.message, Toast.LENGTH_SHORT).show();
                    mCode = result.getData();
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
     * The Handler is created on the thread that calls this method and runs tick messages there, so
     * the button is touched only on that thread.
     */
    public void takeBtnState() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // No timer: onDestroy has cleared it and the views are unbound.
                if (msg.what == 0 && mTimer != null) {
                    // At zero the timer is stopped and the button becomes clickable again with its
                    // original label.
                    if (mNumber == 0) {
                        mTimer.cancel();
                        vCode.setClickable(true);
                        vCode.setText("获取验证码");
                    } else {
                        vCode.setClickable(false);
                        // While counting, the button is disabled and shows the seconds left
                        // formatted into R.string.repeat.
                        vCode.setText(getResources().getString(R.string.repeat, mNumber));
                    }
                }
            }
        };
    }

    /**
     * Starts or restarts the 60-second countdown shown on the code button.
     */
    public void changeSendButton() {
        if (isDestroyed()) {
            return; // the code came after the screen was closed
        }
        // Resetting to 60 before the new timer starts means a repeated request restarts the count
        // from the top.
        mNumber = 60;
        // The previous timer is cancelled so that only one countdown decrements mNumber at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Delay 0 and period 1000 make the first tick run at once, taking 60 to 59. After 59 more
        // ticks the value reaches 0, and the Handler then cancels the timer.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The zero guard keeps the count from going negative if a tick runs before the
                // Handler has cancelled the timer.
                if (mNumber != 0) {
                    mNumber--;
                }
                mHandler.sendEmptyMessage(0);
            }

        }, 0, 1000);//每秒钟更新一次
    }

    @Override
    protected void onDestroy() {
        //取消定时器
        if (mTimer != null) {
            // Setting the timer to null makes the Handler ignore any tick message that is already
            // queued.
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
