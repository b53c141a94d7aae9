package com.main.youBuy.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the reply into the type that the anonymous subclass names, e.g. ResultData&lt;List&lt;OrderBean&gt;&gt;.
 */
public abstract class ResponseCallback<T> extends BaseCallback<T> {

    private static final Gson GSON = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(response.body().string(), type);
    }
}
