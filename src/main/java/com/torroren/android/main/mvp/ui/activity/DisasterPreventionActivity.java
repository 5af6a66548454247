/*
 * Shows a disaster-prevention screen with nine tabs, one per hazard type in titles, each backed by
 * a DisasterPreventionFragment built from that title. initData creates the fragment list, hands it
 * to a pager that cannot be swiped, and links the TabLayout to that pager, so tapping a tab is the
 * only way to change pages. initTable then relabels the tabs once layout has run. onResume sizes a
 * top strip to the status bar and closes the keyboard, and both rely on the bound view fields
 * already being set.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.DisasterPreventionFragment;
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

public class DisasterPreventionActivity extends BaseActivity<RegulatorPresenter> implements IView {
    Context context;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.cv_pmPaper)
    CustomViewPaper mCvPmPaper;
    /**
     * The order here sets both the page order and the tab labels. initTable reads indices 0 to 8
     * directly, so a shorter array makes getTabAt return null there.
     */
    public static String[] titles = {"洪涝", "旱灾", "病虫害", "霜冻", "暴雨","洪水", "滑坡", "泥石流", "其他"};
    private List<Fragment> mDataFragment = new ArrayList<>();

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
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disaster_prevention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ConfigSystemBarUtils.statuInScreen(this);
        //禁止ViewPaper左右滑动
        mCvPmPaper.setNoScroll(true);
        // Clearing the list and the pager first means a repeated initData call rebuilds the nine
        // pages instead of appending a second set.
        if (mDataFragment != null) mDataFragment.clear();
        if (mCvPmPaper != null) mCvPmPaper.removeAllViews();
        // One fragment per title, each with a null second argument, so list index i matches
        // titles[i].
        for(String val:titles)
            mDataFragment.add(DisasterPreventionFragment.getInstance(val,null));
        // initTable runs before the adapter is set. This works only because its labelling step is
        // posted, so it executes after setupWithViewPager below has created the tabs.
        initTable();
        mCvPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one neighbouring page on each side of the current page loaded.
        mCvPmPaper.setOffscreenPageLimit(1);
        mPmTabLayout.setupWithViewPager(mCvPmPaper);
        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // The left icon of the navigator bar acts as a back button and finishes the activity
        // through the onNoDoubleClick callback.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 初始化TabLayout
     */
    void initTable() {
        mPmTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mPmTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Posting defers this until the queued work after initData has run, so the nine tabs from
        // setupWithViewPager exist and these labels replace whatever the adapter supplied.
        mPmTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPmTabLayout.getChildCount() < 10) {
                    mPmTabLayout.getTabAt(0).setText(titles[0]);
                    mPmTabLayout.getTabAt(1).setText(titles[1]);
                    mPmTabLayout.getTabAt(2).setText(titles[2]);
                    mPmTabLayout.getTabAt(3).setText(titles[3]);
                    mPmTabLayout.getTabAt(4).setText(titles[4]);
                    mPmTabLayout.getTabAt(5).setText(titles[5]);
                    mPmTabLayout.getTabAt(6).setText(titles[6]);
                    mPmTabLayout.getTabAt(7).setText(titles[7]);
                    mPmTabLayout.getTabAt(8).setText(titles[8]);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // On KitKat and later the top strip takes the status bar's height, reserving that space
        // above the navigator bar. On older versions the strip is collapsed to zero height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        }
       ComCheckhelper.closeKeyboard(this);
    }
}
