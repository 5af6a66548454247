/*
 * Shows agricultural policy content as four fixed tabs over a pager, with one
 * AgriculturalPolicyFragment per tab. initData builds the fragments from the parallel arrays
 * titlesVal and titles and gives them to MainPagerAdapter. It then links the TabLayout to the
 * pager; initTable's relabelling is posted, so it runs after the tabs exist. onResume sizes the
 * top placeholder to the status bar and closes the keyboard. No presenter is supplied, so the only
 * user feedback is showMessage's centered toast.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.AgriculturalPolicyFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under this path, so it can be opened by path without referencing
 * the class.
 */
@Route(path = "/supervise/agriculturalpolicy/home")
public class AgriculturalPolicyActivity extends BaseActivity<RegulatorPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mytab)
    TabLayout mMytab;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    private List<Fragment> mDataFragment = new ArrayList<>();

    //标题
    public static String[] titles = {
            "产业", "补贴", "扶贫", "服务"
    };
    /**
     * Paired by index with titles; titles needs at least as many entries as this array, or the
     * loop in initData throws.
     */
    public static String[] titlesVal = {
            "0", "1", "2", "3"
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_agricultural_policy;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mMPmPaper.setNoScroll(true);

        ConfigSystemBarUtils.statuInScreen(this);

        //清空旧数据
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (mMPmPaper != null) {
            mMPmPaper.removeAllViews();
        }

        // One fragment per value; for example, i = 1 builds getInstance("1", "补贴").
        for (int i = 0; i < titlesVal.length; i++) {
            mDataFragment.add(AgriculturalPolicyFragment.getInstance(titlesVal[i], titles[i]));
        }

        // initTable only posts its relabelling, so calling it before setupWithViewPager is fine:
        // the runnable runs after this method returns, when the tabs exist.
        initTable();
        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mDataFragment);
        mMPmPaper.setAdapter(mAdapter);
        // Keeps one page on each side of the current one, so at most three of the four fragments
        // hold views at once.
        mMPmPaper.setOffscreenPageLimit(1);

        // Creates one tab per adapter page, which is what initTable's getTabAt(0..3) relies on.
        mMytab.setupWithViewPager(mMPmPaper);

        // All three callbacks are empty; switching pages comes from the listener
        // setupWithViewPager installs.
        mMytab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListener() {

        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mLlBarMenu.getRightImage().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //发布政策
                ArtUtils.startActivity(PublishingPolicyActivity.class);
            }
        });
    }

    @Nullable
    @Override
    public RegulatorPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below KitKat the placeholder collapses to zero height. From KitKat on it takes the
        // status bar height, with -1 meaning MATCH_PARENT width.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setFitsSystemWindows(true);
            mLlLineTop.setClipToPadding(true);
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            mLlLineTop.setFitsSystemWindows(true);
            mLlLineTop.setClipToPadding(true);
            //设置占位高度
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Fixed mode with fill gravity spreads the tabs evenly across the width. The posted runnable
     * then rewrites tabs 0 to 3 from titles, which needs four tabs to exist when it runs.
     */
    void initTable() {
        mMytab.setTabMode(TabLayout.MODE_FIXED);
        mMytab.setTabGravity(TabLayout.GRAVITY_FILL);
        mMytab.post(new Runnable() {
            @Override
            public void run() {
                if (mMytab.getChildCount() < 5) {
                    mMytab.getTabAt(0).setText(titles[0]);
                    mMytab.getTabAt(1).setText(titles[1]);
                    mMytab.getTabAt(2).setText(titles[2]);
                    mMytab.getTabAt(3).setText(titles[3]);
                }
            }
        });
    }
}
