package com.main.youBuy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.main.youBuy.YouNongApplication;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.login.entiry.UserInfo;

/**
 * What the app keeps on the device: the member's phone and password for the silent login, the token pair of
 * the Authorization header, the WeChat login flag and openId, and the agreement to the permission notice.
 */
public class BusinessSPUtil {

    private static final String FILE_NAME = "business";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_HEAD = "token_head";
    private static final String KEY_WEIXIN = "weixin";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_PERMISSION = "permission";

    private final SharedPreferences sp;

    private BusinessSPUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so a wrapper over it can be made on each call. */
    public static BusinessSPUtil getInstance(Context context) {
        return new BusinessSPUtil(context == null ? YouNongApplication.getContext() : context);
    }

    public UserInfo getUser() {
        String userName = sp.getString(KEY_USER_NAME, null);
        if (userName == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.setUserName(userName);
        user.setPassword(sp.getString(KEY_PASSWORD, null));
        return user;
    }

    public void setUser(UserInfo user) {
        sp.edit().putString(KEY_USER_NAME, user == null ? null : user.getUserName())
                .putString(KEY_PASSWORD, user == null ? null : user.getPassword()).apply();
    }

    /** A stored phone and password log in at launch while the member has not logged out (which clears the token). */
    public boolean isLogin(UserInfo user) {
        return user != null && !TextUtils.isEmpty(user.getUserName()) && !TextUtils.isEmpty(user.getPassword())
                && !TextUtils.isEmpty(getLoginToken());
    }

    public String getLoginToken() {
        return sp.getString(KEY_TOKEN, null);
    }

    public void setLoginToken(LoginBean bean) {
        sp.edit().putString(KEY_TOKEN, bean == null ? null : bean.getToken()).apply();
    }

    public String getLoginTokenHead() {
        return sp.getString(KEY_TOKEN_HEAD, null);
    }

    public void setLoginTokenHead(LoginBean bean) {
        sp.edit().putString(KEY_TOKEN_HEAD, bean == null ? null : bean.getTokenHead()).apply();
    }

    public boolean getWeixin() {
        return sp.getBoolean(KEY_WEIXIN, false);
    }

    public void setWeixin(boolean weixin) {
        sp.edit().putBoolean(KEY_WEIXIN, weixin).apply();
    }

    public String getOpenId() {
        return sp.getString(KEY_OPEN_ID, null);
    }

    public void setOpenId(String openId) {
        sp.edit().putString(KEY_OPEN_ID, openId).apply();
    }

    public String getPermission() {
        return sp.getString(KEY_PERMISSION, null);
    }

    public void setPermission(String permission) {
        sp.edit().putString(KEY_PERMISSION, permission).apply();
    }
}
