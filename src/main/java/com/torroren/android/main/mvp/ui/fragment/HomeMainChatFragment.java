/*
 * Hosts a three-page chat screen: a non-swiping pager of child fragments, a TabLayout and a
 * SegmentControl kept in step. initView inflates the layout once and reuses it, after which
 * initData builds the page list, attaches the adapter and wires tabs and segments through
 * initTable. Tab selection moves the segment index, segment clicks select a tab, and a bus event
 * can force the first tab. onResume sizes a top strip to the status bar height.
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

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeMainChatFragment extends BaseFragment implements IView {

    /**
     * Tab texts; initTable reads indexes 0 to 2 directly and initData adds one page per entry, so
     * the array must keep three entries.
     */
    public static String[] titles = { "聊一聊","好友","分组" };
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    @BindView(R.id.pm_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout rl_top_title_view;
    @BindView(R.id.switch_button)
    SegmentControl switch_button;

    /**
     * Pages handed to the adapter in order; position i here is tab i.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    Context context;
    /**
     * Cached root view, kept across calls so repeated view creation returns the same inflated
     * hierarchy.
     */
    View view;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused view may still be attached to a previous container, and adding it to a new
            // one would fail, so it is detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_chat, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        HomeConversationListFragment mainConversationListFragment = new HomeConversationListFragment();
        MainFriendsFragment mainFriendsFragment = new MainFriendsFragment();
        MainGroupChatFragment mainGroupChatFragment = new MainGroupChatFragment();
        pmPaper.setNoScroll(true);
        // Clearing the list and the pager's views first keeps a repeated call from stacking
        // duplicate pages.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }
        rl_top_title_view.setVisibility(View.VISIBLE);
        // Pages go in index order: conversation list at 0, MainGroupChatFragment at 1,
        // MainFriendsFragment at 2.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                mDataFragment.add(mainConversationListFragment);
            } else if (i == 1) {
                mDataFragment.add(mainGroupChatFragment);
            } else if (i == 2) {
                mDataFragment.add(mainFriendsFragment);
            }
        }
        initTable();
        // Child fragment manager scopes the pages to this fragment's lifecycle.
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one page on each side alive, so with three pages the middle one holds all of them.
        pmPaper.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(pmPaper);
        // Only selection is mirrored to the segment control; unselect and reselect do nothing.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch_button.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        switch_button.setSelectedIndex(0);

    }

    void initTable() {
        // The posted runnable runs after initData has finished, so it replaces the tabs
        // setupWithViewPager created with three fresh ones. The check below counts the layout's
        // child views, not its tabs.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[2]));
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });

        // Segment index maps straight to tab index, so an index outside 0 to 2 makes getTabAt
        // return null.
        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                mTablayout.getTabAt(index).select();
            }
        });
    }


    @Override
    public void initListener() {

    }


    @Override
    public IPresenter obtainPresenter() {
        return null;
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
    public void handleMessage(com.torroren.networklib.mvp.Message message) {

    }

    @Override
    public void setData(Object data) {

    }


    /**
     * Delivered on the main thread for events posted with this tag; any what value other than the
     * one below is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            // jump back to the conversation tab
            case 10106:
                mTablayout.getTabAt(0).select();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // On KitKat and later the strip's height becomes the status bar height, acting as a spacer
        // above the title; below KitKat it collapses to zero.
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }

    }

    /**
     * Looks up the platform dimension by name; if no such resource exists the identifier is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
