/*
 * Shows a supplier's product management screen with two pages, wholesale and retail product lists,
 * switched by a TabLayout and a SegmentControl that stay in step. initView inflates the layout
 * once and reuses it. initData rebuilds the two ProductListFragment pages, the pager adapter and
 * the tabs, and wires the two-way selection sync. initListener attaches the navigation bar
 * actions. Each tab selection posts an android.os.Message carrying the tab position to the simple
 * EventBus under the tag REFRESH_DATA_ISSUE_MESSAGE_PRODUCT.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述： 供应商产品管理
 */

public class MainProductManagerFragmentNew extends BaseFragment {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;

    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;

    @BindView(R.id.rl_top_title_view)
    RelativeLayout rl_top_title_view;

    @BindView(R.id.switch_button)
    SegmentControl switch_button;

    //tap名字
    public static String[] titles = new String[]{"批发产品", "零售产品"};
    //各tab对应的产品列表类型
    public static int[] titlesVal = new int[]{0, 1};
    //添加fragment
    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * The inflated root is kept across view re-creations, so the layout is inflated only once per
     * fragment instance.
     */
    View view;
    Context context;
    int type = 0;


    /**
     * Stores type under the key "type". initData reads it back and falls back to 0 when there are
     * no arguments or no such key.
     */
    public static MainProductManagerFragmentNew getInstance(int type) {
        MainProductManagerFragmentNew f = new MainProductManagerFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The cached root is detached from its old parent so it can be returned for the new
            // container. Adding a view that still has a parent throws IllegalStateException.
            if (view != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_manager, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        ComCheckhelper.setupTransition(getActivity());
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        pmPaper.setNoScroll(true);
        // Clearing the list and the pager views first means a repeated initData call starts again
        // with two fresh pages instead of appending up to four.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }

        rl_top_title_view.setVisibility(View.VISIBLE);

        // Creates one ProductListFragment per titlesVal entry, in order, so page 0 gets list type
        // 0 and page 1 gets list type 1, matching titles[0] and titles[1].
        for (int temp : titlesVal) {
            mDataFragment.add(ProductListFragment.getInstance(temp, null));
        }

        initTable();


        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // A limit of 1 keeps one page on each side of the current page alive. With only two pages,
        // both fragments stay created while the user switches between them.
        pmPaper.setOffscreenPageLimit(1);
        // setupWithViewPager builds tabs from the adapter. The runnable posted by initTable runs
        // after this method returns, so it then replaces those tabs with the two titled ones.
        mTablayout.setupWithViewPager(pmPaper);

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The segment control follows the tab, and the position goes out as Message.what;
                // choosing the second tab, for example, posts what = 1.
                switch_button.setSelectedIndex(tab.getPosition());
                Message messages = new Message();
                messages.what = tab.getPosition();
                EventBus.getDefault().post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts the segment control on index 0, matching page 0.
        switch_button.setSelectedIndex(0);
    }


    /**
     * The posted runnable runs on the UI thread after the current work. It removes the existing
     * tabs when the TabLayout reports children, then adds the two titled tabs if it reports fewer
     * than two, in fixed mode with fill gravity so they share the width. A segment click selects
     * the tab at that index, which fires onTabSelected. Only indexes 0 and 1 have tabs; getTabAt
     * returns null for any other index, and select() on it would throw.
     */
    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }

                if (mTablayout.getChildCount() < 2) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });
        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                mTablayout.getTabAt(index).select();
            }
        });
    }

    @Override
    public void initListener() {
        // initData hides this back icon, so its listener, which finishes the host activity, acts
        // only if the icon is made visible again.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getActivity().finish();
            }
        });

        // The right text opens an action sheet with two entries. Each entry navigates through
        // ARouter to its own path and ignores the which index.
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                        .builder();

                dialog.addSheetItem("添加批发产品", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ARouter.getInstance().build("/suplier/add/product").navigation();
                            }
                        });
                dialog.addSheetItem("添加零售产品", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ARouter.getInstance().build("/suplier/add/retail/product").navigation();
                            }
                        });

                dialog.show();
            }


        });
    }


    @Override
    public PurchasePresenter obtainPresenter() {
        // The presenter is built from the app component of the host activity, so getActivity()
        // must be non-null when this is called.
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onResume() {
        super.onResume();

        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        // This runs on every resume. Below KitKat the strip collapses to height 0; otherwise it
        // takes the status bar height read by getStatusBarHeight.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            ll_line_top.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
            ll_line_top.setLayoutParams(layoutParams);
        }
    }


    /**
     * Looks up the platform dimension status_bar_height by name. If it is absent, getIdentifier
     * returns 0 and getDimensionPixelSize throws Resources.NotFoundException. The initial 0 is
     * always overwritten.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
}
