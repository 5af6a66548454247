/*
 * Shows the post-registration screen and routes the user onward: to the visitor main screen, to
 * supplier or purchaser type selection, or back to the old login screen on the back key. The
 * intent extra "type" read in initData sets the screen's state. With "1" the visitor link is
 * hidden, the purchaser button is greyed and disabled and the middle caption changes; any other
 * value, including a missing extra, leaves both active. The purchaser click handler checks the
 * same field again. Messages appear as centred toasts, and the presenter is a LoginPresenter built
 * from the app component.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

/**
 * 新用户注册成功
 */
public class RegisterSuccessActivity extends BaseActivity<LoginPresenter> implements IView {

    @BindView(R.id.tv_toMain_visitor)
    TextView mTvToMainVisitor;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_be_supplier)
    TextView mTvBeSupplier;
    @BindView(R.id.tv_be_purchaser)
    TextView mTvBePurchaser;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_be_regulator)
    TextView mTvBeRegulator;

    /**
     * Raw value of the "type" extra; it is null when the launching intent did not supply it.
     */
    String type;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_registr_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        type = getIntent().getStringExtra("type");
        // The null check comes first so a missing extra cannot cause a NullPointerException; "1"
        // is the only value that restricts the screen.
        if (type != null && type.equals("1")) {
            mTvToMainVisitor.setVisibility(View.GONE);
            mTvBePurchaser.setBackgroundResource(R.drawable.btn_gray_deep_shape);
            mTvBePurchaser.setTextColor(getResources().getColor(R.color.c999999));

            // Disabling the button, and also turning off clickable and focusable, keeps the greyed
            // purchaser button from reacting to taps or focus.
            mTvBePurchaser.setEnabled(false);
            mTvBePurchaser.setClickable(false);
            mTvBePurchaser.setFocusable(false);

            mTvMiddle.setText("激活成功，请选择身份");

        } else {

            // Restores the visibility, background, colour and enabled flags that the other branch
            // changes; the middle caption keeps its layout text.
            mTvToMainVisitor.setVisibility(View.VISIBLE);
            mTvBePurchaser.setBackgroundResource(R.drawable.btn_green_selector);
            mTvBePurchaser.setTextColor(getResources().getColor(R.color.green_light));

            mTvBePurchaser.setEnabled(true);
            mTvBePurchaser.setClickable(true);
            mTvBePurchaser.setFocusable(true);

        }

    }

    @Override
    public void initListener() {

        // 进入主页
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start keeps this screen out of the back stack, here and in
                // the direct visitor link below.
                Intent mIntent = new Intent(RegisterSuccessActivity.this, VisitorMainActivity.class);
                ArtUtils.startActivity(mIntent);
                finish();
            }
        });

        // 直接进入主页
        mTvToMainVisitor.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(VisitorMainActivity.class);
                finish();
            }
        });

        // 供应商注册
        mTvBeSupplier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes "supplier" as the type extra; unlike the main-screen exits, this screen
                // is not finished.
                Intent mIntent = new Intent(RegisterSuccessActivity.this, SelectSupplierTypeActivity.class);
                mIntent.putExtra("type", "supplier");
                ArtUtils.startActivity(mIntent);
            }
        });

        // 采购商注册
        mTvBePurchaser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Repeats the type check so the purchaser flow stays off for type "1" even if a
                // click reaches this listener; otherwise the extra sent is "purchaser".
                if (type == null || !type.equals("1")) {
                    Intent mIntent = new Intent(RegisterSuccessActivity.this, SelectSupplierTypeActivity.class);
                    mIntent.putExtra("type", "purchaser");
                    ArtUtils.startActivity(mIntent);
                }
            }
        });

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens LoginOldActivity and closes this screen; the event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ArtUtils.startActivity(LoginOldActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
