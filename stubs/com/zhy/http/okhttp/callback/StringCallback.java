// Stand-in for the okhttputils library (com.zhy.http.okhttp): written from this project's callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Result of a request, called on the main thread: the response body as text, or the failure.
 * Callers override either onResponse(String, int) or onResponse(Object, int); the second is
 * what the request calls, and by default it hands the text on to the first.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
