/*
 * Changes the user's password after checks made on the device. commit reads the three trimmed
 * fields and checks them in a fixed order. The first failing check shows a toast and stops, and
 * only input that passes every check is sent to the presenter. The reply arrives in handleMessage,
 * where what 2 shows a success toast and closes the screen. Any other message leaves the screen
 * open.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.RegisterData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

/**
 * 修改密码: the old password, the new one twice; the change is sent with LoginPresenter.updatePwd
 * and the screen closes when the server accepts it (message 2).
 */
public class SettingPasswordActivity extends BaseActivity<LoginPresenter> implements IView {

    CustomNavigatorBar ll_barMenu;
    EditText mEtOldPassword;
    EditText mEtNewPassword;
    EditText mEtEnsurePassword;
    Button mBtnCommit;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // The views are looked up by id here, so they are null until initData has run.
        ll_barMenu = (CustomNavigatorBar) findViewById(R.id.ll_barMenu);
        mEtOldPassword = (EditText) findViewById(R.id.et_old_password);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mEtEnsurePassword = (EditText) findViewById(R.id.et_ensure_new_password);
        mBtnCommit = (Button) findViewById(R.id.btn_commit_password);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // All three inputs are trimmed, so leading and trailing spaces are neither checked nor
        // sent.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String password = mEtNewPassword.getText().toString().trim();
        String repassword = mEtEnsurePassword.getText().toString().trim();
        if (ComCheckhelper.isNullOrEmpty(oldPassword)) {
            AlertHelper.getInstance(context).showCenterToast("请输入原密码");
        } else if (ComCheckhelper.isNullOrEmpty(password)) {
            AlertHelper.getInstance(context).showCenterToast("请输入新密码");
        } else if (password.length() < 6) {
            AlertHelper.getInstance(context).showCenterToast("新密码不能少于6位");
        } else if (!password.equals(repassword)) {
            AlertHelper.getInstance(context).showCenterToast("两次输入的新密码不一致");
        } else if (password.equals(oldPassword)) {
            AlertHelper.getInstance(context).showCenterToast("新密码不能与原密码相同");
        } else {
            RegisterData.UpdatePwdParam param = new RegisterData.UpdatePwdParam();
            param.oldpassword = oldPassword;
            param.password = password;
            // By this point repassword equals password, but both are still sent.
            param.repassword = repassword;
            mPresenter.updatePwd(context, param, Message.obtain(this));
        }
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // What 2 means the server accepted the change. The toast is shown before finish closes
            // the screen.
            case 2:
                AlertHelper.getInstance(context).showCenterToast("密码修改成功！");
                finish();
                break;
            default:
                break;
        }
    }
}
