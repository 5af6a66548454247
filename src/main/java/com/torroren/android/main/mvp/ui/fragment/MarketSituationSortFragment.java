/*
 * Builds a four-page screen: a tab strip, a segment control and a pager, with one
 * MarketSituationFragment per page built from the titles and titlesVal arrays. initView inflates
 * or reuses the layout. initData styles the search box and runs initTab, which rebuilds the pages,
 * attaches the pager to the tabs and links tab and segment selection in both directions. Each
 * change of the search text is pushed to every page. onResume sizes a placeholder view to the
 * status bar height.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情查询 - 商品分类
 */
public class MarketSituationSortFragment extends BaseFragment<RegulatorPresenter>implements IView {
    /**
     * Tab labels, read by index in initTab and initTable; each label belongs to the page whose key
     * sits at the same index of titlesVal.
     */
    public static String[] titles = new String[]{"原产地", "一级批发", "零售市场", "权威发布"};
    /**
     * Keys passed to MarketSituationFragment.getInstance, one per page; this array must stay as
     * long as titles, since initTab reads titles[i] for each key.
     */
    public static int[] titlesVal = new int[]{1, 2, 3, 4};

    /**
     * Root view kept across initView calls, so the same layout is returned when the fragment's
     * view is created again.
     */
    View view;
    private Unbinder unbinder;
    Context context;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.cv_pmPaper)
    CustomViewPaper mCvPmPaper;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.switch_button)
    SegmentControl mSwitchButton;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout mRlTopTitleView;
    MainPagerAdapter mainPagerAdapter;
    /**
     * fragment 集合
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view still attached to an old container must be detached first, because Android
            // refuses to add a view that already has a parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflation happens only on the first call; later calls return the same detached view.
            if (view == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.activity_market_situation, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {
        }
        // If inflation threw InflateException it was swallowed here, and view may still be null.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        initTab();
    }

    /**
     * Rebuilds the pager from scratch by clearing the old page list, pager views and tabs, making
     * one page per key and attaching a new adapter; because it clears first, a second call still
     * leaves four pages, not eight.
     */
    private void initTab() {
        mCvPmPaper.setNoScroll(true);
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (mCvPmPaper != null) {
            mCvPmPaper.removeAllViews();
            mCvPmPaper.removeAllViewsInLayout();
            mPmTabLayout.removeAllTabs();
            mPmTabLayout.removeAllViews();
        }
        int i = 0;
        for (int key : titlesVal) {
            // Key and title are paired by index, so the second page gets key 2 and the title
            // "一级批发".
            mDataFragment.add(MarketSituationFragment.getInstance(key, titles[i]));
            i++;
        }

        // Called before setupWithViewPager creates the tabs; this works because the label runnable
        // it posts runs later on the UI thread, by which time the four tabs exist.
        initTable();

        mCvPmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        //设置预加载fragment的个数
        mCvPmPaper.setOffscreenPageLimit(1);
        // Creates one tab per adapter page, replacing the tabs cleared above.
        mPmTabLayout.setupWithViewPager(mCvPmPaper);
        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the segment control on the selected tab's index; initTable wires the
                // opposite direction.
                mSwitchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the segment control on index 0, matching the pager's first page.
        mSwitchButton.setSelectedIndex(0);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The back image closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());

    }

    /**
     * Search box handler: a submit only shows a toast, while each text change is forwarded to the
     * pages.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        /**
         * 点击搜索时调用
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            Toast.makeText(getActivity(), "Submit---提交", Toast.LENGTH_SHORT).show();
            return true;
        }

        /**
         * 输入字符时调用
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText != "" || newText != null || !newText.equals("")) {
                // Every change, the empty string included, gets past the check above and is sent
                // to each page.
                for (Fragment fragment : mDataFragment) {
                    // The cast holds because initTab fills mDataFragment only with
                    // MarketSituationFragment instances.
                    MarketSituationFragment pmFragment = (MarketSituationFragment) fragment;
                    pmFragment.getFragmentArgument(newText);
                }
            }
            return true;
        }
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        // Presenter built from the app component found through the host activity.
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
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
    public void setData(Object data) {

    }

    /**
     * Makes the tabs fixed and full width, posts the label text, and makes a segment click select
     * the tab at the same index.
     */
    void initTable() {
        mPmTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mPmTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so that the labels are written after the current UI work, once setupWithViewPager
        // has created the tabs.
        mPmTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Labels are written only while the tab layout has fewer than five direct
                // children; getTabAt(0) to getTabAt(3) expect four tabs to exist.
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
                // Selecting the tab also moves the pager through setupWithViewPager and fires
                // onTabSelected, which sets the segment index to this same value.
                mPmTabLayout.getTabAt(index).select();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // top_line is the status bar placeholder; these flags let it take the system window insets
        // as padding.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        //设置状态栏占位view的高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the placeholder gets zero height; from KitKat on it is exactly as tall
            // as the status bar.
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    /**
     * Looks up the platform's "status_bar_height" dimen by name and returns it in pixels for the
     * current display.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
