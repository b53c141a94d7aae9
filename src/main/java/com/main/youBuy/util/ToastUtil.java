/*
 * Shows short or long toasts through the application context, so callers need no Activity at hand.
 */
package com.main.youBuy.util;

import android.widget.Toast;

import com.main.youBuy.YouNongApplication;

public class ToastUtil {

    public static void showShort(String text) {
        Toast.makeText(YouNongApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(YouNongApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
