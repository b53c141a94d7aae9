package com.main.youBuy.net;

public class Consts {

    /**
     * Not final, so it can be changed at runtime. It ends with a slash because endpoint paths are
     * appended without one.
     */
    public static String baseUrl = "https://api.mall.example/";
    /** WeChat's sign-in service, where the code of a WeChat login is exchanged; changeable like baseUrl. */
    public static String wxBaseUrl = "https://api.weixin.qq.com/";
    public static final String GOODS_LIST_NAME = "event_key_goodName";
    public static final String GOODS_LIST_ID = "event_key_goodId";

    public static final class Event_Key {
        public static final String WEB_URL = "event_key_webview";
        public static final String GOODS_DETAILS = "event_key_goods_detail";
    }
}
