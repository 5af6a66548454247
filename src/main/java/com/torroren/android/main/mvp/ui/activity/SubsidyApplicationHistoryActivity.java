/*
 * Shows subsidy applications in four fixed tabs, each backed by one
 * SubsidyApplicationHistoryFragment built from a paired title and status value. initData fills the
 * fragment list, hands it to the pager adapter and links the tab bar to the pager. initTable then
 * rewrites the tab texts on a posted task, which runs only after the tabs exist. Swiping between
 * pages is turned off, so tapping a tab is how the user switches pages. onResume sizes a top
 * spacer strip to the status bar height each time the screen comes back to the foreground.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.SubsidyApplicationHistoryFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 补贴申请记录
 */
public class SubsidyApplicationHistoryActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    Context context;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.mytab)
    TabLayout mMytab;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Tab labels, matched by index with titlesVal; initTable also indexes positions 0 to 3
     * directly, so the array needs at least four entries.
     */
    public static String[] titles = new String[]{"全部", "待审批", "已通过", "未通过"};
    /**
     * Status filter handed to each fragment: the empty string goes with the all-records tab, and
     * 0, 1 and -1 line up with pending, approved and rejected, the same codes the detail screen
     * maps to text. Its length sets how many fragments are built.
     */
    public static String[] titlesVal = new String[]{"", "0", "1", "-1"};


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
        return R.layout.activity_subsidy_application_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;
        ConfigSystemBarUtils.statuInScreen(this);

        mMPmPaper.setNoScroll(true); //禁止滑动
        // Clearing first keeps the list at one fragment per tab if initData runs again on this
        // instance.
        if (mDataFragment != null)
            mDataFragment.clear();
        if (mMPmPaper != null)
            mMPmPaper.removeAllViews();
        // Builds one fragment per status value, e.g. index 2 pairs "1" with "已通过".
        for (int i = 0; i < titlesVal.length; i++) {
            mDataFragment.add(SubsidyApplicationHistoryFragment.getInstance(titlesVal[i], titles[i]));
        }
        //设置tablayout模式
        initTable();
        mMPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current one alive, so a neighbouring fragment keeps
        // its state when the user switches to an adjacent tab.
        mMPmPaper.setOffscreenPageLimit(1);
        // Creates one tab per adapter page, so it has to follow setAdapter; the texts from
        // initTable are applied later by the posted task.
        mMytab.setupWithViewPager(mMPmPaper);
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
        // The navigator bar's left image closes this screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return null;
    }


    /**
     * 设置tablayout为模式1（固定，标签宽度平均分成），并重新设置标签文字
     */
    void initTable() {
        mMytab.setTabMode(1);
        mMytab.setTabGravity(TabLayout.GRAVITY_FILL);
        // Posting defers the text changes until after setupWithViewPager, which initData calls
        // after this method; getTabAt returns null for any of the four positions not yet created.
        mMytab.post(new Runnable() {
            @Override
            public void run() {
                if (mMytab.getChildCount() < 4) {

                    mMytab.getTabAt(0).setText(titles[0]);
                    mMytab.getTabAt(1).setText(titles[1]);
                    mMytab.getTabAt(2).setText(titles[2]);
                    mMytab.getTabAt(3).setText(titles[3]);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //设置顶部补充控件
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        // From API 19 the spacer takes the status bar height so the content below starts beneath
        // it; on older versions it collapses to zero height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
