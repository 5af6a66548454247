/*
 * Shows purchase sub-orders as five status pages: a ViewPager holds one OrderStateFragment per
 * value in titlesVal, and a TabLayout is tied to the pager. initData builds the fragment list in
 * titlesVal order and hands it to MainPagerAdapter. The same list is used by initShow and the
 * onReceive event handler, which ask one fragment or every fragment to reload through
 * initPurchaseOrderList. onResume hides the bar's left image, sizes the top strip to the status
 * bar and closes the keyboard on each resume.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.OrderStateFragment;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyPurchaseOrderActivity extends BaseActivity {

    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager                         mBettingPaper;//采购订单viewpager
    @BindView(R.id.ll_line_top)
    LinearLayout 					top_line;//标题状态栏
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;//采购子订单状态Table


    View view;
    /**
     * Holds one fragment per status, in pager order, so position i here is tab i and titlesVal[i].
     * initShow and onReceive cast entries to OrderStateFragment, so only that type may be added.
     */
    private List<Fragment> mDataFragment=new ArrayList<>();//采购子订单状态fragment容器
    Context context;
    //采购子订单状态标题
    public static String[] titles = {"待提交","待确认","待支付","待收货","全部"};
    //采购子订单状态参数
    public static String[] titlesVal = {"12","1","3","4",""};

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_purchase_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // initTable only posts a Runnable, so its tab work runs after initData returns, which is
        // after setupWithViewPager below.
        initTable();
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);
        // Clearing first means a repeated initData still leaves exactly five fragments instead of
        // appending a second set.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        int index = 0;
        for (String title : titlesVal) {
            // Each fragment gets the constant 3, its status value and the title at the same index;
            // on the second pass this is (3, "1", titles[1]).
            OrderStateFragment mMyBettingRecordFeagment = OrderStateFragment.getInstance(3, title,titles[index]);
            mDataFragment.add(mMyBettingRecordFeagment);
            index++;
        }


        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // One page on either side of the current page is kept alive.
        mBettingPaper.setOffscreenPageLimit(1);
        // setupWithViewPager fills the tabs from the adapter; the Runnable posted by initTable
        // later rebuilds them from titles.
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
    //子订单状态刷新
    void initShow(int point){
        try{
            if(mDataFragment!=null){
                OrderStateFragment orderStateFragment=(OrderStateFragment)mDataFragment.get(point);
                orderStateFragment.initPurchaseOrderList();
            }
        }catch (Exception e){
            LogHelper.e(",curry==","MainPurchaseOrderFragment》》onReceive报错啦！！！");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        // Below KITKAT the strip gets zero height; from KITKAT on it is as tall as the status bar,
        // so the content below starts under the bar.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)
        {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));
        }else
        {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    void initTable(){
        mTablayout.post(new Runnable() {
            @Override
            public void run() {

                // Existing tabs, such as those set up from the adapter, are removed first so the
                // five added below are not appended after them.
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                // The five tabs and the fixed, fill-width mode are applied only when the bar
                // reports fewer than five child views.
                if (mTablayout.getChildCount() < 5) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[2]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[3]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[4]));
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });
    }

    /**
     * Runs on the main thread for events posted with this tag. Only what 1010 is handled, and it
     * reloads the fragments in list order. An exception ends the loop and is only logged, so the
     * fragments after the failing one are not reloaded.
     */
    @Subscriber(tag = "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE", mode = ThreadMode.MAIN)
    public void onReceive(Message mes){
        switch (mes.what) {
            case 1010:
                try{
                    LogHelper.e("curry==","onReceive执行啦啦！！");

                    if (mDataFragment != null) {
                        for (Fragment fragment :mDataFragment) {
                            OrderStateFragment orderStateFragment = (OrderStateFragment) fragment;
                            orderStateFragment.initPurchaseOrderList();
                        }
                    }

                }catch (Exception e){
                    LogHelper.e(",curry==","MainPurchaseOrderFragment》》onReceive报错啦！！！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public PurchasePresenter obtainPresenter() {
        // The presenter is built from the app component reached through this context.
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
