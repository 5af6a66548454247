/*
 * Loads and shows order and customer statistics for a chosen period, by day over the last seven
 * days or by month over the last six months. Picking a group stores it, restyles the two tabs and
 * starts both presenter requests with the same date range. Each result comes back through
 * handleMessage, which routes it by type to the method that fills the totals text and the matching
 * line chart. The group field is the only state shared between the tab clicks and the request
 * building, and the views must be looked up before the first selectGroup call.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.LineChartReportMemberHelper;
import com.torroren.android.main.helper.LineChartReportProductHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ReportData;
import com.torroren.android.main.mvp.presenter.ReportPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 统计分析: the order statistics (purchase, shipment and total amounts) and the customer
 * statistics (purchase and shipment order counts) of the company, by day for the last 7 days or by
 * month for the last 6 months, each as totals and a line chart (ReportPresenter
 * getOrderTotalStatistics / getCustomTotalStatistics).
 */
public class StatisticsActivity extends BaseActivity<ReportPresenter> implements IView {

    /**
     * These values are sent as the request's group and compared against the group field; the day
     * and month branches of loadStatistics and selectGroup depend on these exact strings.
     */
    private static final String GROUP_DAY = "day";
    private static final String GROUP_MONTH = "month";

    CustomNavigatorBar ll_barMenu;
    TextView mTvGroupDay;
    TextView mTvGroupMonth;
    TextView mTvOrderTotal;
    LineChartView mOrderChart;
    TextView mTvCustomerTotal;
    LineChartView mCustomerChart;
    Context context;

    /**
     * The grouping of the latest request; loadStatistics reads it, so selectGroup must set it
     * before loading.
     */
    private String group = GROUP_DAY;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_statistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views must be found before selectGroup, which styles the tabs and triggers the first
        // load with day grouping.
        context = this;
        ll_barMenu = (CustomNavigatorBar) findViewById(R.id.ll_barMenu);
        mTvGroupDay = (TextView) findViewById(R.id.tv_group_day);
        mTvGroupMonth = (TextView) findViewById(R.id.tv_group_month);
        mTvOrderTotal = (TextView) findViewById(R.id.tv_order_total);
        mOrderChart = (LineChartView) findViewById(R.id.line_chart_order);
        mTvCustomerTotal = (TextView) findViewById(R.id.tv_customer_total);
        mCustomerChart = (LineChartView) findViewById(R.id.line_chart_customer);
        selectGroup(GROUP_DAY);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picking a tab, even the one already selected, reloads both statistics for that grouping.
        mTvGroupDay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                selectGroup(GROUP_DAY);
            }
        });
        mTvGroupMonth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                selectGroup(GROUP_MONTH);
            }
        });
    }

    /**
     * Stores the grouping and marks one tab selected, with white text on the selected color, and
     * the other unselected, with dark gray text on a clear background. It then loads the data for
     * that grouping.
     */
    private void selectGroup(String group) {
        this.group = group;
        boolean day = GROUP_DAY.equals(group);
        mTvGroupDay.setSelected(day);
        mTvGroupMonth.setSelected(!day);
        mTvGroupDay.setTextColor(day ? Color.WHITE : Color.DKGRAY);
        mTvGroupMonth.setTextColor(day ? Color.DKGRAY : Color.WHITE);
        mTvGroupDay.setBackgroundColor(day ? getResources().getColor(R.color.statistics_selected) : Color.TRANSPARENT);
        mTvGroupMonth.setBackgroundColor(day ? Color.TRANSPARENT : getResources().getColor(R.color.statistics_selected));
        loadStatistics();
    }

    private void loadStatistics() {
        // Both bounds are sent as plain dates, so the range covers whole days from start through
        // today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        if (GROUP_DAY.equals(group)) {
            // Six days back plus today gives seven days; for example, a run on the 10th starts on
            // the 4th.
            start.add(Calendar.DAY_OF_MONTH, -6);
        } else {
            // Five months back, then moved to the 1st, so the current month counts as the sixth: a
            // run in month 8 starts on the first day of month 3.
            start.add(Calendar.MONTH, -5);
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        ReportData.OrderStatisticsParam param = new ReportData.OrderStatisticsParam();
        param.group = group;
        param.starttime = format.format(start.getTime());
        param.endtime = format.format(end.getTime());
        // Both requests share one param, but each gets its own message; the results may arrive in
        // either order and are told apart in handleMessage.
        mPresenter.getOrderTotalStatistics(context, Message.obtain(this), param);
        mPresenter.getCustomTotalStatistics(context, Message.obtain(this), param);
    }

    private void showOrderStatistics(ReportData.OrderStatistics statistics) {
        mTvOrderTotal.setText("采购金额：" + text(statistics.total_buyer_amount) + "元  出货金额："
                + text(statistics.total_seller_amount) + "元\n采购单：" + text(statistics.total_buyer_number)
                + "  出货单：" + text(statistics.total_seller_number));
        // With no points the chart is hidden, but the totals line above still shows; a later load
        // with points makes the chart visible again.
        if (statistics.data == null || statistics.data.isEmpty()) {
            mOrderChart.setVisibility(View.GONE);
            return;
        }
        List<BigDecimal> buyer = new ArrayList<>();
        List<BigDecimal> seller = new ArrayList<>();
        List<BigDecimal> total = new ArrayList<>();
        String[] titles = new String[statistics.data.size()];
        // The three series and the titles share indexes, so point i of each line belongs to the
        // period in that info's time.
        for (int i = 0; i < statistics.data.size(); i++) {
            ReportData.OrderStatistics.OrderStatisticsInfo info = statistics.data.get(i);
            buyer.add(number(info.total_buyer_amount));
            seller.add(number(info.total_seller_amount));
            total.add(number(info.total_amount));
            titles[i] = info.time;
        }
        mOrderChart.setVisibility(View.VISIBLE);
        // A new helper for each load: the helper keeps the highest value it has seen.
        new LineChartReportProductHelper(context).setInitPointsValues(mOrderChart, buyer, seller, total, titles, "1");
    }

    private void showCustomerStatistics(ReportData.CustomerStatistics statistics) {
        mTvCustomerTotal.setText("采购总额：" + text(statistics.all_total_buyer_amount_str) + "元  出货总额："
                + text(statistics.all_total_seller_amount_str) + "元");
        if (statistics.data == null || statistics.data.isEmpty()) {
            mCustomerChart.setVisibility(View.GONE);
            return;
        }
        List<BigDecimal> buyer = new ArrayList<>();
        List<BigDecimal> seller = new ArrayList<>();
        String[] titles = new String[statistics.data.size()];
        for (int i = 0; i < statistics.data.size(); i++) {
            ReportData.CustomerStatistics.DataBean info = statistics.data.get(i);
            // Order counts go straight into BigDecimal, unlike the amounts in showOrderStatistics,
            // which pass through number.
            buyer.add(new BigDecimal(info.buyer_order_number));
            seller.add(new BigDecimal(info.seller_order_number));
            titles[i] = info.time;
        }
        mCustomerChart.setVisibility(View.VISIBLE);
        new LineChartReportMemberHelper(context).setInitPointsValues(mCustomerChart, buyer, seller, titles, "3");
    }

    /**
     * Shows missing totals as 0: null and empty strings both become "0", and other strings pass
     * unchanged.
     */
    private static String text(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    /**
     * Parses an amount, giving zero for anything BigDecimal rejects. A null value throws
     * NullPointerException, which is a RuntimeException, so it also becomes zero, as does text
     * like "12,3".
     */
    private static BigDecimal number(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public ReportPresenter obtainPresenter() {
        return new ReportPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Both requests answer with what 1; the result's type tells them apart.
        if (message.what == 1) {
            // Any other result type, and any what other than 1, is ignored.
            if (message.obj instanceof ReportData.OrderStatistics) {
                showOrderStatistics((ReportData.OrderStatistics) message.obj);
            } else if (message.obj instanceof ReportData.CustomerStatistics) {
                showCustomerStatistics((ReportData.CustomerStatistics) message.obj);
            }
        }
    }
}
