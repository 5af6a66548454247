/*
 * Shows a market screen made of a navigation bar and a top strip, with no data loading of its own.
 * The left image of the navigation bar is made visible in initData and closes the screen when
 * tapped, as set up in initListener. Each onResume sizes the top strip to the status bar height,
 * so the content below starts beneath the status bar. The loading and message callbacks required
 * by IView are left empty, and the presenter is only built in obtainPresenter.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * @description 市场行情
 */
public class MarketSituationActivity extends BaseActivity<RegulatorPresenter> implements IView {
    /**
     * Navigation bar whose left image view serves as the back button.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    /**
     * Strip at the top of the layout that is resized to match the status bar height.
     */
    @BindView(R.id.top_line)
    PercentLinearLayout ll_line;

    @Override
    public void onResume() {
        super.onResume();
        // Lets the strip take the system window insets as padding and clip its children to that
        // padding, so nothing draws under the status bar area.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        // Below KitKat the strip collapses to zero height. From KitKat on it is exactly as tall as
        // the status bar, as read by ScreenUtils for this activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout resource that the bound views above are looked up in.
        return R.layout.activity_market_situation_fragmemt;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The left image is hidden unless made visible here, and it is the only control this
        // screen wires up.
        mLlBarMenu.getLeftImageView().setVisibility(View.VISIBLE);
        ConfigSystemBarUtils.statuInScreen(this);

    }

    @Override
    public void initListener() {
        // Tapping the back image only finishes the activity. No result or state is passed back.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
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

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained through this activity's
        // context.
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
