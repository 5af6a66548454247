/*
 * Drives a password-reset screen: the user enters a phone number, a new password twice and an SMS
 * code, requests that code with a 60-second resend countdown, and submits the reset through
 * LoginPresenter. Each presenter call carries a Message obtained from this activity. handleMessage
 * dispatches on its what value: 1 for the code request, 2 for a successful reset, and 3 for a
 * server error that also re-enables the send control. The countdown and the error path share
 * isDownFlag and mTvTimeCount, so an error can end the countdown display early. View fields are
 * filled by the generated binding, and initListener reads them, so binding has to happen first.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.MsgCodeData;
import com.torroren.android.main.mvp.entity.RegisterData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.utils.SharedPreHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity<LoginPresenter> implements IView {



    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_account)
    ImageView mImgAccount;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_clean_account)
    ImageView mIvCleanAccount;
    @BindView(R.id.img_new_pw)
    ImageView mImgNewPw;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.iv_see_new_password)
    ImageView mIvSeeNewPassword;
    @BindView(R.id.img_ensure_new_pw)
    ImageView mImgEnsureNewPw;
    @BindView(R.id.et_ensure_new_password)
    EditText mEtEnsureNewPassword;
    @BindView(R.id.iv_see_ensure_new_password)
    ImageView mIvSeeEnsureNewPassword;
    @BindView(R.id.img_verification_code)
    ImageView mImgVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Set to this activity in initData; every AlertHelper and presenter call uses it, so it is
     * null before initData runs.
     */
    Context context;


    /**
     * Written by loadingData with the validated number; downTimeHelper reads the field text into
     * its own local instead.
     */
    String phone;
    /**
     * Rebuilt on each submit that passes every check, then handed to the presenter by updatePsw.
     */
    RegisterData.AddRegisterInfo registerInfo;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // The dialog is dismissed before the toast, so a message that ends a request also ends its
        // busy state.
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // An arg1 of 10101 leaves for the main screen through initMainActivity; any other
                // value only shows the code-sent toast.
                if (message.arg1 == 10101) {
                    initMainActivity();
                } else {
                    AlertHelper.getInstance(context).showCenterToast(
                            "验证码发送成功，请注意查收！");
                }
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("密码修改成功！");
                ArtUtils.startActivity(LoginOldActivity.class);
                // 关闭退出当前activity
                finish();
                break;
            case 3:
                // Case 3 expects obj to be a BaseJson; any other type fails this cast with
                // ClassCastException.
                BaseJson baseJson = (BaseJson) message.obj;
                AlertHelper.getInstance(context).showCenterToast(baseJson.message);
                AlertHelper.getInstance(context).hideLoading();

                // Clearing isDownFlag makes the running countdown map every later tick to 0, and
                // onNext then writes the send label, so the user can request a code again at once.
                // The null check covers views cleared by unbind.
                if (mTvTimeCount != null) {
                    isDownFlag = false;
                    mTvTimeCount.setEnabled(true);
                    mTvTimeCount.setText("发送");
                }

                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        // Tints the system bar with the screen's green.
        ConfigSystemBarUtils.initSystemBar(this, Color.parseColor("#68C268"));
    }

    @Override
    public void initListener() {
        // 注册输入框监听
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {

                if ("".equals(mEtNewPassword.getText().toString())) {
                    mIvSeeNewPassword.setVisibility(View.GONE);
                } else {
                    mIvSeeNewPassword.setVisibility(View.VISIBLE);
                }

            }

        });
        mEtEnsureNewPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                if ("".equals(mEtEnsureNewPassword.getText().toString())) {
                    mIvSeeEnsureNewPassword.setVisibility(View.GONE);
                } else {
                    mIvSeeEnsureNewPassword.setVisibility(View.VISIBLE);
                }
            }

        });
        //  发送验证码
        mTvTimeCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                downTimeHelper();
            }
        });

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * These clicks arrive through the generated binding, which wraps each one in a debouncing
     * listener.
     */
    @OnClick({R.id.btn_register, R.id.iv_back, R.id.iv_clean_account,R.id.iv_see_new_password,R.id.iv_see_ensure_new_password})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_register:
                loadingData();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_clean_account:
                // Clears the account and both password fields but leaves the verification code.
                mEtAccount.setText("");
                mEtNewPassword.setText("");
                mEtEnsureNewPassword.setText("");
                break;

            case R.id.iv_see_new_password:
                // The icon's selected state records whether the password is shown: selected
                // switches back to masked text, unselected switches to visible text.
                if (mIvSeeNewPassword.isSelected()) {
                    mIvSeeNewPassword.setSelected(false);
                    mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvSeeNewPassword.setSelected(true);
                    mEtNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;

            case R.id.iv_see_ensure_new_password:
                if (mIvSeeEnsureNewPassword.isSelected()) {
                    mIvSeeEnsureNewPassword.setSelected(false);
                    mEtEnsureNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvSeeEnsureNewPassword.setSelected(true);
                    mEtEnsureNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Logs every account change under the tag "TAG".
        Log.e("TAG", "afterTextChanged , s = " + s);
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clean icon shows only when the field is not empty and this edit inserted characters;
        // deleting one character from "138" gives count 0, so the icon hides even though "13"
        // remains.
        if (!"".equals(mEtAccount.getText().toString()) && count > 0)
            mIvCleanAccount.setVisibility(View.VISIBLE);
        else
            mIvCleanAccount.setVisibility(View.GONE);

    }


    // 倒计时
    int count = 60;
    /**
     * True while the countdown should show remaining seconds; set in downTimeHelper, cleared by
     * onComplete and by the case 3 error path. The count above sets the countdown length to 60
     * seconds.
     */
    boolean isDownFlag = false;

    /**
     * Validates the phone, requests the code, then starts the countdown; a validation failure
     * returns before either happens.
     */
    void downTimeHelper() {

        String phone = mEtAccount.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机不能为空!");
            return;
        } else if (!ComCheckhelper.isTelNum(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机格式不正确!");
            return;
        }
        // The code request goes out before the countdown starts; its result arrives as what 1 or
        // what 3 in handleMessage.
        getMsgCode();//  获取短信验证码

        isDownFlag = true;
        try {

            // interval emits 0, 1, 2 and so on, once a second, starting at once; take(count + 1)
            // keeps 61 ticks, so the map yields 60 on tick 0 down to 0 on tick 60, and then the
            // stream completes.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(count + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            // Once isDownFlag is false, every remaining tick maps to 0 instead of
                            // the remaining seconds.
                            return isDownFlag ? count - aLong : 0;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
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
                        public void onNext(Long s) {
                            try {

                                if (mTvTimeCount != null) {
                                    if (mTvTimeCount != null && isDownFlag) {
                                        // Shows remaining seconds, for example 60 on the first
                                        // tick.
                                        mTvTimeCount.setText("剩余" + s + "秒");
                                    } else {
                                        mTvTimeCount.setText("发送");
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                            if (mTvTimeCount != null) {
                                mTvTimeCount.setEnabled(true);
                                mTvTimeCount.setText("发送");
                                isDownFlag = false;
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Checks run in a fixed order: phone, new password, confirmation, code, then whether the two
     * passwords match. The first failure shows its toast and returns. Lengths 6 to 20 inclusive
     * pass, so a 5-character password is rejected and a 20-character one is accepted.
     */
    void loadingData() {
        //校验输入
        phone =mEtAccount.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(phone)) {

                AlertHelper.getInstance(context).showCenterToast(
                        "手机不能为空!");

            return;
        }else if(!ComCheckhelper.isTelNum(phone))
        {
            AlertHelper.getInstance(context).showCenterToast(
                    "手机格式不正确!");

            return;
        }
        //验证新密码
        String new_pwd = mEtNewPassword.getText().toString();
        if ("".equals(new_pwd)) {
            AlertHelper.getInstance(context).showCenterToast(
                    "新密码不能为空!");

            return;
        } else if(new_pwd.length()<6||new_pwd.length()>20)
        {
            AlertHelper.getInstance(context).showCenterToast("密码长度6-20位字符");
            return;
        }
        //验证确认密码
        String ensure_new_pwd = mEtEnsureNewPassword.getText().toString();
        if ("".equals(ensure_new_pwd)) {
            AlertHelper.getInstance(context).showCenterToast(
                    "确认密码不能为空!");

            return;
        } else if(ensure_new_pwd.length()<6||ensure_new_pwd.length()>20)
        {
            AlertHelper.getInstance(context).showCenterToast("密码长度6-20位字符");
            return;
        }
        //  验证码
        String code = mEtVerificationCode.getText().toString();
        if ("".equals(code)) {
            AlertHelper.getInstance(context).showCenterToast(
                    "验证码不能为空!");

            return;
        }

        // Compared only after both passwords pass the length checks and a code is entered, so this
        // message appears last.
        if (!new_pwd.equals(ensure_new_pwd)) {
            AlertHelper.getInstance(context).showCenterToast(
                    "两次输入密码不相同!");
            return;
        }



        // The loading dialog opens only after every check passes; showMessage or hideLoading
        // dismiss it later.
        AlertHelper.getInstance(context).showLoading(this,"请稍等...");

        registerInfo=new RegisterData.AddRegisterInfo();
        registerInfo.password= new_pwd;
        registerInfo.repassword=ensure_new_pwd;
        registerInfo.mobile=phone;
        registerInfo.code=""+code;

        // 修改密码接口
        updatePsw();
    }

    // 修改密码
    private void updatePsw(){
        // A fresh Message targeting this activity is obtained per call; what 2 or what 3 comes
        // back to handleMessage.
        mPresenter.updatePsw(context,registerInfo, com.torroren.networklib.mvp.Message.obtain(this));

    }


    void getMsgCode(){
        // 获取验证码
        MsgCodeData.MsgCode  code=new MsgCodeData.MsgCode();
        code.mobile=mEtAccount.getText().toString();
        // Fixed template id for this flow, sent with the raw account text.
        code.tpl_id="change_password";
        mPresenter.getMsgCode(context,code, com.torroren.networklib.mvp.Message.obtain(this));

    }


    // 修改密码跳转
    void initMainActivity() {

        // Stores the reminder flag in shared preferences before leaving this screen.
        SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", true);//   设置登录提示密码修改标记
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // 关闭退出当前activity
        this.finish();

        // Called after finish so the slide animation applies to this transition.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

}
