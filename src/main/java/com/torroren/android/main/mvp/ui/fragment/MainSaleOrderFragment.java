/*
 * Shows the sales orders in five tabs. initData builds one OrderStateFragment per status filter in
 * titlesVal, puts them in a ViewPager linked to a TabLayout, and posts the selected tab position
 * over EventBus. A refresh event makes every page reload its list. getStatusCount asks
 * PurchasePresenter for per-status counts, which handleMessage stores in titleNum and shows as
 * badges. initView must run before initData and getStatusCount because it supplies the view and
 * the context they use.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainSaleOrderFragment extends BaseFragment<PurchasePresenter> implements IView{

    @BindView(R.id.m_purchaseSaleOrderPaper)
    ViewPager mBettingPaper;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.tab_circle_num1)
    ImageView tab_circle_num1;
    @BindView(R.id.tab_circle_num2)
    ImageView tab_circle_num2;
    @BindView(R.id.tab_circle_num3)
    ImageView tab_circle_num3;
    @BindView(R.id.tab_circle_num4)
    ImageView tab_circle_num4;
    @BindView(R.id.tab_circle_num5)
    ImageView tab_circle_num5;
    @BindView(R.id.ll_line)
    LinearLayout top_line;
    @BindView(R.id.sale_order_tab_layout)
    TabLayout mTablayout;
    /**
     * Pages in tab order: index i pairs with titles[i] and titlesVal[i], and currMenu indexes into
     * this list.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    /** 各 tab 标题 */
    public static String[] titles = {"待确认", "待收款", "待发货", "待完成", "全部"};
    /** 各 tab 对应的订单状态参数 **/
    public static String[] titlesVal = {"1,2", "4", "5", "8", ""};
    /**
     * Badge count per tab, in the same order as titles. The array is static, so every instance of
     * this fragment shares it. A value above 0 shows that tab's badge.
     */
    public static int [] titleNum = {0,0,0,0,0};
    public StatusCountData.getStatusCount info = new StatusCountData.getStatusCount();
    View view;
    int order_type;
    /**
     * Stays 0 until a tab is selected, so initSelectAllView acts on the first page by default.
     */
    int currMenu ; // 当前选中的 tab 位置
    /**
     * Captured in initView and later passed to the presenter by getStatusCount; it is null until
     * initView has run.
     */
    Context context ;

    /**
     * Sets the "order_type" argument that initData reads. A fragment built with the plain
     * constructor has no arguments, so getArguments() in initData would return null.
     */
    public static MainSaleOrderFragment getInstance(int order_type) {
        MainSaleOrderFragment sf = new MainSaleOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", order_type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is cached across calls. A View can have only one parent, so a reused view
            // is detached from its old container before it is returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            // If inflation throws InflateException, the exception is swallowed and view stays
            // null, so null is returned.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_sale_order, container, false );
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order_type = getArguments().getInt("order_type");

        // initTable only posts its work, so the tabs are rebuilt after this method returns, which
        // is after setupWithViewPager below.
        initTable();
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);
        // Clearing first keeps exactly five pages when initData runs again on the same instance.
        if(mDataFragment != null) mDataFragment.clear();
        int f = 0;
        // f walks titles in step with titlesVal, so the two arrays must keep the same length. For
        // example, entry 0 builds a page with filter "1,2", and entry 4 passes the empty filter
        // "".
        for (String num : titlesVal) {
            mDataFragment.add(OrderStateFragment.getInstance(order_type, num, titles[f]));
            f++;
        }
        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one page alive on each side of the current page.
        mBettingPaper.setOffscreenPageLimit ( 1 );
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currMenu = tab.getPosition();
                // A new android.os.Message carries what 1010 and the position in arg2. It is
                // posted under REFRESH_DATA_CHANGE_ORDER_MENU, a tag this class does not subscribe
                // to. Reselecting the current tab posts nothing.
                Message msg = new Message();
                msg.what = 1010 ;
                msg.arg2 = currMenu ;
                EventBus.getDefault().post(msg, "REFRESH_DATA_CHANGE_ORDER_MENU");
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
     * Each badge is shown when its titleNum entry is above 0 and hidden otherwise. For example,
     * {3,0,0,1,0} shows badges 1 and 4. The null checks let this run after unbind has cleared the
     * views.
     */
    void intoTabCircleNumBadge(){
        if(tab_circle_num1 != null){
            if(titleNum[0] > 0){
                tab_circle_num1.setVisibility(View.VISIBLE);
            }else{
                tab_circle_num1.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num2 != null){
            if(titleNum[1] > 0){
                tab_circle_num2.setVisibility(View.VISIBLE);
            }else{
                tab_circle_num2.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num3 != null){
            if(titleNum[2] > 0){
                tab_circle_num3.setVisibility(View.VISIBLE);
            }else{
                tab_circle_num3.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num4 != null){
            if(titleNum[3] > 0){
                tab_circle_num4.setVisibility(View.VISIBLE);
            }else{
                tab_circle_num4.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num5 != null){
            if(titleNum[4] > 0){
                tab_circle_num5.setVisibility(View.VISIBLE);
            }else{
                tab_circle_num5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reapplies the hidden left icon and the top line's window fitting on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        ll_barMenu.getLeftImageView().setVisibility(View.GONE);
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
    }

    void initTable(){
        // Posted to the TabLayout, so it runs later on the UI thread. It removes the existing
        // tabs, then adds the five titles in order with fixed, fill-width layout.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if(mTablayout != null && mTablayout.getChildCount() > 0){
                    mTablayout.removeAllTabs();
                }
                if(mTablayout.getChildCount() < 5){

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
     * The cast holds because initData fills the list only with OrderStateFragment instances.
     */
    void initShowSelectView(boolean isShow) {
        LogHelper.e("curry==", "isShow===" + isShow);
        for (Fragment f:mDataFragment) {
            OrderStateFragment ofrg = (OrderStateFragment)f;
            ofrg.initShowSelectView(isShow);
        }
    }

    void initSelectAllView(boolean isSelectAll) {
        OrderStateFragment ofrg = (OrderStateFragment)mDataFragment.get(currMenu);
        ofrg.initSelectAllView(isSelectAll);
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread. Only what 1010 acts, and it reloads every page in order. An
     * exception from one page is logged and skips the pages after it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE")
    public void onReceive(Message msg) {
        // 根据通知来源 和 通知内容 发起对应子fragment 的 刷新数据
        switch (msg.what) {
            case 1010:
                // 刷新 界面订单数据
                try {

                    if(mDataFragment != null) {
                        for (Fragment f:mDataFragment) {
                            OrderStateFragment ofrg = (OrderStateFragment)f;
                            ofrg.initPurchaseOrderList();
                        }
                    }
                } catch (Exception e) {
                    LogHelper.e(",curry==", "MainPurchaseOrderFragment》》onReceive报错啦！！！");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public PurchasePresenter obtainPresenter() {
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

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
    public void handleMessage(com.torroren.networklib.mvp.Message msg) {
        switch (msg.what) {
            case 1:
                // 更新tab Num
                info = (StatusCountData.getStatusCount) msg.obj;
                // Each seller count string becomes its tab's number, with null or empty read as 0.
                // For example, confirm "3" gives titleNum[0] = 3, and confirm "" gives 0.
                // titleNum[4] is not updated here.
                if (info.seller.confirm != null && !"".equals(info.seller.confirm)) {
                    titleNum[0] = Integer.valueOf(info.seller.confirm);
                } else {
                    titleNum[0] = 0;
                }
                if (info.seller.collection != null && !"".equals(info.seller.collection)) {
                    titleNum[1] = Integer.valueOf(info.seller.collection);
                } else {
                    titleNum[1] = 0;
                }
                if (info.seller.delivery != null && !"".equals(info.seller.delivery)) {
                    titleNum[2] = Integer.valueOf(info.seller.delivery);
                } else {
                    titleNum[2] = 0;
                }
                if (info.seller.finish != null && !"".equals(info.seller.finish)) {
                    titleNum[3] = Integer.valueOf(info.seller.finish);
                } else {
                    titleNum[3] = 0;
                }
                intoTabCircleNumBadge();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void getStatusCount() {
        // Passes the context from initView and a message obtained for this fragment; a
        // status-count result is read in handleMessage case 1.
        mPresenter.getStatusCount(context, com.torroren.networklib.mvp.Message.obtain(this)) ;
    }

}
