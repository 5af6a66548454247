/*
 * Shows requirement lists in a tabbed ViewPager, with one child MainRequirementFragment for each
 * status value in titlesVal, paired by index with its label in titles. initData builds the
 * children once, connects the pager and tab bar through the child fragment manager, and sets the
 * tab labels from a posted runnable. An event-bus message on the REFRESH_MAINMMENU_MESSAGE tag
 * with what 10101 switches back to the first tab.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RequireStateFragment extends BaseFragment<CommPresenter> implements IView {
    /**
     * titles and titlesVal are parallel arrays: the label at index i belongs to the status value
     * at index i, so both must keep the same length, and initTable also sets tabs 0 to 3 directly.
     */
    public static String[] titles = new String[]{"全部", "待报价", "已完成", "已取消"};
    public static String[] titlesVal = new String[]{"", "1", "3", "-1"};
    Context context;
    View view;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.order_tab_layout)
    TabLayout mOrderTabLayout;
    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager mMPurchaseOrderPaper;
    @BindView(R.id.ll_tab_layout)
    RelativeLayout mLlTabLayout;
    private List<Fragment> mDataFragment = new ArrayList<>();

    public static RequireStateFragment getInstance(String type, String category) {
        RequireStateFragment sf = new RequireStateFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("category", category);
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
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup p = (ViewGroup) view.getParent();
                if (p != null) {
                    p.removeView(view);
                }
            }
            // Unlike the cached view in QuoteStateFragment, a new layout is inflated on every
            // creation; the old one is only detached from its parent first.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_requirement_state, container, false);
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        // initTable only posts its work, so the labels are applied after setupWithViewPager below
        // has built the tabs from the pager.
        initTable();
        int index = 0;
        // Children are created only while the list is empty, so when the view is rebuilt the same
        // fragment instances go to a new adapter.
        if (mDataFragment == null || mDataFragment.size() <= 0 || mDataFragment.isEmpty()) {
            for (String title : titlesVal) {
                // Each status value goes with the label at the same index; index 1, for example,
                // passes "1" together with 待报价.
                Fragment quoteWaitFragment = MainRequirementFragment.getInstance(title,titles[index]);
                mDataFragment.add(quoteWaitFragment);
                index++;
            }
        }
        // getChildFragmentManager nests the pages under this fragment, and
        // setOffscreenPageLimit(2) keeps up to two pages on each side of the current one alive, so
        // on the first tab the second and third stay loaded.
        mMPurchaseOrderPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        mMPurchaseOrderPaper.setOffscreenPageLimit(2);
        mOrderTabLayout.setupWithViewPager(mMPurchaseOrderPaper);

        mOrderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initTable() {
        mOrderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mOrderTabLayout.getChildCount() < 7) {
                    mOrderTabLayout.getTabAt(0).setText(titles[0]);
                    mOrderTabLayout.getTabAt(1).setText(titles[1]);
                    mOrderTabLayout.getTabAt(2).setText(titles[2]);
                    mOrderTabLayout.getTabAt(3).setText(titles[3]);
                }


            }
        });
    }
    /**
     * 收到主菜单刷新消息时切回第一个标签
     *
     * @param msg
     */
    @Subscriber(tag = "REFRESH_MAINMMENU_MESSAGE", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message msg) {
        // Runs on the main thread, as ThreadMode.MAIN requires, because it touches the tab layout;
        // only what 10101 is handled and other values are ignored.
        switch (msg.what) {
            case 10101:
                mOrderTabLayout.getTabAt(0).select();
                break;
        }
    }

}
