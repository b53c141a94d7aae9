package com.main.youBuy;

import android.app.Application;
import android.content.Context;

import com.main.youBuy.login.entiry.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class YouNongApplication extends Application {

    /** The member logged in during this run, null when logged out. */
    public static LoginBean curUserInfo;
    /** Values handed from one screen to the next, such as the tab MainActivity shows on its return. */
    public static Map<String, Object> mHashMap = new HashMap<>();
    public static int SCREEN_W;

    /** The object store that avatars are uploaded to, as common/policy gives it. */
    public static String ALIYUN_ACCESS_KEY_ID;
    public static String ALIYUN_ACCESS_KEY_SECRET;
    public static String ALIYUN_END_POINT;
    public static String ALIYUN_BUCKET;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SCREEN_W = getResources().getDisplayMetrics().widthPixels;
    }

    public static Context getContext() {
        return context;
    }
}
