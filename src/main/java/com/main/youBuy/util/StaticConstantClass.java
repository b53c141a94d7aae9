package com.main.youBuy.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class StaticConstantClass {

    /** The app's id on WeChat's open platform, given when the app is registered there. */
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    public static IWXAPI api;

    public static void initWeiXin(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }
}
