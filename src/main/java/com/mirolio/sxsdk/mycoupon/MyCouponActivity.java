/*
 * Hosts the four coupon tabs. onCreate sets the layout, wires the title bar's back button, then
 * builds one tab per Tab entry in a TabFragmentHost whose content goes into realtabcontent. Each
 * tab indicator is inflated from tab_indivator and shows the entry's icon and title. List order is
 * tab index order, so index 0 is the all-coupons tab that starts selected.
 */
package com.mirolio.sxsdk.mycoupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

import java.util.ArrayList;

/**
 * 我的卡券
 */
public class MyCouponActivity extends FragmentActivity {

    /**
     * Public; assigned only in iniTab, so it stays null until onCreate has run.
     */
    public TabFragmentHost mTabHost;
    private ArrayList<Tab> list;
    /**
     * Reassigned on each loop pass, together with textView, so after iniTab both point at the last
     * tab's indicator views.
     */
    private ImageView imageView;
    private TextView textView;
    private TextView marktab;
    private Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        mActivity = this;
        initView();
        //初始化tab选项卡
        iniTab();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.all_title_name);
        LinearLayout goback = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        goback.setVisibility(View.VISIBLE);
        goback.setOnClickListener(new BackClickListener(this));
        title.setText("我的卡券");
    }

    /**
     * 初始化tab选项卡
     */
    private void iniTab() {
        list = new ArrayList<Tab>();
        Tab tab1 = new Tab(CouponAllFragment.class, R.drawable.coupon_tab_mark_selector, "全部", "");
        list.add(tab1);
        Tab tab2 = new Tab(CouponWorkFragment.class, R.drawable.coupon_tab_mark_selector, "可使用", "");
        list.add(tab2);
        Tab tab3 = new Tab(CouponOverWorkFragment.class, R.drawable.coupon_tab_mark_selector, "已使用", "");
        list.add(tab3);
        Tab tab4 = new Tab(CouponOverdueFragment.class, R.drawable.coupon_tab_mark_selector, "已过期", "");
        list.add(tab4);
        // 绑定选项卡
        mTabHost = (TabFragmentHost) findViewById(R.id.tabhost);
        // setup precedes every addTab call; it receives the fragment manager and the
        // realtabcontent container id.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (Tab lbsmerTab : list) {
            // The title doubles as the tab tag, so two entries with the same title would share a
            // tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(lbsmerTab.getTitle());
            View indicator = inflater.inflate(R.layout.tab_indivator, null);

            imageView = (ImageView) indicator.findViewById(R.id.icon_tab);
            imageView.setBackgroundResource(lbsmerTab.getIcon());
            textView = (TextView) indicator.findViewById(R.id.text_tab);
            textView.setText(lbsmerTab.getTitle());

            tabSpec.setIndicator(indicator);
            // Adds the tab with the entry's fragment class and no argument bundle.
            mTabHost.addTab(tabSpec, lbsmerTab.getFragment(), null);
        }

        // 去掉tab间的分割线
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        //设置默认选中哪一个
        mTabHost.setCurrentTab(0);
    }
}
