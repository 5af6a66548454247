/*
 * Lists an order's installments on two non-swiping pages, read from the "orderSn", "sellerId" and
 * "payType" intent extras. A payType of "0" selects the paying side with titlesPay and
 * titlesPayVal; any other value, null included, selects the receiving side with titles and
 * titlesVal. Each side builds two InstallmentFragment pages, each given the order, the seller, one
 * status value, its title and the show type. These pages go to MainPagerAdapter, and the tab
 * layout is linked to the pager. initTable relabels the tabs from the same arrays once the tab
 * layout has laid out. showMessage shows the text as a centred toast, and onResume sizes the top
 * strip to the status bar.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.InstallmentFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期
 */
public class InstallmentActivity extends BaseActivity<PurchasePresenter> implements IView {


    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mytab)
    TabLayout mMytab;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;

    Context context;
    /**
     * Order number every page is built for; without it the screen shows a toast and closes.
     */
    String orderSn = "";
    String sellerId = "";

    //0 付款 1收款
    String showType;

    /**
     * Paired by index with the value arrays below. On the paying side the first tab carries "0"
     * and the second "1". On the receiving side the order is reversed: the first tab, "可收款分期",
     * carries "1" and the second carries "0".
     */
    public static String[] titlesPay = {"剩余分期", "已付分期"};
    public static String[] titlesPayVal = {"0", "1"};
    public static String[] titles = {"可收款分期", "已收款分期"};
    public static String[] titlesVal = {"1", "0"};

    /**
     * Pager pages in tab order; cleared before each rebuild.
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
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_installment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);

        orderSn = getIntent().getStringExtra("orderSn");
        sellerId = getIntent().getStringExtra("sellerId");
        showType = getIntent().getStringExtra("payType");
        // Both a missing and an empty order number trigger the toast and finish call.
        if (orderSn == null || orderSn.isEmpty()) {
            AlertHelper.getInstance(context).showCenterToast("未获取到订单号");
            finish();
        }

        mMPmPaper.setNoScroll(true);

        // Clearing the list and the pager's views keeps a repeated initData from stacking extra
        // pages.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        //移除所有的view
        if (mMPmPaper != null) {
            mMPmPaper.removeAllViews();
        }





        // Only the exact string "0" selects the paying side; null or any other payType falls to
        // the receiving branch.
        if (showType != null && showType.equals("0")) {

            mLlBarMenu.setMidText("分期支付");
            for (int i = 0; i < titlesPayVal.length; i++)
                mDataFragment.add(InstallmentFragment.getInstance(orderSn, sellerId, titlesPayVal[i], titlesPay[i],showType));

        } else {

            mLlBarMenu.setMidText("分期收款");
            for (int i = 0; i < titlesVal.length; i++)
                mDataFragment.add(InstallmentFragment.getInstance(orderSn, sellerId, titlesVal[i], titles[i],showType));

        }


        // The relabelling inside initTable is posted, so it runs after setupWithViewPager below
        // has created the tabs.
        initTable();

        mMPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With two pages, a limit of one keeps both fragments alive.
        mMPmPaper.setOffscreenPageLimit(1);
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
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public PurchasePresenter obtainPresenter() {
        return null;
    }


    void initTable() {
        // Fixed mode with fill gravity makes the two tabs share the full width equally.
        mMytab.setTabMode(TabLayout.MODE_FIXED);
        mMytab.setTabGravity(TabLayout.GRAVITY_FILL);
        mMytab.post(new Runnable() {
            @Override
            public void run() {
                if (mMytab.getChildCount() < 4) {
                    // Uses the same payType test as initData, so tab labels always match the pages
                    // built for that side.
                    if (showType != null && showType.equals("0")) {
                        mMytab.getTabAt(0).setText(titlesPay[0]);
                        mMytab.getTabAt(1).setText(titlesPay[1]);
                    } else {
                        mMytab.getTabAt(0).setText(titles[0]);
                        mMytab.getTabAt(1).setText(titles[1]);
                    }
                }
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below KitKat the strip is given zero height; otherwise it reserves exactly the status
        // bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
