/*
 * Shows a week of logistics revenue as a seven-point line chart with a no-data label. getInstance
 * stores a state and a display name in the arguments. initData reads them back, sets up the chart
 * through LineChartHelper and draws seven zero points as a placeholder. setViewData later replaces
 * those points with one value per WeekCountBean, or keeps zeros and shows the label. The state
 * string goes with every plot call to the helper.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.LineChartHelper;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 告示：物流单-趋势统计
 */
public class LogisticsRevenueTrendFragment extends BaseFragment<CommPresenter> implements IView {

    @BindView(R.id.line_chart)
    LineChartView mLineChartView;
    @BindView(R.id.tv_not_data)
    TextView tv_not_data;

    /**
     * Cached root view, kept across view recreation so the layout is inflated once per fragment
     * instance.
     */
    View view;
    Context context;
    String state = "", stateName = "";

    LineChartHelper mLineChartHelper;
    List<OrderTotalData.LogisticsTotalResult.WeekCountBean> totalList = new ArrayList<>();
    long starttime, endtime;

    /**
     * Create the fragment through this factory: initData reads both keys back from the arguments
     * and fails if the bundle is null.
     */
    public static LogisticsRevenueTrendFragment getInstance(String state, String stateName) {
        LogisticsRevenueTrendFragment fragment = new LogisticsRevenueTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view handed back after view recreation may still be attached to the old
            // container; detaching it avoids the exception Android raises when a view that has a
            // parent is added again.
            if (null != view) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (null != parent) {
                    parent.removeView(view);
                }
            }
            // Inflation happens only the first time; with attachToRoot false the container only
            // supplies layout params.
            if (null == view) view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_boss_amounttotal, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLineChartHelper = new LineChartHelper(context);
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");

        //自定义时间
        starttime = 0;
        endtime = TimeHelper.getUnixCurrTimeStamp();

        //默认值
        mLineChartView.setViewportCalculationEnabled(false);
        // Viewport auto-calculation is switched off just above, so the chart keeps the viewport
        // the helper sets instead of recomputing it from each new set of points.
        mLineChartHelper.setLinesDatas(mLineChartView);
        mLineChartHelper.resetViewport(mLineChartView);
        mLineChartHelper.showOrHideAxesName(mLineChartView, false);
        mLineChartHelper.changeCubicLines(mLineChartView, true);
        mLineChartHelper.fillLinesArea(mLineChartView, true);
        mLineChartHelper.showOrHidePointsLabels(mLineChartView, true);
        mLineChartHelper.changeLinesAnimate(mLineChartView);

        // These seven zeros match the placeholder setViewData uses for an empty week, so the chart
        // looks the same before and after an empty load.
        List<BigDecimal> realList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            realList.add(new BigDecimal("0"));
        }
        mLineChartHelper.setInitPointsValues(mLineChartView, realList, state);
    }

    @Override
    public void initListener() {

    }

    /*绑定数据*/
    void setViewData(List<OrderTotalData.LogisticsTotalResult.WeekCountBean> week_count) {
        // The work is posted to the chart view, so the views are touched on the UI thread even if
        // the data arrives on another thread.
        mLineChartView.post(new Runnable() {
            @Override
            public void run() {
                totalList = week_count;
                //加载折线图表数据
                BigDecimal num = new BigDecimal("0");
                List<BigDecimal> realList = new ArrayList<>();
                if (num == null) num = new BigDecimal("0");
                // num is the week's total logistics fee (物流费用), summed over the days.
                if (week_count != null) {
                    for (OrderTotalData.LogisticsTotalResult.WeekCountBean bean : week_count) {
                        if (bean.money != null) num = num.add(bean.money);
                    }
                }
                // A zero or negative num shows the no-data label and plots seven zero points.
                // Otherwise the label is hidden and each day's fee is plotted.
                if (num.doubleValue() <= 0) {
                    tv_not_data.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 7; i++) {
                        realList.add(new BigDecimal("0"));
                    }
                } else {
                    tv_not_data.setVisibility(View.GONE);
                    // week_count is non-null here because a positive sum needs at least one bean.
                    // Points follow list order, one per bean, so 7 beans give 7 points.
                    for (OrderTotalData.LogisticsTotalResult.WeekCountBean bean : week_count) {
                        realList.add(bean.money);
                    }
                }
                mLineChartHelper.setInitPointsValues(mLineChartView, realList, state);
            }
        });
    }

    @Override
    public CommPresenter obtainPresenter() {
        // The presenter is built from the app component taken from the hosting activity.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Messages appear as a centred toast through the AlertHelper tied to context.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }
}
