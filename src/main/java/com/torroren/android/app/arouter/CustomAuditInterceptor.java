/*
 * Lets routed navigation through only when the path is exempt or the logged-in customer holds an
 * approved buyer or seller identity. Otherwise it shows a toast on the main thread and interrupts.
 * ARouter calls init first to fill the exemption map, then calls process for each navigation.
 * process reloads the stored login result on every call and does not check it for null.
 * LoginInterceptor, registered with priority 1, interrupts navigation when no login result is
 * stored.
 */
package com.torroren.android.app.arouter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.LoginData;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户资质审批拦截器
 *
 */
@Interceptor(name = "customAuditInterceptor", priority = 3)
public class CustomAuditInterceptor implements IInterceptor {

    /**
     * Only the keys are consulted, through containsKey, so each value just repeats its key.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Overwritten at the start of every process call, so it only reflects the latest navigation.
     */
    LoginData.LoginResult loginResult = null;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        LogHelper.e("path","path=="+path);
        loginResult = CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext());

        // Continue when custom_info is present and either type 1 has buyerStatus 1 or type 3 has
        // sellerStatus 1. For example, type 3 with sellerStatus 0 fails here and gets the
        // seller-pending toast below.
        if(map.containsKey(path) || (loginResult.custom_info != null && ((loginResult.type == 1 && loginResult.buyerStatus == 1)
                || (loginResult.type == 3 && loginResult.sellerStatus == 1)))){
            callback.onContinue(postcard);
        }else{
            if(loginResult.custom_info != null && loginResult.type == 1 && loginResult.buyerStatus != 1){
                showToast("采购商申请中，请耐心等待！");
                callback.onInterrupt(null);
            }else if(loginResult.custom_info != null && loginResult.type == 3 && loginResult.sellerStatus != 1){
                showToast("供应商申请中，请耐心等待！");
                callback.onInterrupt(null);
            }else{
                // Reached when custom_info is null or type is neither 1 nor 3, so no identity has
                // been applied for.
                showToast("请先申请所需身份！");
                callback.onInterrupt(null);
            }
        }
    }

    /**
     * The interceptor runs on ARouter's thread, so the toast is shown on the main thread.
     */
    private void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> AlertHelper.getInstance(SgyApplication.getInstance().getContext()).showToast(text));
    }

    /**
     * Entries added here are the only exempt paths.
     */
    @Override
    public void init(Context context) {
        //免审核的页面
        map.put("/home/page",
                "/home/page");
        map.put("/supervise/agriculturalpolicy/home",
                "/supervise/agriculturalpolicy/home");
        LogHelper.e("customAuditInterceptor", "路由客户审核验证拦截器初始化成功");
    }
}
