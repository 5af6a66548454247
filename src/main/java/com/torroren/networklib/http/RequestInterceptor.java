package com.torroren.networklib.http;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp interceptor that lets the app's {@link GlobalHttpHandler} change each request before it
 * is sent and see each textual response body before it is parsed.
 */
public class RequestInterceptor implements Interceptor {

    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            // Whatever the handler returns is sent in place of the original request.
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        Response response = chain.proceed(request);
        // With no handler the response is passed on untouched and its body is never read.
        if (mHandler == null) {
            return response;
        }
        ResponseBody body = response.body();
        String bodyString = null;
        // Only textual bodies are read; a binary or untyped body leaves bodyString null for the
        // handler. The peek copies the whole body into memory.
        if (body != null && isParseable(body.contentType())) {
            // peekBody leaves the original body unread for the converter.
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        // The handler's return value is the response the caller receives.
        return mHandler.onHttpResultResponse(bodyString, chain, response);
    }

    /**
     * True for a JSON media type (application/json, ...+json).
     */
    public static boolean isJson(@Nullable MediaType mediaType) {
        // Matches any subtype that contains "json", e.g. "vnd.api+json".
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }

    private static boolean isParseable(@Nullable MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // A null subtype is treated as empty so that the contains checks below cannot fail.
        String subtype = mediaType.subtype() == null ? "" : mediaType.subtype().toLowerCase();
        return "text".equalsIgnoreCase(mediaType.type()) || isJson(mediaType)
                || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
