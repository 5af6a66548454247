/*
 * Runs a screen that either registers a new account from a phone number, password and SMS code,
 * or, when started with the "type" extra "1", confirms an existing user with the same form. The
 * phone number is checked before an SMS code is requested, and a 60-second countdown then locks
 * the send label until it ends or the presenter reports a failure. Submitting validates every
 * field, builds a RegisterData.AddRegisterInfo and sends it through LoginPresenter. The presenter
 * answers through handleMessage, whose message.what codes choose the next step: toast, login,
 * follow-up request or a jump to another screen. The phone and pwd fields keep the submitted
 * values so the later login calls can reuse them.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.Constant;
import com.torroren.android.main.db.DBAssetsSql;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgCodeData;
import com.torroren.android.main.mvp.entity.RegisterData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.utils.PermissionUtil;
import com.torroren.networklib.utils.SharedPreHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements IView so the presenter can call back into handleMessage, showMessage and hideLoading;
 * each Message.obtain(this) passed to the presenter routes its reply here.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements IView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.img_account)
    ImageView mImgAccount;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_clean_account)
    ImageView mIvCleanAccount;
    @BindView(R.id.img_pw)
    ImageView mImgPw;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_see_password)
    ImageView mIvSeePassword;
    @BindView(R.id.img_ensure_pw)
    ImageView mImgEnsurePw;
    @BindView(R.id.et_ensure_password)
    EditText mEtEnsurePassword;
    @BindView(R.id.iv_see_ensure_password)
    ImageView mIvSeeEnsurePassword;
    @BindView(R.id.img_verification_code)
    ImageView mImgVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.ll_bottom_text)
    LinearLayout mLlBottomText;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Taken from the app component in checkPermission and handed to PermissionUtil along with
     * mRxPermissions.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Created in checkPermission and later passed inside the login Message, so onLogin relies on
     * initData having run first.
     */
    private RxPermissions mRxPermissions;
    Context context;
    /**
     * Set by loadingData and read again by onLogin after registration or confirmation succeeds.
     */
    String pwd;
    /**
     * Same lifetime as pwd; onLogin sends it as both username and mobile.
     */
    String phone;
    /**
     * Built on each submit; confirmInfo sends this same object, so it must have been filled by
     * loadingData before that reply arrives.
     */
    RegisterData.AddRegisterInfo registerInfo;
    /**
     * Read from the launching Intent; "1" selects confirm mode and changes the button text, the
     * SMS template and which request submit sends.
     */
    String type;
    LoginData.LoginInfo loginInfo;


    /**
     * Supplies the layout resource, which BaseActivity inflates before the bound views are used in
     * initData.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register_type;
    }

    /**
     * Sets up the screen once the views are bound: status bar colour, mode, background image, link
     * underlines, permissions and a one-time asset SQL run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ConfigSystemBarUtils.initSystemBar(RegisterActivity.this, Color.parseColor("#68C268"));
        context = this;
        type = getIntent().getStringExtra("type");
        // Confirm mode relabels the button and hides the bottom agreement row, so the agreement
        // and privacy links can't be reached in this mode.
        if (type != null && type.equals("1")) {
            mBtnRegister.setText("确认修改");
            mLlBottomText.setVisibility(View.GONE);
        }
        // The send label starts enabled; the countdown disables it while running.
        mTvTimeCount.setEnabled(true);

        // Must run before any login call, because it creates the mRxPermissions that onLogin
        // places in its Message.
        checkPermission();
        // The background image is loaded only when the site info has a login_page value; Glide
        // shows the loading drawable while fetching and falls back to logorreg on error.
        if (CommDateGlobal.getSiteResultInfo(context).login_page != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.logorreg);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(CommDateGlobal.getSiteResultInfo(context).login_page).into(mIvBg);
        }
        // The saved flag decides below whether the bundled asset SQL still has to be run.
        boolean isAddressSave = SharedPreHelper.getBooleanSF(context, Constant.SGY_ADDRESS_ISSAVE);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Runs the asset SQL on a new thread so database work stays off the main thread; a true
        // flag skips it, and any error is ignored by the empty onError.
        Maybe.just(isAddressSave)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new MaybeObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean isOk) {

                        if (!isOk) {
                            DBAssetsSql.executeAssetsSQL(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wires every click and text listener; most use NoDoubleClickListener so a quick second tap
     * does not send a second request.
     */
    @Override
    public void initListener() {
        // The send label first validates the phone number, then requests the code and starts the
        // countdown.
        mTvTimeCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                downTimeHelper();
            }
        });
        // Submitting runs the full field check in loadingData before any network call.
        mBtnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                loadingData();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the service agreement in WebActivity, with the page address and title passed as
        // extras.
        mTvAgreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("intoPage", "register");
                intent.putExtra("url", "http://dev.platform.example/setting/clause/index");
                intent.putExtra("titleName", "服务协议");
                ArtUtils.startActivity(intent);
            }
        });
        // Opens the privacy page in WebActivity; it passes the "target" extra where the agreement
        // link passes "intoPage".
        tvPrivacy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("target", "privacy");
                intent.putExtra("url", "privacy.html");
                intent.putExtra("titleName", "隐私政策");
                ArtUtils.startActivity(intent);
            }
        });
        // The three watchers only toggle the helper icon next to each field.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows only if the field is non-empty and the countdown field count is
                // above zero; count stays at 60 in this class, so in practice only emptiness
                // decides.
                if (!"".equals(mEtAccount.getText().toString()) && count > 0) {
                    mIvCleanAccount.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanAccount.setVisibility(View.GONE);
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(mEtPassword.getText().toString()) && count > 0) {
                    mIvSeePassword.setVisibility(View.VISIBLE);
                } else {
                    mIvSeePassword.setVisibility(View.GONE);
                }
            }
        });
        mEtEnsurePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(mEtEnsurePassword.getText().toString()) && count > 0) {
                    mIvSeeEnsurePassword.setVisibility(View.VISIBLE);
                } else {
                    mIvSeeEnsurePassword.setVisibility(View.GONE);
                }
            }
        });
        // Clears the account and both password fields together, so a new number never keeps the
        // old passwords.
        mIvCleanAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mEtAccount.setText("");
                mEtPassword.setText("");
                mEtEnsurePassword.setText("");
            }
        });
        mIvSeePassword.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The icon's selected state records whether the password is shown: selected means
                // plain text, and tapping again goes back to the masked password type.
                if (mIvSeePassword.isSelected()) {
                    mIvSeePassword.setSelected(false);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvSeePassword.setSelected(true);
                    // Setting the input type resets the field's text display, so the same
                    // characters switch between masked and plain.
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        mIvSeeEnsurePassword.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mIvSeeEnsurePassword.isSelected()) {
                    mIvSeeEnsurePassword.setSelected(false);
                    mEtEnsurePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvSeeEnsurePassword.setSelected(true);
                    mEtEnsurePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
    }

    /**
     * Also sets how many ticks the timer emits: take(count + 1) yields 61 values, 0 through 60.
     */
    int count = 60; // 倒计时秒数
    /**
     * True while a countdown is running; a failure reply (case 3) clears it so the remaining ticks
     * show the send text instead of seconds.
     */
    boolean isDownFlag = false;

    /**
     * Validates the phone, asks for the code, then drives the label with an RxJava timer; the
     * timer starts without waiting for the code request to succeed.
     */
    void downTimeHelper() {
        String phone = mEtAccount.getText().toString();
        // Empty and badly formatted numbers stop here with a toast, so no code request is sent and
        // no countdown starts.
        if (ComCheckhelper.isNullOrEmpty(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机不能为空!");
            return;
        }
        if (!ComCheckhelper.isTelNum(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机格式不正确!");
            return;
        }
        // 获取手机验证码
        getMsgCode();

        // Set before subscribing so the first mapped tick already shows seconds.
        isDownFlag = true;
        try {
            // The first tick comes at once, then one per second; at tick aLong = 15 the map gives
            // 60 - 15 = 45 and the label reads "剩余45秒".
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(count + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            // Once isDownFlag is false the stream keeps ticking to the end but
                            // yields 0, and onNext then shows the send text.
                            return isDownFlag ? count - aLong : 0;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // Runs at subscribe time, so the label is disabled before the first tick
                        // and can't start a second timer.
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (mTvTimeCount != null) {
                                mTvTimeCount.setEnabled(false);
                                mTvTimeCount.setTextColor(Color.WHITE);
                            }
                        }
                    })
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long num) {
                            try {
                                if (mTvTimeCount != null) {
                                    // The first check guards against a destroyed view; the
                                    // isDownFlag check picks seconds or the send text.
                                    if (mTvTimeCount != null && isDownFlag) {
                                        mTvTimeCount.setText("剩余" + num + "秒");
                                    } else {
                                        mTvTimeCount.setText("发送");
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        // After the 61st tick the label is enabled again, reset and the flag
                        // cleared, ready for another request.
                        @Override
                        public void onComplete() {
                            if (mTvTimeCount != null) {
                                mTvTimeCount.setEnabled(true);
                                mTvTimeCount.setText("发送");
                                isDownFlag = false;
                            }
                        }
                    });
        } catch (Exception ex) {

        }
    }


    /**
     * Chooses the SMS template by mode, "userid_confirm" for confirm mode and "register"
     * otherwise; the reply comes back as a Message to handleMessage.
     */
    void getMsgCode() {
        MsgCodeData.MsgCode code = new MsgCodeData.MsgCode();
        code.mobile = mEtAccount.getText().toString();
        if (type != null && type.equals("1")) {
            code.tpl_id = "userid_confirm";
        } else {
            code.tpl_id = "register";
        }
        // The presenter answers with a message.what code that handleMessage uses to pick a branch.
        mPresenter.getMsgCode(context, code, Message.obtain(this));
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: phone empty,
     * phone format, password empty, password length, confirmation empty, code empty, then whether
     * the passwords match.
     */
    void loadingData() {
        phone = mEtAccount.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机不能为空!");
            return;
        }
        if (!ComCheckhelper.isTelNum(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机格式不正确!");
            return;
        }
        pwd = mEtPassword.getText().toString();
        if ("".equals(pwd)) {
            AlertHelper.getInstance(context).showCenterToast("密码不能为空!");
            return;
        }
        // Length limits are inclusive: a 5-character password is rejected, while 6 and 20
        // characters pass.
        if ((pwd.length() < 6) || (pwd.length() > 20)) {
            AlertHelper.getInstance(context).showCenterToast("密码6-20位字符");
            return;
        }
        String sure_pwd = mEtEnsurePassword.getText().toString();
        if ("".equals(sure_pwd)) {
            AlertHelper.getInstance(context).showCenterToast("确认密码不能为空!");
            return;
        }
        String code = mEtVerificationCode.getText().toString();
        if ("".equals(code)) {
            AlertHelper.getInstance(context).showCenterToast("验证码不能为空!");
            return;
        }

        // The match is checked last, so an empty code is reported even when the passwords also
        // differ.
        if (!pwd.equals(sure_pwd)) {
            AlertHelper.getInstance(context).showCenterToast("两次输入密码不相同!");
            return;
        }

        // The loading dialog stays up until hideLoading, showMessage or the case 3 branch closes
        // it.
        AlertHelper.getInstance(context).showLoading(this, "注册中...");
        registerInfo = new RegisterData.AddRegisterInfo();
        registerInfo.password = pwd;
        registerInfo.mobile = phone;
        registerInfo.repassword = sure_pwd;
        registerInfo.code = code + "";
        // registerInfo is filled in both modes; confirm mode sends an activation request first and
        // uses registerInfo only later, in confirmInfo.
        if (type != null && type.equals("1")) {
            activieUser();
        } else {
            addRegister();
        }

    }

    /**
     * Sends the registration; a success is handled in case 2 of handleMessage.
     */
    private void addRegister() {
        mPresenter.register(context, registerInfo, Message.obtain(this));
    }

    /**
     * Sends confirm_status "1" without the form data; the typed details follow through confirmInfo
     * when the reply calls for it.
     */
    private void activieUser() {
        LoginData.ComfireState parm = new LoginData.ComfireState();
        parm.confirm_status = "1";
        mPresenter.activieUser(context, Message.obtain(this), parm);
    }

    /**
     * Sends the registerInfo built by the last submit.
     */
    private void confirmInfo() {
        mPresenter.confirmInfo(context, registerInfo, Message.obtain(this));
    }

    /**
     * BaseActivity uses this to create the presenter from the app component, and it is reached
     * through mPresenter.
     */
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Left empty because loadingData opens its own dialog with a message.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Closes the dialog before the toast so a reported error never leaves the loading indicator
     * open.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Branches on message.what from the presenter; codes with no case fall through and do nothing.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // In confirm mode an arg1 of 10101 goes straight to the main screen; in register mode
            // it does nothing, and any other arg1 toasts that the code was sent.
            case 1:
                // 验证码验证
                if (message.arg1 == 10101) {
                    // Register mode does nothing on 10101, so the user stays on this screen.
                    if (type != null && type.equals("1")) {
                        initMainActivity();
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("验证码发送成功，请注意查收！");
                }
                break;
            // Registration succeeded: the success screen opens, a login starts with the saved
            // phone and pwd, and this screen closes.
            case 2:
                //跳转至注册成功界面
                AlertHelper.getInstance(context).showCenterToast("注册成功！");
                Intent intent = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
                startActivity(intent);
                // Runs before finish so the login request goes out while this activity's presenter
                // still exists.
                onLogin(phone, pwd);
                finish();
                break;

            // Failure reply: shows the server message from BaseJson, closes the dialog and stops
            // the countdown so a new code can be requested at once.
            case 3:
                BaseJson json = (BaseJson) message.obj;
                AlertHelper.getInstance(context).showCenterToast(json.message);
                AlertHelper.getInstance(context).hideLoading();
                // Clearing isDownFlag makes the running timer's remaining ticks print the send
                // text until it completes.
                if (mTvTimeCount != null) {
                    isDownFlag = false;
                    mTvTimeCount.setEnabled(true);
                    mTvTimeCount.setText("发送");
                }

                break;
            // Handles the account-state reply asked for by getUserState; a null result or non-zero
            // custom_id goes straight to login.
            case 4:
                // 已登录用户 自动登录
                LoginData.ComfireStateResult comfireStateResult = (LoginData.ComfireStateResult) message.obj;
                if (comfireStateResult != null) {
                    if (comfireStateResult.custom_id == 0) {
                        // With custom_id 0 and from_excel "1", confirm_status "0" opens
                        // InitializeActivity with the stored mobile, "1" opens the success screen
                        // with type "1", and any other mix logs in.
                        if (comfireStateResult.from_excel.equals("1") && comfireStateResult.confirm_status.equals("0")) {
                            // 导入用户
                            Intent intent2 = new Intent(RegisterActivity.this, InitializeActivity.class);
                            intent2.putExtra("mobile", CommDateGlobal.getLoginResultInfo(context).mobile);
                            ArtUtils.startActivity(intent2);
                        } else if (comfireStateResult.from_excel.equals("1") && comfireStateResult.confirm_status.equals("1")) {
                            // 原有用户
                            Intent intent2 = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
                            intent2.putExtra("type", "1");
                            ArtUtils.startActivity(intent2);
                        } else {
                            onLogin(phone, pwd);
                        }
                    } else {
                        onLogin(phone, pwd);
                    }
                } else {
                    onLogin(phone, pwd);
                }
                break;
            // Reply to the confirm-mode activation: arg1 1927 sends the form data through
            // confirmInfo, any other value toasts success and asks for the account state, which
            // comes back as case 4.
            case 5:

                if (message.arg1 == 1927) {
                    confirmInfo();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("修改成功！");
                    getUserState();
                }
                break;
        }

    }


    /**
     * 用户登录请求
     *
     * @param username 用户名
     * @param pwd      密码
     */
    private void onLogin(String username, String pwd) {

        // The app's version code is sent as a string along with the device id and phone agent so
        // the login carries client details.
        int vercode = ComCheckhelper.getVerCode(context);
        loginInfo = new LoginData.LoginInfo();
        loginInfo.username = username;
        loginInfo.mobile = phone;
        loginInfo.password = pwd;
        loginInfo.version = vercode + "";
        loginInfo.lat = "";
        loginInfo.lng = "";
        loginInfo.deviceId = CommDateGlobal.getProjectConfig(context).deviceId;
        loginInfo.mobileConfigure = ComCheckhelper.getPhoneAgent(context);
        // The Message carries true and mRxPermissions as its object array, so mRxPermissions must
        // already exist; checkPermission in initData creates it.
        mPresenter.loginOld(context, loginInfo, com.torroren.networklib.mvp.Message.obtain(this, new Object[]{true, mRxPermissions}));
    }

    /**
     * Reads the uid from the stored login result, so it only makes sense after a login has saved
     * that result; the reply arrives as case 4.
     */
    public void getUserState() {
        LoginData.ComfireState parm = new LoginData.ComfireState();
        parm.uid = CommDateGlobal.getLoginResultInfo(context).id + "";
        mPresenter.getComfireState(context, com.torroren.networklib.mvp.Message.obtain(this), parm);
    }

    /**
     * Asks for storage and phone-state permissions; granting does nothing extra, while denial
     * shows a toast and the screen keeps working.
     */
    public void checkPermission() {
        // ------------- 权限检查-----------------
        mRxPermissions = new RxPermissions(this);
        // Taken from the app component so PermissionUtil can route errors from the permission
        // request.
        mErrorHandler = ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler();

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE,

                Manifest.permission.READ_PHONE_STATE};
        // PermissionUtil picks the callback: plain denial and "never ask again" show different
        // toasts.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("授权失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("权限获取失败，去应用中心设置");
            }
        }, mRxPermissions, mErrorHandler, permissions);
    }

    /**
     * Saves the SGY_REMIND_PWD flag, opens the main screen, then closes this one with a slide
     * animation.
     */
    void initMainActivity() {
        SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", true);
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        this.finish();
        // Called right after finish so the transition applies to leaving this screen.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

    }

    /**
     * The back key always goes on to the default handling; confirm mode adds no extra step here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != null && type.equals("1")) {
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
