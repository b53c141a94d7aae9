/*
 * Gives onError an empty body, so subclasses may leave failures unhandled.
 */
package com.main.youBuy.net;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public abstract class BaseCallback<T> extends Callback<T> {
    @Override
    public void onError(Call call, Exception e, int id) {
    }
}
