package com.torroren.android.app.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.main.helper.LogHelper;

/**
 * 登录拦截器
 *
 */
@Interceptor(name = "loginInterceptor", priority = 1)
public class LoginInterceptor implements IInterceptor {

    /**
     * Lets navigation continue only when a saved login result exists. Otherwise it interrupts the
     * route and opens "/device/login".
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The login route itself is always let through.
        if("/device/login".equals(postcard.getPath())
                || CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()) !=null){
            callback.onContinue(postcard);
        }else{
            callback.onInterrupt(null);
            // Navigating to the login page passes through the interceptors again, so the login path
            // is let through by the path check above.
            ARouter.getInstance()
                    .build("/device/login")
                    .navigation();
        }
    }

    @Override
    public void init(Context context) {
        LogHelper.e("LoginInterceptor", "路由登录拦截器初始化成功");
    }
}
