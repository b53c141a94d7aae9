package com.main.youBuy.util;

import android.content.Context;

import com.main.youBuy.YouNongApplication;

public class StringUtils {

    /** The search history file, under the app's own files folder. */
    public static final String HISTORY_COLLECT_PATH = "search_history";

    /** A value handed from one screen to the next through YouNongApplication.mHashMap; it is read once. */
    public static Object getMapValue(String key) {
        return YouNongApplication.mHashMap.remove(key);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
