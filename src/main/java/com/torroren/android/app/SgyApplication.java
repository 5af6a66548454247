package com.torroren.android.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.kingja.loadsir.core.LoadSir;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.ErrorCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.app.callback.PlaceholderCallback;
import com.torroren.networklib.base.App;
import com.torroren.networklib.di.component.AppComponent;

import org.litepal.LitePal;

/**
 * 应用入口：建立网络框架的 AppComponent，再交给 AppLifecyclesImpl 完成其余初始化。
 */
public class SgyApplication extends Application implements App {

    private static SgyApplication instance;

    private AppComponent mAppComponent;
    private AppLifecyclesImpl mAppLifecycles;

    public static SgyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppLifecycles = new AppLifecyclesImpl();
        mAppLifecycles.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAppComponent = new AppComponent.Builder(this)
                .baseUrl(ApiConfig.BASE_URL)
                .globalHttpHandler(new GlobalHttpHandlerImpl(this))
                .build();
        mAppLifecycles.onCreate(this);

        // 分享/登录 SDK 的全局 Context（DBAssetsSql 经 DeviceConfig.context 读取）
        UMShareAPI.get(this);
        // 路由（拦截器与 @Route 页面）
        ARouter.init(this);
        // 本地数据库（地址库、购物车）
        LitePal.initialize(this);
        // 列表页的加载/空/错误状态
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new PlaceholderCallback())
                .commit();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppLifecycles != null) {
            mAppLifecycles.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
