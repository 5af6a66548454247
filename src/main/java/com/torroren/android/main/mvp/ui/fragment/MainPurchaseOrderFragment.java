/*
 * Hosts a six-tab order screen: a TabLayout paired with a ViewPager whose pages are
 * OrderStateFragment instances, one per status filter, built from the parallel static arrays
 * titles and titlesVal. initData reads the order_type argument, builds the pages and hooks tab
 * selection to an EventBus post. onReceive listens on another tag and either makes every page
 * reload its list or jumps back to the first tab. Status counts requested through getStatusCount
 * come back in handleMessage, are stored in the static titleNum array, and decide which of the
 * five circle badge images are shown.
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

/**
 *  采购已拍已购
 */
public class MainPurchaseOrderFragment extends BaseFragment<PurchasePresenter> implements IView {

    Context context;

    View view;
    /**
     * Static, so it is shared by every instance. handleMessage writes positions 0 to 3 from the
     * buyer counts, and intoTabCircleNumBadge reads positions 0 to 4 to toggle the badges.
     */
    public static int[] titleNum = {0, 2, 3, 4, 1, 5};
    public static String[] titles = {"全部", "待确认", "待支付", "待收货", "已完成", "已取消"};
    /**
     * Status filter handed to each page, matched to titles by position: the first page gets an
     * empty filter and the second gets "1,2".
     */
    public static String[] titlesVal = {"", "1,2", "3", "7", "9", "10"};
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.ll_line_top)
    LinearLayout top_line;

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




    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager mBettingPaper;

    /**
     * Pages in tab order, so index i holds the page for titles[i]; initSelectAllView relies on
     * this when it looks up currMenu.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * Position of the last tab chosen through the tab listener; starts at 0.
     */
    int currMenu;
    int order_type;

    /**
     * Stores order_type in the arguments Bundle so initData can read it back, including after the
     * framework recreates the fragment.
     */
    public static MainPurchaseOrderFragment getInstance(int order_type) {
        MainPurchaseOrderFragment fragment = new MainPurchaseOrderFragment();
        Bundle arg = new Bundle();
        arg.putInt("order_type", order_type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {

        try {
            // When the view is requested again, the cached view may still be attached to its old
            // parent, and Android rejects adding a view that already has a parent, so it is
            // detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_order, container, false);
            }

            context = getActivity();
        } catch (InflateException e) {

        }
        // Returns the cached view; if the first inflate threw InflateException, view is still null
        // here.
        return view;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Expects creation through getInstance; without arguments the bundle is null and getInt
        // cannot be called.
        Bundle bundle = this.getArguments();
        order_type = bundle.getInt("order_type");
        initTable();
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);

        // Clearing first keeps the list at six pages if initData runs again on the same instance,
        // instead of appending a second set.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        int index=0;
        // index advances with the loop so each filter in titlesVal is paired with the title at the
        // same position.
        for (String index2 : titlesVal) {
            mDataFragment.add(com.torroren.android.main.mvp.ui.fragment.OrderStateFragment.getInstance(order_type, index2, titles[index]));
            index++;
        }
        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current one alive.
        mBettingPaper.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab posts a Message with what 1010 and the tab position in
                // arg2 under the tag REFRESH_DATA_CHANGE_ORDER_MENU; reselecting the current tab
                // posts nothing.
                currMenu = tab.getPosition();
                Message msg = new Message();
                msg.what = 1010;
                msg.arg2=currMenu;
                EventBus.getDefault().post(msg,"REFRESH_DATA_CHANGE_ORDER_MENU");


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
     * Runs on the main thread for messages posted with the tag
     * REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE; 1010 reloads every page and 10108 selects the first
     * tab.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE")
    public void onReceive(Message msg) {
        switch (msg.what) {
            case 1010:

                try {
                    if (mDataFragment != null) {
                        for (Fragment fragment : mDataFragment) {
                            // Every page added in initData is an OrderStateFragment, so the cast
                            // holds; an exception in one page stops the loop for the remaining
                            // pages and is only logged.
                            OrderStateFragment stateFragment = (OrderStateFragment) fragment;
                            stateFragment.initPurchaseOrderList();
                        }
                    }

                } catch (Exception e) {
                    LogHelper.e(",curry==", "MainPurchaseOrderFragment》》onReceive报错啦！！！");
                }
                break;
            case 10108:
                // If tab 0 was not already selected, this also fires onTabSelected, which posts
                // 1010 with position 0.
                mTablayout.getTabAt(0).select();

                break;

        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void initListener() {

    }

    @Override
    public PurchasePresenter obtainPresenter() {
        // Builds the presenter from the app component of the hosting activity.
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar's left image on every resume as well as in initData.
        ll_barMenu.getLeftImageView().setVisibility(View.GONE);

          // With fitsSystemWindows the top line is padded by the system window insets, and
          // clipToPadding keeps its children drawn inside that padding.
          top_line.setFitsSystemWindows(true);
          top_line.setClipToPadding(true);

    }

    void initTable() {
        // Runs after the current message, so it may land after setupWithViewPager in initData and
        // then replace the six adapter tabs with six of its own.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                if (mTablayout.getChildCount() < 4) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[2]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[3]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[4]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[5]));
                    // GRAVITY_FILL with MODE_FIXED spreads the six tabs evenly across the full
                    // width without scrolling.
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }

            }
        });
    }

    void initShowSelectView(boolean isShow) {

        for (Fragment fragment : mDataFragment) {
            OrderStateFragment stateFragment = (OrderStateFragment) fragment;




        }
    }


    /**
     * Forwards the select-all flag to the page at currMenu, which indexes mDataFragment directly;
     * currMenu stays between 0 and 5 because it only ever holds 0 or a tab position.
     */
    void initSelectAllView(boolean isSelectAll) {
        LogHelper.e("curry==", "当前页=====" + currMenu);
          OrderStateFragment  stateFragment = (OrderStateFragment) mDataFragment.get(currMenu);
          stateFragment.initSelectAllView(isSelectAll);



        }
    /**
     * The result arrives later in handleMessage with what 1, through the Message obtained for this
     * fragment.
     */
    void getStatusCount() {
        mPresenter.getStatusCount(context, com.torroren.networklib.mvp.Message.obtain(this));
    }
    /**
     * Replaced by the response object each time a count result arrives.
     */
    public StatusCountData.getStatusCount info=new StatusCountData.getStatusCount();
    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        switch (message.what) {
            case 1:
                info = (StatusCountData.getStatusCount) message.obj;
                // Each count arrives as a string: null or empty becomes 0, otherwise
                // Integer.valueOf parses it, so "3" gives 3 and a non-numeric string throws
                // NumberFormatException.
                if(info.buyer.confirm!=null&&!"".equals(info.buyer.confirm)) {
                    titleNum[0] = Integer.valueOf(info.buyer.confirm);
                }else
                    titleNum[0] =0;
                if(info.buyer.pay!=null&&!"".equals(info.buyer.pay)) {
                    titleNum[1] = Integer.valueOf(info.buyer.pay);
                }else
                    titleNum[1] =0;
                if(info.buyer.accept!=null&&!"".equals(info.buyer.accept)) {
                    titleNum[2] = Integer.valueOf(info.buyer.accept);
                }else
                    titleNum[2] =0;
                if(info.buyer.finish!=null&&!"".equals(info.buyer.finish)) {
                    titleNum[3] = Integer.valueOf(info.buyer.finish);
                }else
                    titleNum[3] =0;
                    // Badges refresh only after all four counts are stored.
                    intoTabCircleNumBadge();
                break;

        }
    }

    /**
     * Shows each badge image when its count is above zero and hides it with GONE otherwise; for
     * example, titleNum[1] = 2 shows tab_circle_num2. The null checks skip badges whose bindings
     * have already been cleared by unbind.
     */
    void intoTabCircleNumBadge(){



        if(tab_circle_num1!=null) {

            if (titleNum[0] > 0) {
                tab_circle_num1.setVisibility(View.VISIBLE);
            } else {
                tab_circle_num1.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num2!=null) {

            if (titleNum[1] > 0) {
                tab_circle_num2.setVisibility(View.VISIBLE);
            } else {
                tab_circle_num2.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num3!=null) {

            if (titleNum[2] > 0) {
                tab_circle_num3.setVisibility(View.VISIBLE);
            } else {
                tab_circle_num3.setVisibility(View.GONE);
            }
        }
        if(tab_circle_num4!=null) {

            if (titleNum[3] > 0) {
                tab_circle_num4.setVisibility(View.VISIBLE);
            } else {
                tab_circle_num4.setVisibility(View.GONE);
            }
        }

        if(tab_circle_num5!=null) {

            if (titleNum[4] > 0) {
                tab_circle_num5.setVisibility(View.VISIBLE);
            } else {
                tab_circle_num5.setVisibility(View.GONE);
            }
        }
    }

}
