/*
 * Hosts six RetailOrderFragment pages in a ViewPager linked to a TabLayout, one page per order
 * state. titles and titlesVal are parallel arrays: index i supplies a tab label and the order_type
 * given to that page. For example, index 2 creates a page with order_type "3" labelled 待发货.
 * obtainPresenter returns null and handleMessage is empty, so this fragment makes no requests of
 * its own.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.OrderPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;

import java.util.ArrayList;
import java.util.List;

public class RetailOrderStateFragment extends BaseFragment<OrderPresenter> implements IView {
    View view;
    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager mBettingPaper;
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;
    Context context;

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(getActivity(), "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(context).showCenterToast(s);
    }

    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Tab labels; titlesVal must keep the same length and order, since initData indexes both
     * arrays with one counter.
     */
    public static String[] titles    = new String[]{"全部", "待支付", "待发货", "待收货", "已完成", "已取消"};
    /**
     * The empty string is the order_type for the 全部 (all) tab.
     */
    public static String[] titlesVal = new String[]{"", "1", "3", "4", "5", "6"};

    @Override
    public void handleMessage(Message message) {

    }

    public static RetailOrderStateFragment getInstance(int type, String category) {
        RetailOrderStateFragment fragment = new RetailOrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Detaches a cached view from its previous parent before reuse, since a View can have only one
     * parent.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_order, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        initTable();
        int i = 0;
        // i walks titles alongside titlesVal, so each page gets its matching label.
        for (String val : titlesVal) {
            RetailOrderFragment retailOrderFragment = RetailOrderFragment.getInstance(val, titles[i]);
            mDataFragment.add(retailOrderFragment);
            i++;
        }
        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // The ViewPager keeps pages within two positions of the current one instantiated.
        mBettingPaper.setOffscreenPageLimit(2);
        mTablayout.setupWithViewPager(mBettingPaper);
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


    @Override
    public void initListener() {

    }


    /**
     * Posted so it runs after the TabLayout has processed setupWithViewPager. It then overwrites
     * all six tab texts, which assumes six tabs exist.
     */
    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout.getChildCount() < titles.length) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                    mTablayout.getTabAt(3).setText(titles[3]);
                    mTablayout.getTabAt(4).setText(titles[4]);
                    mTablayout.getTabAt(5).setText(titles[5]);
                }
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public OrderPresenter obtainPresenter() {
        return null;
    }
}
