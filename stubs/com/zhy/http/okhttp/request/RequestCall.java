// Stand-in for the okhttputils library (com.zhy.http.okhttp): written from this project's callers.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: optional per-request timeouts (milliseconds), then execute(callback) sends it
 * asynchronously. A 2xx reply goes to onResponse with the body text; a failure, a cancel
 * ("java.io.IOException: Canceled") or another status goes to onError. Both run on the main
 * thread.
 */
public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        this.connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        this.readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        this.writeTimeOut = ms;
        return this;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        // Every callback gets id 0 here, whereas the library passes the id set on the request
        // builder, which is 0 only when none was set.
        final int id = 0;
        // Only onError or onResponse is called here, whereas the library also calls the callback's
        // onBefore before sending and onAfter after the result.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        final IOException canceled = new IOException("Canceled");
                        utils.runOnMain(() -> callback.onError(call, canceled, id));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        final IOException failed = new IOException("request failed, response code is: " + response.code());
                        utils.runOnMain(() -> callback.onError(call, failed, id));
                        return;
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    utils.runOnMain(() -> callback.onResponse((Object) body, id));
                } catch (final IOException e) {
                    utils.runOnMain(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
