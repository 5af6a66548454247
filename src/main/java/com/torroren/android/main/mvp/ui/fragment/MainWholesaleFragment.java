/*
 * Drives the wholesale home screen: a four-column grid of function menus, revenue totals for a
 * chosen period, and a line chart switched by three tabs. Views come from ButterKnife bindings.
 * initData builds the chart and the period popup, and initListener then wires the tabs and popup
 * items, so initData must run first or the popup TextViews are still null. Each resume rebuilds
 * the menu from ApiConfig's parallel arrays and asks the WholesalePresenter for totals, and
 * handleMessage writes the revenue reply into the amount fields. The chart plots twelve random
 * values held in randomNumbersTab, which are regenerated on each tab switch.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.presenter.WholesalePresenter;
import com.torroren.android.main.mvp.ui.activity.MainRetailActivity;
import com.torroren.android.main.mvp.ui.activity.MyQuoteListActivity;
import com.torroren.android.main.mvp.ui.adapter.FunctionPointAdapter;
import com.torroren.android.main.widget.MyScrollView2;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

public class MainWholesaleFragment extends BaseFragment<WholesalePresenter> implements IView {

    @BindView(R.id.line_trends)
    LineChartView chart;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout llHomemeMain;

    @BindView(R.id.top_line)
    PercentLinearLayout top_line;
    @BindView(R.id.rl_left_view)
    PercentLinearLayout rlLeftView;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_right_view)
    PercentRelativeLayout rlRightView;
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.iv_arrow_d0)
    ImageView ivArrowD0;
    @BindView(R.id.ll_checkView)
    PercentLinearLayout llCheckView;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_order_buy_title)
    TextView tvOrderBuyTitle;
    @BindView(R.id.yingshou_title)
    TextView yingshouTitle;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.ll_top_one)
    PercentRelativeLayout llTopOne;

    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_stock_amount)
    TextView tvOrderStockAmount;

    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;

    @BindView(R.id.tv_pay_amount_title)
    TextView tvPayAmountTitle;
    @BindView(R.id.tv_order_stock_amount_title)
    TextView tvOrderStockAmountTitle;
    @BindView(R.id.rl_center_view)
    PercentLinearLayout rlCenterView;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ns_home)
    MyScrollView2 nsHome;

    /**
     * Period picker opened from rlSelectTime; initPop creates it and fills the four TextViews
     * below from its layout.
     */
    private EasyPopup mDaySelectPop;
    TextView tv_today;
    TextView tv_week;
    TextView tv_last_week;
    TextView tv_month;

    private FunctionPointAdapter mMainHomeMenuAdapter;

    /**
     * Which chart tab is active: 1 receipt, 2 payment, 3 sales. The tab listeners compare against
     * it so re-tapping the active tab does nothing.
     */
    private int selectTag = 1;

    View view;
    Context context;
    /**
     * Chart model from the latest generateData call; each call replaces it with a new object.
     */
    private LineChartData data;
    private int numberOfPoints = 12;

    /**
     * Sized once at construction from numberOfPoints (12), and both chart loops index it up to
     * numberOfPoints, so the two must stay equal.
     */
    float[] randomNumbersTab = new float[numberOfPoints];//折线数据


    /**
     * 菜单列表
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();

    /**
     * If a view is left from an earlier inflate, it is first detached from its old parent, then a
     * fresh layout is inflated and kept in view. On InflateException, the old value of view (or
     * null on first use) is returned instead.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_messenger, container, false);
            context = this.getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    /**
     * Order matters: the listener and values come before generateData, viewport calculation is
     * switched off before resetViewport fixes the ranges, and initPop must run before initListener
     * touches the popup items.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this.getActivity();
        chart.setOnValueTouchListener(new ValueTouchListener());
        generateValues();
        generateData();
        // With automatic calculation off, the 0–100 by 0–11 viewport set by resetViewport stays
        // fixed when tab switches rebuild the data.
        chart.setViewportCalculationEnabled(false);
        resetViewport();
        initPop();
    }

    @Override
    public void initListener() {
        rlSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Opens the period popup anchored to the period selector.
                mDaySelectPop.showAtAnchorView(rlSelectTime, 2, 4, -10, 0);
            }
        });
        tvReceipt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only a change of tab restyles the tabs and redraws the chart with new random
                // values. Nothing is requested from the presenter here.
                if (selectTag != 1) {
                    selectTag = 1;
                    setSelect(selectTag);
                    generateValues();
                    generateData();
                }
            }
        });
        tvPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectTag != 2) {
                    selectTag = 2;
                    setSelect(selectTag);
                    generateValues();
                    generateData();
                }
            }
        });
        tvSales.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectTag != 3) {
                    selectTag = 3;
                    setSelect(selectTag);
                    generateValues();
                    generateData();
                }
            }
        });
        // Each period item closes the popup, updates the period label and amount title, and
        // requests totals for its group key: "days", "weeks", "last_weeks" or "months".
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("今日");
                getOrderRevenueTotal("days", "", "");
                tvPayAmountTitle.setText("今日应收(元)");
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("本周");
                getOrderRevenueTotal("weeks", "", "");
                tvPayAmountTitle.setText("本周应收(元)");
            }
        });
        tv_last_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("上周");
                getOrderRevenueTotal("last_weeks", "", "");
                tvPayAmountTitle.setText("上周应收(元)");
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("本月");
                getOrderRevenueTotal("months", "", "");
                tvPayAmountTitle.setText("本月应收(元)");
            }
        });

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The revenue reply arrives with what 1 and arg1 1020, and its obj is cast to
                // OrderRevenueTotal. Other messages are ignored.
                if (message.arg1 == 1020) {
                    OrderTotalData.OrderRevenueTotal total = (OrderTotalData.OrderRevenueTotal) message.obj;
                    if (total != null) {
                        // An empty or null amount shows "0.00"; any other value is shown as its
                        // string form.
                        tvOrderAmount.setText(ComCheckhelper.isNullOrEmpty(total.real_number) ? "0.00" : "" + total.real_number);
                        tvPayAmount.setText(ComCheckhelper.isNullOrEmpty(total.should_number) ? "0.00" : "" + total.should_number);
                    }
                }
                break;
        }
    }

    /**
     * 获取所有菜单
     */
    void getMenuList() {
        // The list is cleared and the old adapter notified before refilling, because that adapter
        // shares this same list.
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }

        int i = 0;
        // Name, code and icon are read from three ApiConfig arrays by the same index i. The code
        // and icon arrays must be at least as long as the name array. For example, the third name
        // pairs with menuWholesaleCodeArr[2] and menuWholesaleIconArr[2].
        for (String pointName : ApiConfig.menuWholesaleNameArr) {
            MenuData.MenuAuthModuleList.MenuAuth md = new MenuData.MenuAuthModuleList.MenuAuth();
            md.name = pointName;
            md.code = ApiConfig.menuWholesaleCodeArr[i];
            md.icon = ApiConfig.menuWholesaleIconArr[i];
            mMenuDatas.add(md);
            i = i + 1;
        }

        // A new adapter and four-column grid manager are set on every call, so each resume
        // replaces the previous adapter.
        mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
        GridLayoutManager ms = new GridLayoutManager(context, 4);
        mRvMenu.setLayoutManager(ms);
        mRvMenu.setAdapter(mMainHomeMenuAdapter);
        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item's code is checked against the ApiConfig entries in order, and
                // the first match wins. Matching entries open the retail activity, the quote list
                // with an "index" extra of "0", or the warehouse route through ARouter.
                if (mMenuDatas.get(position).code.equals(ApiConfig.menuWholesaleCodeArr[0])) {

                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[1])) {
                    ArtUtils.startActivity(MainRetailActivity.class);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[2])) {

                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[3])) {
                    Intent intent = new Intent(getActivity(), MyQuoteListActivity.class);
                    intent.putExtra("index", "0");
                    ArtUtils.startActivity(intent);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[4])) {

                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[5])) {
                    ARouter.getInstance().build("/wholesale/warehouse/main")
                            .navigation();
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[6])) {

                } else if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[7])) {

                }
            }
        });
    }

    /**
     * Builds the dimmed popup at 0.4 dim, which can be dismissed by touching outside, and caches
     * its four period items for initListener.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(getActivity()).setContentView(R.layout.layout_select_time_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .createPopup();
        tv_today = (TextView) mDaySelectPop.getView(R.id.tv_today);
        tv_week = (TextView) mDaySelectPop.getView(R.id.tv_week);
        tv_last_week = (TextView) mDaySelectPop.getView(R.id.tv_last_week);
        tv_month = (TextView) mDaySelectPop.getView(R.id.tv_month);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public WholesalePresenter obtainPresenter() {
        return new WholesalePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * Only group is placed into the request. The Message targets this view, and handleMessage
     * picks the reply up under arg1 1020.
     */
    void getOrderRevenueTotal(String group, String startTime, String endTime) {
        OrderTotalData.OrderRevenueTotalParam mOrderSearchParam = new OrderTotalData.OrderRevenueTotalParam();
        mOrderSearchParam.group = group;
        mPresenter.getOrderRevenueTotal(context, Message.obtain(this), mOrderSearchParam);
    }

    /**
     * Sends an OrderTotalParam whose param is a freshly constructed OrderTotal with no fields set
     * here.
     */
    void getOrderTotal() {
        OrderTotalData.OrderTotalParam mOrderSearchParam = new OrderTotalData.OrderTotalParam();
        OrderTotalData.OrderTotalParam.OrderTotal total = new OrderTotalData.OrderTotalParam.OrderTotal();
        mOrderSearchParam.param = total;
        mPresenter.getOrderTotal(context, Message.obtain(this), mOrderSearchParam);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Builds one filled orange polyline from randomNumbersTab, with x running 0..11 and y taken
     * from the array. Point markers are hidden, and labels show only for the selected point.
     */
    private void generateData() {
        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        for (int j = 0; j < numberOfPoints; ++j) {
            values.add(new PointValue(j, randomNumbersTab[j]));
        }
        Line line = new Line(values);
        line.setCubic(false);
        line.setFilled(true);
        line.setHasLines(true);
        line.setHasLabels(false);
        line.setHasPoints(false);
        line.setShape(ValueShape.CIRCLE);
        line.setHasLabelsOnlyForSelected(true);
        line.setColor(ChartUtils.COLOR_ORANGE);
        lines.add(line);
        data = new LineChartData(lines);
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(false);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        // Area fill is drawn from each point toward the base value, and negative infinity puts
        // that base below any point.
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);
        // Each point's animation target is set to its own coordinates, so the target matches where
        // the point already sits.
        for (Line tagline : data.getLines()) {
            for (PointValue value : tagline.getValues()) {
                value.setTarget(value.getX(), value.getY());
            }
        }
    }

    /**
     * Math.random() lies in [0, 1), so each value lies in [0, 100). For example, 0.37 becomes
     * 37.0, which always fits the fixed 0–100 vertical range.
     */
    private void generateValues() {
        for (int j = 0; j < numberOfPoints; j++) {
            randomNumbersTab[j] = (float) Math.random() * 100f;
        }
    }

    /**
     * Tapping a point shows a short toast with that PointValue's string form. Deselection does
     * nothing.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onValueDeselected() {

        }
    }

    /**
     * Starts from a copy of the current maximum viewport and overrides all four edges. With 12
     * points, right becomes 11, the last x index. Setting both the maximum and current viewports
     * pins the visible area to that range.
     */
    private void resetViewport() {
        // Reset viewport height range to (0,100)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = numberOfPoints - 1;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    /**
     * Gives the chosen tab white text on the green shape and clears the other two back to grey
     * text with no background. Any tag other than 1, 2 or 3 changes nothing.
     */
    private void setSelect(int tag) {
        if (tag == 1) {
            tvReceipt.setTextColor(getResources().getColor(R.color.white));
            tvReceipt.setBackground(getResources().getDrawable(R.drawable.btn_green_no_radius_shape));

            tvPayment.setBackground(null);
            tvPayment.setTextColor(getResources().getColor(R.color.c666666));
            tvSales.setBackground(null);
            tvSales.setTextColor(getResources().getColor(R.color.c666666));
        } else if (tag == 2) {
            tvPayment.setTextColor(getResources().getColor(R.color.white));
            tvPayment.setBackground(getResources().getDrawable(R.drawable.btn_green_no_radius_shape));
            tvReceipt.setBackground(null);
            tvReceipt.setTextColor(getResources().getColor(R.color.c666666));
            tvSales.setBackground(null);
            tvSales.setTextColor(getResources().getColor(R.color.c666666));
        } else if (tag == 3) {
            tvSales.setTextColor(getResources().getColor(R.color.white));
            tvSales.setBackground(getResources().getDrawable(R.drawable.btn_green_no_radius_shape));

            tvReceipt.setBackground(null);
            tvReceipt.setTextColor(getResources().getColor(R.color.c666666));
            tvPayment.setBackground(null);
            tvPayment.setTextColor(getResources().getColor(R.color.c666666));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        // Below KitKat the status-bar spacer gets zero height. Otherwise its height equals the
        // status bar's, so the content starts beneath it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        }

        // The menu and both totals reload on every resume, and the revenue period goes back to
        // "days". tvDay and the amount title are reset to match.
        getMenuList();
        tvDay.setText("今日");
        tvPayAmountTitle.setText("今日应收(元)");
        getOrderRevenueTotal("days", "", "");
        // The order total is requested alongside the revenue total, with an empty OrderTotal
        // parameter.
        getOrderTotal();
    }
}
