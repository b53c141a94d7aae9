package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final StringBuilder query = new StringBuilder();

    /** Appended to the query as it is, like the other parameters the app writes into its URLs. */
    public GetBuilder addParams(String key, String value) {
        query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(value);
        return this;
    }

    @Override
    public RequestCall build() {
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        return new RequestCall(request.url(HttpUrl.get(full)).get().build());
    }
}
