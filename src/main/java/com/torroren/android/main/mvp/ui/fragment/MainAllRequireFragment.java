/*
 * Hosts three requirement and order pages in a pager, with a TabLayout and a SegmentControl kept
 * on the same index. initData builds one fragment per entry of titlesVal, passes them to
 * MainPagerAdapter, links the tabs to the pager and wires the two selectors to each other.
 * initTable sets the tab texts once the tabs exist. Listeners open the publish-requirement screen,
 * onResume sizes a status-bar spacer, and an EventBus subscriber switches tabs on request.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.PublishRequirementActivity;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainAllRequireFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    @BindView(R.id.mytab)
    TabLayout mTablayout;
    @BindView(R.id.switch_button)
    SegmentControl switch_button;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;


    @BindView(R.id.tv_add_require)
    TextView tvAddRequire;

    /**
     * titles and titlesVal run in parallel by index; titlesVal holds the value passed to each
     * page, so index 1 gets "2" and index 2 gets "1".
     */
    public static String[] titles = {"我要的货", "报价订单", "采购订单"};
    public static String[] titlesVal = {"0", "2", "1"};
    private List<Fragment> mDataFragment = new ArrayList<>();
    View view;
    Context context;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(context).showCenterToast(s);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (null != view) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (null != parent) {
                    parent.removeView(view);
                }
            }
            // A fresh layout is inflated on every call; the removal above only detaches the
            // previous root from its parent.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_requirement_all, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pmPaper.setNoScroll(true);
        // Clearing first stops a repeated initData from appending a second set of three pages.
        if (mDataFragment != null)
            mDataFragment.clear();

        if (pmPaper != null)
            pmPaper.removeAllViews();
        // Traced through: va 0 builds RequireStateFragment with "0", va 1 builds
        // MainRequirementFragment with "2", and va 2 builds MainPurchaseOrderFragment with
        // Integer.valueOf("1"), which is 1.
        for (int va = 0; va < titlesVal.length; va++) {
            if (va == 0)
                mDataFragment.add(RequireStateFragment.getInstance(titlesVal[va], titles[va]));
            else if (va == 1)
                mDataFragment.add(MainRequirementFragment.getInstance(titlesVal[va], titles[va]));
            else
                mDataFragment.add(MainPurchaseOrderFragment.getInstance(Integer.valueOf(titlesVal[va])));
        }
        //动态设置TabLayout中的数据
        initTable();
        // The child fragment manager nests the pages inside this fragment. The limit of 1 set next
        // keeps one page on each side of the current one, so on the middle tab all three pages
        // stay, while on the first tab the third may be released.
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        //设置viewpager保留界面不重新加载的页面数量
        pmPaper.setOffscreenPageLimit(1);
        //关联ViewPager
        mTablayout.setupWithViewPager(pmPaper);
        // Any tab change, whether from a tap, the pager or the segment control, moves the segment
        // control to the same index.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch_button.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener only reacts to later changes, so the segment is set to match the tab
        // selected at setup.
        switch_button.setSelectedIndex(0);
    }

    @Override
    public void initListener() {
        //告示：添加求购
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/purchase/add/requirement").navigation();
            }
        });


        tvAddRequire.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(PublishRequirementActivity.class);
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. top_line acts as a full-width spacer as tall as the status
        // bar, or 0 below KitKat; with a 24-pixel status bar it becomes 24 pixels high.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值
     */
    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If nothing is found the id
        // is 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 动态设置TabLayout中的数据
     */
    void initTable() {
        // Fixed mode with fill gravity splits the width evenly among the three tabs.
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // initTable is called before setupWithViewPager creates the tabs, so the texts are set in
        // a posted runnable; a direct getTabAt here would return null.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout.getChildCount() < 4) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                }
            }
        });
        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // index must be 0 to 2, because getTabAt returns null past the third tab.
                // Selecting the tab also moves the pager and, through the listener in initData,
                // the segment control.
                mTablayout.getTabAt(index).select();
            }
        });
    }
    /**
     * EventBus接收消息
     *
     * @param message 消息内容
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message message) {
        // This runs on the main thread because it selects tabs. Codes other than the two below are
        // ignored.
        switch (message.what) {
            case 10101://告示：求购
                mTablayout.getTabAt(0).select();
                break;
            case 10105://告示：采购订单
                mTablayout.getTabAt(2).select();
                // After switching to the purchase-order tab, a new message with what 10108 is
                // posted under a second tag, so its subscribers react only once that tab is
                // already selected.
                android.os.Message messages = new android.os.Message();
                messages.what = 10108;
                EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
                break;
        }
    }
}
