/*
 * Shows a splash screen and, after a short delay, routes the user according to stored state. A
 * first launch goes to the guide pages, incomplete saved credentials go to a visitor or login
 * screen, and complete ones trigger an automatic login through LoginPresenter. initData starts a
 * 1250 ms main-thread timer whose callback reads the first-launch flag and the stored login info.
 * getMLoginDate adds device and version details before handing the login to the presenter.
 * handleMessage then uses the message's what and arg1 to open the main screen, an activation or
 * registration-result screen, a delayed rerun of the routing, or the login screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.SharedPreHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 类描述：欢迎页，根据情况进入主页或功能引导页
 */
public class WelcomeActivity extends BaseActivity<LoginPresenter> implements IView{
    @BindView(R.id.ll_logo)
    ImageView ll_logo;
    private RxErrorHandler mErrorHandler;
    private RxPermissions mRxPermissions;
    /**
     * Handle of the splash delay, kept so onDestroy can cancel it and no screen opens after this
     * activity is gone.
     */
    private Disposable mSplashTimer;

    /**
     * Read once in initData from the saved preference. In both delay callbacks, false sends the
     * user to the guide pages and true to the stored-login check.
     */
    private boolean isFirstFlag;
    Context context;
    /**
     * Saved credentials loaded by a delay callback. getMLoginDate writes device fields into this
     * same object, so it must be loaded and non-null before that call.
     */
    LoginData.LoginInfo loginInfo;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept because the preference, config and presenter calls, here and inside the timer
        // callbacks, all take a Context.
        context=this;
        ArtUtils.statuInScreen(this, true);
        isFirstFlag= SharedPreHelper.getBooleanSF(context,"SGY_IS_LOGIN_FRIST");
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if ("示例品牌甲".equals("示例品牌甲")){
            options.error(R.drawable.welcomesgy);
        }else if ("示例品牌乙".equals("示例品牌甲")){
            options.error(R.drawable.wl_welcomelogo);
        }else{
            options.error(R.drawable.welcomelogo);
        }
        // The delay is observed on the main thread because the callback starts activities and
        // finishes this one.
        mSplashTimer = Observable.timer(1250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (!isFirstFlag){//第一次打开app
                            Intent intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ArtUtils.startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }else{//不是第一次打开app
                            try{
                                loginInfo= CommDateGlobal.getLoginInfo(context);
                                // Null info, or an empty username or password, counts as
                                // incomplete, so the visitor screen opens and no automatic login
                                // is tried.
                                if(loginInfo==null||ComCheckhelper.isNullOrEmpty(loginInfo.username)||ComCheckhelper.isNullOrEmpty(loginInfo.password)){//信息不全，进入游客登录界面
                                    Intent intent = new Intent(WelcomeActivity.this, VisitorMainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ArtUtils.startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                }else{//信息全，免登陆
                                    getMLoginDate();
                                }
                            }catch (Exception e) {//信息有问题
                                CommDateGlobal.setLoginResultInfo(context,null);
                                Intent intent = new Intent(WelcomeActivity.this, VisitorMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ArtUtils.startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            }
                        }
                    }
                });

    }

    @Override
    public void initListener() {

    }
    /**
     * Completes the stored credentials for the login request. mobile is copied from username,
     * version is the app version code as text, coordinates are sent empty, and device id and phone
     * agent come from the project config and the device. This activity is not finished here, so it
     * stays open until a returned message routes it on.
     */
    void getMLoginDate() {
        int vercode = ComCheckhelper.getVerCode(context);
        loginInfo.mobile = loginInfo.username;
        loginInfo.version = vercode+"";
        loginInfo.lat = "";
        loginInfo.lng = "";
        loginInfo.deviceId = CommDateGlobal.getProjectConfig(context).deviceId;
        loginInfo.mobileConfigure = ComCheckhelper.getPhoneAgent(context);
        mPresenter.loginOld(context, loginInfo, Message.obtain(this, new Object[]{true, mRxPermissions}));
    }

    private void onLogin(String account, String password) {
    }

    /**
     * Builds the LoginPresenter from the application component reached through this activity.
     */
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * The back key opens the old login screen, finishes this one and returns true so the event is
     * consumed. Other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ArtUtils.startActivity(LoginOldActivity.class);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    /**
     * Disposing the splash timer stops its callback from opening a screen after this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mSplashTimer != null) {
            mSplashTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Dispatches on what. A value of 1 goes straight to the main screen, 3 and 4 branch further on
     * arg1, and any other value is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                initMainActivity();
                break;
            case 3:
                // For arg1 10101 (the saved login was refused) the login screen is opened and, as on
                // every other route, this activity is finished.
                if(msg.arg1==10101) {//不存在站点
                    ArtUtils.startActivity(LoginOldActivity.class);
                    finish();
                    break;
                }
                final LoginData.CurSiteSub cursiteSub = (LoginData.CurSiteSub)msg.obj;
                // Any other arg1 reruns the start-up routing after 2000 ms. Unlike the splash
                // callback, incomplete or unreadable credentials here lead to the login screen
                // rather than the visitor screen.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                if (!isFirstFlag){//第一次打开app
                                    Intent intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ArtUtils.startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                }else{//不是第一次打开app
                                    try{
                                        loginInfo= CommDateGlobal.getLoginInfo(context);
                                        LogHelper.e("curry===","loginInfo.username=1="+loginInfo.username);
                                        if(loginInfo==null|| ComCheckhelper.isNullOrEmpty(loginInfo.username)||ComCheckhelper.isNullOrEmpty(loginInfo.password)){//信息不全，进入正常登录界面
                                            Intent intent = new Intent(WelcomeActivity.this, LoginOldActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ArtUtils.startActivity(intent);
                                            finish();
                                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                        }else{//信息全，免登陆
                                            getMLoginDate();
                                        }
                                    }catch (Exception e) {//信息有问题
                                        CommDateGlobal.setLoginResultInfo(context,null);
                                        Intent intent = new Intent(WelcomeActivity.this, LoginOldActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ArtUtils.startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                    }
                                }
                            }
                        });
                break;
            case 4:
                // arg1 1927 carries a confirmation result in obj. Every other arg1 skips this
                // block and reaches the failure handling after it.
                if (msg.arg1 == 1927) {
                    LoginData.ComfireStateResult parm = (LoginData.ComfireStateResult) msg.obj;
                    // A null result or a non-zero custom_id goes to the main screen without
                    // reading the other fields.
                    if (parm == null || parm.custom_id != 0) {
                        initMainActivity();
                        break;
                    }
                    // The fields are compared as strings, and both must be non-null because equals
                    // is called on them. For example, "1" with "0" opens activation with the
                    // mobile number, "1" with "1" opens the registration-result screen with type
                    // "1", and any other pair reaches the main screen.
                    if (parm.from_excel.equals("1") && parm.confirm_status.equals("0")) {   //待激活
                        Intent intent = new Intent(this, InitializeActivity.class);
                        intent.putExtra("mobile", parm.mobile);
                        ArtUtils.startActivity(intent);
                        finish();
                        break;
                    }
                    if (parm.from_excel.equals("1") && parm.confirm_status.equals("1")) {   //待核实
                        Intent intent = new Intent(this, RegisterSuccessActivity.class);
                        intent.putExtra("type", "1");
                        ArtUtils.startActivity(intent);
                        finish();
                        break;
                    }
                    initMainActivity();
                    break;
                }
                // Failure path: the remembered-password flag is turned off and the stored login
                // result cleared before the login screen opens. This is the reverse of what
                // initMainActivity sets.
                SharedPreHelper.setBooleanSF(context,"SGY_REMIND_PWD", false);
                CommDateGlobal.setLoginResultInfo(context,null);
                Intent intent = new Intent(this, LoginOldActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ArtUtils.startActivity(intent);
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }
    /**
     * Shared end point for the paths above that reach the main screen. It sets the
     * remembered-password flag to true, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
     * finishes this screen with the same slide animation as the other routes.
     */
    void initMainActivity() {
        SharedPreHelper.setBooleanSF(context,"SGY_REMIND_PWD",true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * Requests permission data for the logged-in user: uid is the stored login result's id as
     * text, and relations asks only for router_info. A saved login result must exist, since its id
     * is read directly.
     */
    public void getAuthority() {
        AuthorityData.getCustomMessage parm = new AuthorityData.getCustomMessage();
        parm.uid = CommDateGlobal.getLoginResultInfo(context).id + "";
        String[] relations = {"router_info"};
        parm.relations = relations;
        mPresenter.getAuthority(context,Message.obtain(this),parm);
    }

    /**
     * Asks the presenter for the account's confirmation state by the stored login result's id.
     * Like getAuthority, this needs a saved login result to be present.
     */
    public void getUserState() {
        LoginData.ComfireState parm = new LoginData.ComfireState();
        parm.id = CommDateGlobal.getLoginResultInfo(context).id + "";
        mPresenter.getComfireState(context, Message.obtain(this), parm);
    }
}
