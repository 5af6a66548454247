package com.torroren.networklib.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's hook into every HTTP call made through the framework's OkHttp client.
 */
public interface GlobalHttpHandler {

    /**
     * Gets the response body as a string before the caller parses it; returns the response to hand
     * on (the same one, or a new one).
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /**
     * Gets the request before it is sent; returns the request to send (e.g. with tokens/headers).
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
