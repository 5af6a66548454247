// Stand-in for the okhttputils library (com.zhy.http.okhttp): written from this project's callers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/** Shared part of the request builders: url, tag and headers. */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

    /**
     * There is no id(int) setter here, unlike the library's builder, so every callback in this
     * stub sees id 0.
     */
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B tag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addHeader(String key, String value) {
        headers.put(key, value);
        return (B) this;
    }

    public abstract RequestCall build();

    protected Request.Builder requestBuilder() {
        Request.Builder b = new Request.Builder().url(url);
        if (tag != null) {
            b.tag(tag);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.addHeader(e.getKey(), e.getValue());
        }
        return b;
    }
}
