/*
 * Drives a dashboard screen that shows revenue totals for a chosen period, a line chart and a grid
 * of function entries. The lifecycle hooks run in turn: initView inflates the layout, initData
 * builds the chart and the period popup, initListener wires the clicks, and onResume reloads the
 * menu and requests totals through the presenter. Each period choice in the popup stores its group
 * in mRevenueGroup, so later resumes request the same period again. handleMessage writes revenue
 * totals into two text views. The three tab buttons share selectTag, which setSelect uses to
 * highlight one of them while the chart is redrawn from new random values.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.presenter.MessengerPresenter;
import com.torroren.android.main.mvp.ui.activity.CustomerListActivity;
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

/**
 * Implements IView, whose callbacks below receive loading state, text messages and results; the
 * presenter type comes from the BaseFragment generic and is created in obtainPresenter.
 */
public class MainMessengerFragment extends BaseFragment<MessengerPresenter> implements IView {
    @BindView(R.id.top_line)
    PercentLinearLayout top_line;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.yingshou_title)
    TextView yingshouTitle;
    @BindView(R.id.iv_arrow_d0)
    ImageView ivArrowD0;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_amount_title)
    TextView tvPayAmountTitle;
    @BindView(R.id.rl_left_view)
    PercentLinearLayout rlLeftView;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_buy_title)
    TextView tvOrderBuyTitle;
    @BindView(R.id.rl_center_view)
    PercentLinearLayout rlCenterView;
    @BindView(R.id.tv_order_stock_amount_title)
    TextView tvOrderStockAmountTitle;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_order_stock_amount)
    TextView tvOrderStockAmount;
    @BindView(R.id.rl_right_view)
    PercentRelativeLayout rlRightView;
    @BindView(R.id.ll_top_one)
    PercentRelativeLayout llTopOne;
    @BindView(R.id.line_trends)
    LineChartView chart;
    @BindView(R.id.ll_checkView)
    PercentLinearLayout llCheckView;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.ns_home)
    MyScrollView2 nsHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout llHomemeMain;

    /**
     * Selected tab, using setSelect's numbering: 1 receipt, 2 payment, 3 sales. It starts at 1,
     * and a click on the tab that is already selected is ignored.
     */
    private int selectTag=1;
    private LineChartData data;
    /**
     * Point count for the chart. It must stay declared before randomNumbersTab, because that
     * array's length is read from it when the field initializers run, giving 12 slots.
     */
    private int numberOfPoints = 12;

    /**
     * Y values for the chart. generateValues refills each one with a value from 0 to just under
     * 100, and generateData reads them by index.
     */
    float[] randomNumbersTab = new float[numberOfPoints];

    /**
     * Inflated root, kept across initView calls so that an earlier instance can be detached from
     * its old parent before a new one is made.
     */
    View view;


    /**
     * Hosting activity, set in both initView and initData; it is used for toasts, the menu adapter
     * and presenter calls.
     */
    Context context;
    private FunctionPointAdapter mMainHomeMenuAdapter;

    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    /**
     * Popup rows looked up from mDaySelectPop in initPop. They stay null until initPop has run,
     * and initListener calls methods on them.
     */
    TextView tv_today;
    TextView tv_week;
    TextView tv_last_week;
    TextView tv_month;
    private EasyPopup mDaySelectPop;
    /**
     * Period group of the last totals request. getOrderRevenueTotal updates it and onResume sends
     * it again, so before any choice the day group is requested.
     */
    private String mRevenueGroup = "days";

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
       // Shows the text as a centred toast, so context must already be set; initView and initData
       // set it.
       AlertHelper.getInstance(context).showCenterToast( message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 with arg1 1020 is handled. Its object is read as a revenue total, and any
        // other message is ignored.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1020) {
                    OrderTotalData.OrderRevenueTotal bean = (OrderTotalData.OrderRevenueTotal) message.obj;

                    if (bean != null) {
                        // A null or empty field shows 0.00 instead, so a partial result still
                        // leaves readable numbers. If bean itself is null, both views keep their
                        // old text.
                        tvOrderAmount.setText(ComCheckhelper.isNullOrEmpty(bean.real_number) ? "0.00" : (bean.real_number + ""));
                        tvPayAmount.setText(ComCheckhelper.isNullOrEmpty(bean.should_number) ? "0.00" : (bean.should_number + ""));

                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Detach any view left from an earlier call first, because a view that already has a
            // parent cannot be added to another container.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false, so the fragment machinery attaches the returned view rather
            // than inflate. If inflation throws, the previous view, or null, is returned.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_messenger, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Point taps show a toast through ValueTouchListener.
        chart.setOnValueTouchListener(new ValueTouchListener());

        // Generate some random values.
        generateValues();

        // Builds the chart from the values just generated. It must follow generateValues, or the
        // chart would show the zeros a new float array holds.
        generateData();

        // Disable viewport recalculations, we will set viewport manually.
        chart.setViewportCalculationEnabled(false);

        // Fixes the visible range to x 0 to 11 and y 0 to 100. Because viewport calculation is
        // off, later redraws from the tab clicks keep this range.
        resetViewport();

        // Creates the popup and its row views, which initListener relies on.
        initPop();
    }

    @Override
    public void initListener() {
        rlSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // vertical gravity 2, horizontal gravity 4, x offset -10
                mDaySelectPop.showAtAnchorView(rlSelectTime, 2, 4, -10, 0);
            }
        });

        tvReceipt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Switching tabs only restyles the buttons and redraws the chart from fresh random
                // values; no request is sent.
                if (selectTag!=1){
                    selectTag=1;
                    setSelect(selectTag);
                    generateValues();

                    generateData();
                }

            }
        });
        tvPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectTag!=2){
                    selectTag=2;
                    setSelect(selectTag);
                    generateValues();

                    generateData();
                }

            }
        });
        tvSales.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectTag!=3){
                    selectTag=3;
                    setSelect(selectTag);
                    generateValues();

                    generateData();
                }

            }
        });
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each period option closes the popup first, then requests totals for its group:
                // "days", "weeks", "last_weeks" or "months".
                mDaySelectPop.onDismiss();
                tvDay.setText("今日");
                // The request also records the group in mRevenueGroup, so the next onResume asks
                // for the same period.
                getOrderRevenueTotal("days","","");

                // The title changes at once, while the amounts change only when handleMessage
                // receives a matching result.
                tvPayAmountTitle.setText("今日应收(元)");
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("本周");
                getOrderRevenueTotal("weeks","","");

                tvPayAmountTitle.setText("本周应收(元)");
            }
        });
        tv_last_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("上周");
                getOrderRevenueTotal("last_weeks","","");

                tvPayAmountTitle.setText("上周应收(元)");
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tvDay.setText("本月");
                getOrderRevenueTotal("months","","");

                tvPayAmountTitle.setText("本月应收(元)");
            }
        });
    }

    /**
     * 获取首页功能点
     */
    void getMenuList() {

        // Clears the shared list and tells any existing adapter before refilling, so the old
        // adapter is never left drawing rows that the list no longer has.
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        int index = 0;
        // Builds one entry per name, reading code and icon at the same index. The code and icon
        // arrays must be at least as long as the name array, or this throws
        // ArrayIndexOutOfBoundsException.
        for (String string : ApiConfig.messengerNameArr) {
            MenuData.MenuAuthModuleList.MenuAuth bean = new MenuData.MenuAuthModuleList.MenuAuth();
            bean.name = string;
            bean.code = ApiConfig.messengerCodeArr[index];
            bean.icon = ApiConfig.messengerIconArr[index];
            index++;
            mMenuDatas.add(bean);

        }

        // A new adapter and a four-column grid are made on every call; for example, nine entries
        // fill three rows, and the last row holds one entry.
        mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
        GridLayoutManager ms = new GridLayoutManager(context, 4);
        mRvMenu.setLayoutManager(ms);
        mRvMenu.setAdapter(mMainHomeMenuAdapter);

        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the entry whose code equals the third code in the array opens an activity;
                // taps on the other entries do nothing.
                if (mMenuDatas.get(position).code.equals(ApiConfig.messengerCodeArr[2])) {
                    //客户档案
                    Intent n = new Intent(getActivity(), CustomerListActivity.class);
                    ArtUtils.startActivity(n);
                }


            }
        });

    }

    void initPop() {
        mDaySelectPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_select_time_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                //是否允许点击PopupWindow之外的区域
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                //控制PopupWindow的背景，调节透明度
                .setDimValue(0.4f)
                .createPopup();
        //获取在弹窗内的视图内容
        tv_today = (TextView) mDaySelectPop.getView(R.id.tv_today);
        tv_week = (TextView) mDaySelectPop.getView(R.id.tv_week);
        tv_last_week = (TextView) mDaySelectPop.getView(R.id.tv_last_week);
        tv_month = (TextView) mDaySelectPop.getView(R.id.tv_month);

    }

    @Override
    public MessengerPresenter obtainPresenter() {
        // The presenter is built from the application component reached through the hosting
        // activity.
        return new MessengerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * 收款总概览
     */
    void getOrderRevenueTotal(String type, String startTime, String endTime) {
        // Only group is set on the request, and the group is also saved so that onResume repeats
        // the last period.
        OrderTotalData.OrderRevenueTotalParam search = new OrderTotalData.OrderRevenueTotalParam();
        search.group=type;
        mRevenueGroup = type;
        // Message.obtain(this) ties the request to this view; handleMessage shows revenue totals
        // from messages with what 1 and arg1 1020.
        mPresenter.getOrderRevenueTotal(context, Message.obtain(this), search);
    }

    /**
     * 销售总概览
     */
    void getOrderTotal() {
        OrderTotalData.OrderTotalParam search = new OrderTotalData.OrderTotalParam();
        // The request carries an OrderTotal param created with its defaults; none of its fields
        // are filled here.
        OrderTotalData.OrderTotalParam.OrderTotal param = new OrderTotalData.OrderTotalParam.OrderTotal();

        search.param=param;
        mPresenter.getOrderTotal(context, Message.obtain(this), search);
    }

    /**
     * Rebuilds the chart data from randomNumbersTab as one orange line with a point per slot: x
     * runs from 0 to numberOfPoints minus 1, and y comes from the array.
     */
    private void generateData() {
        List<Line> lines = new ArrayList<Line>();

        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < numberOfPoints; ++j) {
            values.add(new PointValue(j, randomNumbersTab[j]));


        }

        Line line = new Line(values);
        // Straight segments with the area under them filled. The points themselves are hidden, and
        // a label appears only for a selected point.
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

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        // The new data replaces whatever the chart showed before, including the line from the
        // previous tab.
        chart.setLineChartData(data);


        // Setting each point's target to its own current x and y means that any animation of
        // values toward their targets leaves the line where it is.
        for (Line tagline : data.getLines()) {
            List<PointValue> tagValues = tagline.getValues();
            for (PointValue value : tagValues) {
                value.setTarget(value.getX(), value.getY());
            }
        }
    }

    /**
     * Fills every slot with Math.random() times 100, so each value lies from 0 up to, but not
     * including, 100.
     */
    private void generateValues() {
        for (int j = 0; j < numberOfPoints; ++j) {
            randomNumbersTab[j] = (float) Math.random() * 100f;

        }

    }

    private void resetViewport() {
        // Reset viewport height range to (0,100)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        // Bottom 0 and top 100 match the range that generateValues produces. Left 0 and right
        // numberOfPoints minus 1, which is 11, span the x values of all 12 points.
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = numberOfPoints - 1;
        // Using the same viewport as both maximum and current shows the whole range, leaving
        // nothing to scroll.
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    /**
     * @param tag 1收款，2应付，3销售
     */
    private void setSelect(int tag) {

        // Exactly one button gets white text on the green shape, and the other two get grey text
        // with no background. A tag outside 1 to 3 changes nothing.
        if (tag==1){
            //收款选中
            tvReceipt.setTextColor(getResources().getColor(R.color.white));
            tvReceipt.setBackground(getResources().getDrawable(R.drawable.btn_green_no_radius_shape));
            tvPayment.setBackground(null);
            tvPayment.setTextColor(getResources().getColor(R.color.c666666));
            tvSales.setBackground(null);
            tvSales.setTextColor(getResources().getColor(R.color.c666666));

        }else if (tag==2){
            //应付选中
            tvPayment.setTextColor(getResources().getColor(R.color.white));
            tvPayment.setBackground(getResources().getDrawable(R.drawable.btn_green_no_radius_shape));
            tvReceipt.setBackground(null);
            tvReceipt.setTextColor(getResources().getColor(R.color.c666666));
            tvSales.setBackground(null);
            tvSales.setTextColor(getResources().getColor(R.color.c666666));

        }else if (tag==3){
            //销售选中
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
        // Sizes the status bar spacer: below KitKat it collapses to height 0, and otherwise it
        // takes the status bar height so the content starts below the bar.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(getActivity())));
        }
        // Runs on every resume, so the menu and the totals for the last selected period are
        // reloaded.
        getMenuList();
        getOrderRevenueTotal(mRevenueGroup,"","");
        getOrderTotal();
    }

    /**
     * Handles chart touches. A selected point is shown in a short toast built from the point's
     * string form, and deselection does nothing.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }

    }
}
