/*
 * Logs a user in with a phone number and password, and offers password masking plus links to other
 * screens. All taps arrive in onViewClicked, which either toggles the password field, opens
 * another screen or calls getLogin. getLogin posts the two trimmed fields to the "sso/login"
 * endpoint. On success the callback saves the credentials and token data through BusinessSPUtil,
 * sets YouNongApplication.curUserInfo, broadcasts an "eventuserinfo" event and closes the screen.
 */
package com.main.youBuy.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.login.entiry.UserInfo;
import com.main.youBuy.main.PrivacyActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.psd_edt)
    EditText psdEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    /**
     * vSee and vSeeNo are shown one at a time, and which of them is visible tells whether the
     * password is currently masked.
     */
    @BindView(R.id.see_pwd)
    ImageView vSee;
    @BindView(R.id.see_pwd_no)
    ImageView vSeeNo;

    /**
     * The layout id goes to BaseActivity, and every id bound by the generated binding must exist
     * in that layout or binding throws.
     */
    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding searches the window's decor view, so it runs after super.onCreate.
        // It also attaches every click listener that feeds onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Left empty, because views and listeners come from the ButterKnife binding instead.
     */
    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {

    }

    /**
     * Single handler for all listed ids, chosen by the clicked view's id; any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.close_img, R.id.login_btn, R.id.see_pwd, R.id.see_pwd_no,R.id.forget_pwd,R.id.pwd,R.id.law,R.id.zhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.login_btn:
                // Both inputs are trimmed before sending, so padding spaces never reach the
                // server; empty fields are still sent as they are.
                getLogin(phoneEdt.getText().toString().trim(), psdEdt.getText().toString().trim());
                break;
            case R.id.see_pwd:
                // Plain number input shows the digits, and swapping the icons leaves only the
                // control that masks them again.
                psdEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                vSee.setVisibility(View.GONE);
                vSeeNo.setVisibility(View.VISIBLE);
                break;
            case R.id.see_pwd_no:
                // Adding the password variation to the number class masks the digits again and
                // brings back the reveal icon.
                psdEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                vSee.setVisibility(View.VISIBLE);
                vSeeNo.setVisibility(View.GONE);
                break;
            case R.id.forget_pwd:
                // finish() drops this screen from the back stack, so pressing Back on the next
                // screen does not return here.
                startActivity(new Intent(LoginActivity.this,FogertPassWordActivity.class));
                finish();
                break;
            case R.id.pwd:
                startActivity(new Intent(LoginActivity.this,PhoneLoginActivity.class));
                finish();
                break;
            case R.id.law:
                Intent lawIntent=new Intent(LoginActivity.this, PrivacyActivity.class);
                // The extra "title" is the only thing that differs between the two links; this
                // screen stays open beneath them.
                lawIntent.putExtra("title","1");
                startActivity(lawIntent);
                break;
            case R.id.zhu:
                Intent agreementIntent=new Intent(LoginActivity.this,PrivacyActivity.class);
                agreementIntent.putExtra("title","2");
                startActivity(agreementIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the login as form parameters and handles the reply asynchronously in the callback.
     */
    private void getLogin(String userName, String password) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "sso/login")
                .addParams("telephone", userName)
                .addParams("password", password)
                .build()
                .execute(new ResponseCallback<ResultData<LoginBean>>() {
                    @Override
                    public void onResponse(ResultData<LoginBean> result, int id) {
                        // A success needs three things: error false, code 200 and non-null data.
                        // When error is true, or data is null on a 200 reply, nothing is shown and
                        // the screen stays open.
                        if (!result.error) {
                            if (result.code == 200) {
                                if (result.getData() != null) {
                                    // The typed user name and password are stored along with the
                                    // token data returned by the server.
                                    UserInfo userInfo=new UserInfo();
                                    userInfo.setUserName(userName);
                                    userInfo.setPassword(password);
                                    //自动登录
                                    BusinessSPUtil
                                            .getInstance(getApplicationContext())
                                            .setUser(userInfo);
                                    //保存token
                                    BusinessSPUtil
                                            .getInstance(getApplicationContext())
                                            .setLoginToken(result.getData());
                                    BusinessSPUtil.getInstance(getApplicationContext())
                                            .setLoginTokenHead(result.getData());
                                    //用户登录成功
                                    YouNongApplication.curUserInfo = result.getData();
                                    // The global user is set before the event is sent, so anything
                                    // that reads the global afterwards sees the same object that
                                    // the event carries.
                                    EventBusUtils.sendEvent(new Events<>("eventuserinfo", YouNongApplication.curUserInfo));
                                    finish();
                                }
                            } else {
                                // On any non-200 code, the server's own message is shown.
                                Toast.makeText(LoginActivity.this, result.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request or parse failure shows a fixed message and then passes on to
                        // the base callback's handling.
                        Toast.makeText(LoginActivity.this,"用户名或密码错误",Toast.LENGTH_SHORT).show();
                        super.onError(call, e, id);
                    }
                });
    }
}
