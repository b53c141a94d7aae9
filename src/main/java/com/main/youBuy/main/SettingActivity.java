/*
 * Settings screen for the user passed in the "users" extra: it shows the avatar, the nickname and
 * the WeChat binding state, and turns row taps into back, password, profile, address, WeChat
 * binding or logout. init reads the user and registers the WeChat API into the static mWXapi only
 * when no WeChat open id is bound. The WeChat tap uses mWXapi only in that same unbound case. The
 * profile editor is started with request code 1, and onActivityResult takes the new name and user
 * from it when it returns result code 3.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.address.AddressManageActivity;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.login.LoginActivity;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StaticConstantClass;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.password)
    RelativeLayout vPwdLayput;
    @BindView(R.id.edit_info)
    RelativeLayout vPerson;
    @BindView(R.id.img)
    ImageView vIcon;
    @BindView(R.id.name)
    TextView vName;
    @BindView(R.id.wechat)
    RelativeLayout vWeiXinLayout;
    @BindView(R.id.weixinTxt)
    TextView vWeiXinTxt;

    /**
     * Application id used both to create and to register the WeChat API.
     */
    public static final String WX_APP_ID = StaticConstantClass.APP_ID;
    /**
     * Static, so it outlives this screen; only registerToWX sets it.
     */
    public static IWXAPI mWXapi;
    /**
     * Read from the "users" extra in init, passed on to the profile editor and replaced by the
     * editor's result.
     */
    private UserBean user;

    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {
        title.setText("设置");
        user = (UserBean) getIntent().getSerializableExtra("users");
        // The stored WeChat flag picks the WeChat picture over the app's own icon; both are
        // cropped to a circle.
        if (BusinessSPUtil.getInstance(SettingActivity.this).getWeixin()) {
            Glide.with(SettingActivity.this).load(user.getWxPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vIcon);
        } else {
            Glide.with(SettingActivity.this).load(user.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vIcon);
        }
        vName.setText(user.getNickname());
        // A null or empty open id counts as unbound.
        if (!TextUtils.isEmpty(user.getWxOpenId())) {
            vWeiXinTxt.setText("已绑定");
        } else {
            vWeiXinTxt.setText("未绑定");
            registerToWX();
        }
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.login_out, R.id.leftBtn, R.id.password, R.id.edit_info,R.id.address, R.id.wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.password:
                startActivity(new Intent(SettingActivity.this, PasswordActivity.class));
                break;
            case R.id.login_out:
                // Session state is cleared before LoginActivity starts, so that screen sees no
                // token or cached user. It starts over a new main screen in a cleared task, so no
                // earlier screen is left behind it; finish() then removes this screen.
                YouNongApplication.curUserInfo = null;
                BusinessSPUtil.getInstance(SettingActivity.this).setLoginToken(null);
                BusinessSPUtil.getInstance(SettingActivity.this).setLoginTokenHead(null);
                BusinessSPUtil.getInstance(getApplicationContext()).setWeixin(false);
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent home = new Intent(SettingActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivities(new Intent[]{home, intent});
                finish();
                break;
            case R.id.edit_info:
                Intent intent1 = new Intent(SettingActivity.this, EditPersionActivity.class);
                intent1.putExtra("users", user);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent1, 1);
                break;
            case R.id.address:
                startActivity(new Intent(SettingActivity.this, AddressManageActivity.class));
                break;
            case R.id.wechat:
                // Tapping a bound account does nothing.
                if (TextUtils.isEmpty(user.getWxOpenId())) {
                    if (!mWXapi.isWXAppInstalled()) {
                        Toast.makeText(SettingActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for authorization to read the user's profile.
                    req.scope = "snsapi_userinfo";
                    mWXapi.sendReq(req);
                    // This screen closes as soon as the request has been sent.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any other result code leaves the shown name and the user as they were.
            if (resultCode == 3) {
                vName.setText(data.getStringExtra("result"));
                // The edited profile, under "users", is what the next edit starts from.
                user = (UserBean) data.getSerializableExtra("users");
            }
        }
    }

    private void registerToWX() {
        // false turns off the SDK's app signature check.
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWXapi.registerApp(WX_APP_ID);
    }

}
