/*
 * Receives WeChat's callback intents through IWXAPI.handleIntent, both on creation and in
 * onNewIntent when the screen is reused. A granted SendAuth code goes to getToken; a token with an
 * openid goes on to getUserInfo, and a profile with an openid starts WeiXinCodeActivity. Each step
 * runs only if the previous reply parsed and carried an openid. Any HTTP error, parse failure or
 * empty openid ends in failed(), which shows a toast and closes the screen.
 */
package com.main.youBuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.main.youBuy.login.PhoneLoginActivity;
import com.main.youBuy.login.WeiXinCodeActivity;
import com.main.youBuy.login.entiry.WeiXinToken;
import com.main.youBuy.login.entiry.WeiXinUserInfo;
import com.main.youBuy.net.Consts;
import com.main.youBuy.util.StaticConstantClass;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat answers here. A granted SendAuth (login, or "bind WeChat" in Settings) is exchanged at
 * WeChat's sign-in service for a token and then the user's info, which WeiXinCodeActivity binds
 * to a phone. Any other answer (a share, a cancel, a refusal) just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance and reused by onNewIntent.
        mWXapi = WXAPIFactory.createWXAPI(this, StaticConstantClass.APP_ID, false);
        mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updated so that later getIntent calls return the newest callback.
        setIntent(intent);
        mWXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must pass; a cancel or a refusal closes the screen without the failure
        // toast. The type check is what makes the cast to SendAuth.Resp hold.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getToken(String code) {
        // Trades the one-time code for an access token and openid with the authorization_code
        // grant.
        OkHttpUtils.get().url(Consts.wxBaseUrl + "sns/oauth2/access_token")
                .addParams("appid", StaticConstantClass.APP_ID)
                .addParams("secret", PhoneLoginActivity.WX_APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build().execute(new GsonCallback<WeiXinToken>(WeiXinToken.class) {
            @Override
            public void onResponse(WeiXinToken token, int id) {
                // Gson returns null for an empty body, so a null token counts as failure just like
                // a missing openid.
                if (token == null || TextUtils.isEmpty(token.getOpenid())) {
                    failed();
                } else {
                    getUserInfo(token);
                }
            }
        });
    }

    private void getUserInfo(final WeiXinToken token) {
        OkHttpUtils.get().url(Consts.wxBaseUrl + "sns/userinfo")
                .addParams("access_token", token.getAccess_token())
                .addParams("openid", token.getOpenid())
                .build().execute(new GsonCallback<WeiXinUserInfo>(WeiXinUserInfo.class) {
            @Override
            public void onResponse(WeiXinUserInfo info, int id) {
                if (info == null || TextUtils.isEmpty(info.getOpenid())) {
                    failed();
                } else {
                    // Copies the token into the profile so WeiXinCodeActivity receives both in the
                    // single "WXData" extra.
                    info.setAccess(token.getAccess_token());
                    startActivity(new Intent(WXEntryActivity.this, WeiXinCodeActivity.class).putExtra("WXData", info));
                    // Closing after the start keeps this screen out of the back stack.
                    finish();
                }
            }
        });
    }

    private void failed() {
        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    private abstract class GsonCallback<T> extends Callback<T> {
        private final Class<T> mClass;

        GsonCallback(Class<T> cls) {
            mClass = cls;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            // A new Gson parses each body into the class given at construction; malformed JSON
            // throws here instead of returning a result.
            return new Gson().fromJson(response.body().string(), mClass);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network or parse failures from either request land here and close the screen through
            // failed().
            failed();
        }
    }
}
