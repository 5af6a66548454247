/*
 * Hosts five purchase-order lists in a pager with a linked tab bar. The titles and titlesVal
 * arrays are parallel, and each index gives one tab label and the status filter passed to
 * PurchaseOrderListFragment. initData rebuilds the child fragments, posts the tab setup, attaches
 * the adapter and links the tabs to the pager.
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

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFragment extends BaseFragment<PurchasePresenter> implements IView {
    @BindView(R.id.mytab)
    TabLayout mTablayout;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;

    /**
     * Parallel arrays of equal length: index i pairs a tab label with its status filter, so index
     * 0 builds a list filtered by "1,2" under titles[0].
     */
    public static String[] titles = {"待确认", "待支付","待收货", "已完成", "全部"};
    public static String[] titlesVal = {"1,2", "3","7", "9", ""};

    Context context;
    View view;
    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * Stores the type and category in the arguments bundle so they survive fragment recreation.
     */
    public static PurchaseOrderFragment getInstance(String type,String category){
        PurchaseOrderFragment sf=new PurchaseOrderFragment();
        Bundle b=new Bundle();
        b.putString("type",type);
        b.putString("category",category);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context)
                .showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view and detaches it from any previous parent, since a view may have
        // only one parent; an inflate failure is swallowed.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_order_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        pmPaper.setNoScroll(true);
        // Clearing the fragment list and the pager's views first keeps a repeated initData from
        // adding a second set of pages.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }
        // One child fragment per status, in title order, so page i lines up with tab i.
        for (int va = 0; va < titlesVal.length; va++) {
            mDataFragment.add(PurchaseOrderListFragment.getInstance(titlesVal[va],titles[va]));
        }
        initTable();
        //初始化并设置数据适配器
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current page alive; setupWithViewPager then builds
        // the tabs from the adapter and switches pages on tab taps.
        pmPaper.setOffscreenPageLimit(1);
        //设置tab和ViewPaer进行绑定
        mTablayout.setupWithViewPager(pmPaper);
        //对单个的tab进行监听
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


    /**
     * Asks the presenter for per-status counts, with the reply addressed to this view through a
     * Message.
     */
    void getStatusCount(){
        mPresenter.getStatusCount(context,Message.obtain(this));
    }

    @Override
    public void initListener() {

    }

    void initTable() {
        // The posted runnable runs after initData returns, so after setupWithViewPager; it removes
        // the existing tabs and adds one tab per titles entry, filling the width.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                if (mTablayout.getChildCount() < 5) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[2]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[3]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[4]));
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
        });
    }

    /**
     * Builds the presenter from the application component reached through the hosting activity.
     */
    @Override
    public PurchasePresenter obtainPresenter() {
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }
}
