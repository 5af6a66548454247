/*
 * Shows the user's quotes as five status pages: one QuoteStateFragment per value in titlesVal, in
 * a ViewPager tied to a TabLayout. initData needs intent extras and, when there are none, shows a
 * toast and finishes before any page is built. Otherwise it creates the fragments in titlesVal
 * order and attaches them through MainPagerAdapter, and initTable later renames the tabs from
 * titles. onResume sizes the top strip to the status bar. As the IView, the activity shows
 * presenter messages as a centred toast; its other view callbacks do nothing.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.QuoteStateFragment;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyQuoteListActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager      mMPurchaseOrderPaper;//报价列表分类viewpager
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;//标题状态栏
    @BindView(R.id.view_line)
    View           mViewLine;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;//标题titlebar
    @BindView(R.id.tab_circle_num1)
    ImageView      mTabCircleNum1;
    @BindView(R.id.tab_circle_num2)
    ImageView      mTabCircleNum2;
    @BindView(R.id.tab_circle_num3)
    ImageView      mTabCircleNum3;
    @BindView(R.id.tab_circle_num4)
    ImageView      mTabCircleNum4;
    @BindView(R.id.tab_circle_num5)
    ImageView      mTabCircleNum5;
    @BindView(R.id.order_tab_layout)
    TabLayout      mOrderTabLayout;//tab分类栏
    @BindView(R.id.ll_tab_layout)
    RelativeLayout mLlTabLayout;
    //tab分类栏标题name
    public static String[] titles = {"全部", "待处理", "已中标","已取消","已过期"};
    //tab分类栏标题value
    public static String[] titlesVal = {"", "0", "1","-1","-2"};
    /**
     * Filled once in initData; its order is both the pager order and the tab order.
     */
    private List<Fragment> mDataFragment=new ArrayList<>();//fragment容器
    Context context;
    /**
     * Taken from the "index" extra, with 0 when the key is absent.
     */
    int curryMenuIndex;




    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String s) {
        // Messages from the presenter appear as a centred toast.
        AlertHelper.getInstance(this).showCenterToast(s);
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_quote_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // initTable posts its work, so the renaming runs after this method returns, by which time
        // setupWithViewPager below has created the tabs.
        initTable();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras the method returns before any fragment or adapter is set, and the
        // activity is finishing.
        if (bundle == null) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        curryMenuIndex = bundle.getInt("index",0);
        int index=0;
        for (String title : titlesVal) {
            // Each fragment gets its status value and the title at the same index; the third pass
            // gives ("1", titles[2]).
            QuoteStateFragment mMyBettingRecordFeagment = QuoteStateFragment.getInstance(title,titles[index]);
            mDataFragment.add(mMyBettingRecordFeagment);
            index++;
        }


        mMPurchaseOrderPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Two pages on each side of the current one stay alive, so from the middle page all five
        // are kept.
        mMPurchaseOrderPaper.setOffscreenPageLimit(2);
        mOrderTabLayout.setupWithViewPager(mMPurchaseOrderPaper);//将TabLayout和ViewPager关联起来。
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
        // The bar's left image closes this screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initTable(){
        mOrderTabLayout.post(new Runnable() {
            @Override
            public void run() {

               // The renaming runs only when the tab bar has fewer than four child views. getTabAt
               // is called for positions 0 to 4, so it needs the five tabs created from the
               // adapter.
               if(mOrderTabLayout.getChildCount()<4) {
                   mOrderTabLayout.getTabAt(0).setText(titles[0]);
                   mOrderTabLayout.getTabAt(1).setText(titles[1]);
                   mOrderTabLayout.getTabAt(2).setText(titles[2]);
                   mOrderTabLayout.getTabAt(3).setText(titles[3]);
                   mOrderTabLayout.getTabAt(4).setText(titles[4]);
               }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        // Below KITKAT the strip gets zero height; from KITKAT on it matches the status bar
        // height.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)
        {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));
        }else
        {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
