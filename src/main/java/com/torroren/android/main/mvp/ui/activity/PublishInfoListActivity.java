/*
 * Shows published information split into four tabs. Each tab holds a PublishInfoListFragment made
 * from one type value and its title in two parallel arrays. The TabLayout is linked to the pager,
 * and a SegmentControl is kept in step both ways: selecting a tab moves the segment, and clicking
 * a segment selects the tab. The navigation bar's right image opens PublishInfoActivity to add a
 * new item. The IView callbacks are empty, and the RegulatorPresenter is created but not used
 * here.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.PublishInfoListFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布信息列表
 */

public class PublishInfoListActivity extends BaseActivity<RegulatorPresenter> implements IView {
    /**
     * Parallel to titlesVal by index. The values "1" to "4" match the type ids the publish form's
     * picker sends, so "3" goes with 市场.
     */
    public static String[] titles = {"通知", "生产", "市场", "服务"};
    public static String[] titlesVal = {"1", "2", "3", "4"};
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.switch_button)
    SegmentControl mSwitchButton;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout mRlTopTitleView;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;

    Context context;
    /**
     * Holds fragments in tab order; the pager adapter is given this same list.
     */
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
    public void onResume() {
        super.onResume();
        // Sizes the top strip to the status bar height from KITKAT on and to zero height below it,
        // with -1 meaning MATCH_PARENT width.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(PublishInfoListActivity.this);

        mMPmPaper.setNoScroll(true);

        // Clearing both first means a repeated initData does not stack a second set of four pages
        // on the first.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (mMPmPaper != null) {
            mMPmPaper.removeAllViews();
        }

        // i walks titles alongside titlesVal, so the third pass pairs "3" with 市场.
        int i = 0;
        for (String val : titlesVal) {
            mDataFragment.add(PublishInfoListFragment.getInstance(val, titles[i]));
            i++;
        }

        initTable();

        // initTable runs before this, but its posted title update runs later, once the adapter and
        // setupWithViewPager have created the tabs.
        mMPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current one alive.
        mMPmPaper.setOffscreenPageLimit(1);
        // Builds the tab list from the pager's adapter, so the tab count follows mDataFragment.
        mPmTabLayout.setupWithViewPager(mMPmPaper);

        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the segment control in line when the tab changes by any means.
                mSwitchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts the segment on index 0 to match the pager's first page.
        mSwitchButton.setSelectedIndex(0);
    }

    void initTable() {

        mPmTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mPmTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Posted to run after the current setup finishes, so the four tabs exist when getTabAt(0)
        // to getTabAt(3) are called.
        mPmTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The titles are written only while the layout's direct child count is below five.
                if (mPmTabLayout.getChildCount() < 5) {
                    mPmTabLayout.getTabAt(0).setText(titles[0]);
                    mPmTabLayout.getTabAt(1).setText(titles[1]);
                    mPmTabLayout.getTabAt(2).setText(titles[2]);
                    mPmTabLayout.getTabAt(3).setText(titles[3]);
                }
            }
        });

        mSwitchButton.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Segment indexes map one to one onto tab positions; an index past the fourth tab
                // would make getTabAt return null.
                mPmTabLayout.getTabAt(index).select();
            }
        });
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
        //发布信息
        mLlBarMenu.getRightImage().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the publish form as a separate screen, and this list stays underneath it.
                ArtUtils.startActivity(PublishInfoActivity.class);
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
