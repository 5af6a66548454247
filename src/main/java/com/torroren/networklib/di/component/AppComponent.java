/*
 * Builds the framework's shared objects once, from a Builder that has checked its required fields.
 * The constructor wires them in order: one Gson, an OkHttp client whose interceptor passes every
 * call through the optional GlobalHttpHandler, a Retrofit over that client and Gson, a
 * RepositoryManager over that Retrofit, an RxErrorHandler that logs and toasts failures, and an
 * AppManager. Each getter returns the same instance on every call, so all callers share one object
 * graph.
 */
package com.torroren.networklib.di.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torroren.networklib.http.GlobalHttpHandler;
import com.torroren.networklib.http.RequestInterceptor;
import com.torroren.networklib.integration.AppManager;
import com.torroren.networklib.integration.RepositoryManager;
import com.torroren.networklib.mvp.IRepositoryManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The framework's object graph, made once by the Application:
 * {@code new AppComponent.Builder(app).baseUrl(url).globalHttpHandler(handler).build()}.
 */
public final class AppComponent {

    /**
     * Log tag used when a failed request is logged.
     */
    private static final String TAG = "AppComponent";

    private final Application mApplication;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final AppManager mAppManager;
    /**
     * Starts empty; it is filled only by callers that write into the map returned from extras().
     */
    private final Map<String, Object> mExtras = new HashMap<>();

    /**
     * Runs only from Builder.build(), after application and baseUrl have been checked for null.
     */
    private AppComponent(Builder builder) {
        mApplication = builder.application;
        mGson = new Gson();
        // Connect, read and write each time out after 10 seconds. With no handler set,
        // RequestInterceptor gets null and returns each request and response unchanged.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(builder.globalHttpHandler))
                .build();
        // The converter gets mGson, so response bodies are parsed by the same Gson that gson()
        // returns. The RxJava2 adapter lets service methods return RxJava 2 types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .build();
        // Every service and repository handed out later comes from this one Retrofit.
        mRepositoryManager = new RepositoryManager(retrofit);
        // Every error given to this handler is logged with its stack trace and then shown as a
        // short toast.
        mRxErrorHandler = new RxErrorHandler(mApplication, new ResponseErrorListener() {
            @Override
            public void handleResponseError(final Context context, Throwable t) {
                Log.w(TAG, "request failed", t);
                // Falls back to the class name when there is no message; for example, a
                // SocketTimeoutException made without a message shows "SocketTimeoutException".
                final String text = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
                Runnable toast = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                };
                // A Toast needs a thread with a Looper, and errors can arrive on a background
                // thread, so off the main thread the toast is posted to the main Looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    toast.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(toast);
                }
            }
        });
        // The AppManager constructor registers Activity lifecycle callbacks and becomes the
        // instance returned by AppManager.getAppManager(). Building a second AppComponent would
        // replace that instance and register another set of callbacks.
        mAppManager = new AppManager(mApplication);
    }

    @NonNull
    public Application application() {
        return mApplication;
    }

    @NonNull
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @NonNull
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @NonNull
    public AppManager appManager() {
        return mAppManager;
    }

    /**
     * Free storage shared by the whole app (e.g. objects that the app's lifecycles put there).
     */
    @NonNull
    public Map<String, Object> extras() {
        return mExtras;
    }

    @NonNull
    public Gson gson() {
        return mGson;
    }

    public static final class Builder {
        private final Application application;
        private String baseUrl;
        private GlobalHttpHandler globalHttpHandler;

        public Builder(@NonNull Application application) {
            this.application = application;
        }

        /**
         * The Retrofit base URL (ending in '/').
         */
        public Builder baseUrl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * The app's hook that sees every request and response.
         */
        public Builder globalHttpHandler(@Nullable GlobalHttpHandler globalHttpHandler) {
            this.globalHttpHandler = globalHttpHandler;
            return this;
        }

        /**
         * Builds the graph and registers the Activity lifecycle callbacks of the AppManager.
         */
        public AppComponent build() {
            if (application == null) {
                throw new IllegalStateException("application is required");
            }
            // globalHttpHandler has no such check; it may stay null.
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl is required");
            }
            return new AppComponent(this);
        }
    }
}
