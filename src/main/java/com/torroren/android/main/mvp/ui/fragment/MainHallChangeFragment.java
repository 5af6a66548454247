/*
 * Hosts a two-page hall switched by either a TabLayout or a SegmentControl, each kept in step with
 * the other. initData builds the two pages in an order chosen by the login type, binds them to a
 * pager with swiping turned off, and wires the tabs; initTable sets the tab labels and routes
 * segment clicks to tabs. Selecting a tab then moves the pager and the segment index together.
 * onReceive lets events tagged PAGE_REFRESH select a page by the fragment it holds, so its choice
 * depends on the same login type.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainHallChangeFragment extends BaseFragment implements IView {
    View view;
    Context context;
    @BindView(R.id.mytab)
    TabLayout mTablayout;
    @BindView(R.id.switch_button)
    SegmentControl switchButton;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout rlTopTitleView;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    /**
     * Only the length of titlesVal is read, and it sets the page count to two; titles gives the
     * two tab labels, always in this order whatever the page order.
     */
    public static String[] titlesVal = {"2", "1"};
    public static String[] titles = {"供应大厅", "需求大厅"};
    private List<Fragment> mDataFragment = new ArrayList<>();


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    @Override
    public void handleMessage(Message message) {

    }


    @Override
    public View initView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup group = (ViewGroup) view.getParent();
                if (group != null) {
                    group.removeView(view);
                }
            }
            // A fresh view is inflated on every call, after any old one has been detached from its
            // parent.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hall_change, container, false);
            context = getActivity();
            return view;
        } catch (InflateException e) {
            return view;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Swiping is turned off, so pages change only through the tab or segment controls.
        pmPaper.setNoScroll(true);
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }
        for (int i = 0; i < titlesVal.length; i++) {
            // Type 3 puts MainSuperMarketFragment first and MainSupplyFragment second; any other
            // type reverses this, while the tab labels stay in the same order.
            if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
                if (i == 0) {
                    mDataFragment.add(new MainSuperMarketFragment());
                } else {
                    mDataFragment.add(new MainSupplyFragment());
                }
            } else {
                if (i == 0) {
                    mDataFragment.add(new MainSupplyFragment());
                } else {
                    mDataFragment.add(new MainSuperMarketFragment());
                }
            }
        }
        //初始化指示器
        initTable();
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // The offscreen limit equals the page count, two, so both pages stay alive while the other
        // is shown.
        pmPaper.setOffscreenPageLimit(mDataFragment.size());
        mTablayout.setupWithViewPager(pmPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mirrors the tab into the segment control; the segment's click listener selects
                // the tab in turn, so a tap on either control moves the pager.
                switchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The segment starts on index 0 to match the first tab.
        switchButton.setSelectedIndex(0);


    }

    @Override
    public void initListener() {

    }

    void initTable() {
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Posted so it runs on a later UI pass, after setupWithViewPager has created the tabs,
        // letting these labels replace whatever text the tabs were first given.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout.getChildCount() < 4) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                }
            }
        });
        switchButton.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The index must be 0 or 1, since only two tabs exist.
                mTablayout.getTabAt(index).select();
            }
        });
    }


    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; this page only hosts its two child pages.
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            // Selects whichever tab holds MainSupplyFragment: index 1 for type 3 and index 0 for
            // any other type.
            case 110012:
                if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
                    mTablayout.getTabAt(1).select();
                } else {
                    mTablayout.getTabAt(0).select();
                }
                break;
            // Selects whichever tab holds MainSuperMarketFragment: index 0 for type 3 and index 1
            // otherwise.
            case 110013:
                if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
                    mTablayout.getTabAt(0).select();
                } else {
                    mTablayout.getTabAt(1).select();
                }
                break;
            default:
                break;
        }
    }

}
