/*
 * Confirms an account's mobile number, shown from the "mobile" intent extra, by letting the user
 * either change it or keep it. Changing opens RegisterActivity with type "1" and leaves this
 * screen open underneath. Keeping it sends an activation request with confirm_status "1" through
 * LoginPresenter. The reply arrives in handleMessage through a Message tied to this view, and code
 * 5 opens RegisterSuccessActivity and closes this screen. onResume sizes the top strip to the
 * status bar and closes the keyboard.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InitializeActivity extends BaseActivity<LoginPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_alipay)
    TextView mTvAlipay;
    @BindView(R.id.btn_modify)
    Button mBtnModify;
    @BindView(R.id.btn_not_modify)
    Button mBtnNotModify;

    Context context;
    /**
     * Mobile number from the launching intent, shown in mTvAccount.
     */
    String mobile = "";

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {


    }

    @Override
    public void handleMessage(Message message) {
        // Message code 5 (activation succeeded) is the one answer handled here: it opens the success
        // screen and closes this one; any other code is ignored.
        switch (message.what) {
            case 5:
                Intent intent = new Intent(InitializeActivity.this, RegisterSuccessActivity.class);
                intent.putExtra("type", "1");
                ArtUtils.startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_initialize;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mobile = getIntent().getStringExtra("mobile");
        mTvAccount.setText(mobile.equals("") ? "" : mobile);
    }

    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //修改手机号
        mBtnModify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This screen is not finished here, so returning from RegisterActivity comes back
                // to it.
                Intent intent = new Intent(InitializeActivity.this, RegisterActivity.class);
                intent.putExtra("type", "1");
                ArtUtils.startActivity(intent);
            }
        });

        //保留手机号
        mBtnNotModify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The activation request is only sent here; the success screen opens once it succeeds (case 5).
                activieUser();
            }
        });
    }

    /**
     * 激活账号
     */
    private void activieUser() {
        // Request body for the activation call; confirm_status "1" is the only value sent from
        // this screen.
        LoginData.ComfireState parm = new LoginData.ComfireState();
        parm.confirm_status = "1";
        // Message.obtain(this) targets this view, so the presenter's answer is delivered to
        // handleMessage above.
        mPresenter.activieUser(context, Message.obtain(this), parm);
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below KitKat the top strip collapses to zero height; otherwise it is as tall as the
        // status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }
}
