/*
 * Draws one line series on a LineChartView, one point per stored value, with x labels for
 * consecutive days ending today. setInitPointsValues replaces the values, then setLinesDatas
 * rebuilds all chart data from them and the style flags, and resetViewport sizes the visible area.
 * Each style toggle stores its flag and calls setLinesDatas, leaving the viewport alone.
 * changeLinesAnimate replays the current points rising from zero.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.graphics.Color;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 单条折线图（最近若干天的数值走势），x 轴为日期 MM-dd，最后一个点是今天。
 */
public class LineChartHelper {

    private static final int LINE_COLOR = Color.parseColor("#17bb89");
    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private List<BigDecimal> values = new ArrayList<>();
    private String axisName = "";
    private boolean isHasAxesNames = true;
    private boolean isCubic = false;
    private boolean isFilled = false;
    private boolean isHasPointsLabels = false;

    /**
     * Data last given to the chart; changeLinesAnimate edits its points in place.
     */
    private LineChartData mLineData;

    public LineChartHelper(Context context) {
    }

    /**
     * 设置各点数值并重画；空值按 0。state 作为 y 轴名称。
     */
    public void setInitPointsValues(LineChartView chartView, List<BigDecimal> list, String state) {
        // A new list is built, with nulls turned to zero so floatValue below never meets null.
        values = new ArrayList<>();
        if (list != null) {
            for (BigDecimal value : list) {
                values.add(value == null ? BigDecimal.ZERO : value);
            }
        }
        axisName = ComCheckhelper.isNullOrEmptyToStr(state);
        setLinesDatas(chartView);
        resetViewport(chartView);
    }

    /**
     * 按当前数值和样式生成折线与坐标轴并交给图表。
     */
    public void setLinesDatas(LineChartView chartView) {
        boolean allWhole = true;
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            BigDecimal value = values.get(i);
            // A positive scale after stripping means a real fraction: 2.50 becomes 2.5 (scale 1),
            // while 3.00 becomes 3 (scale 0). One such value makes every label show two decimals.
            if (value.stripTrailingZeros().scale() > 0) {
                allWhole = false;
            }
            // x is the list index, so points are spaced by position.
            points.add(new PointValue(i, value.floatValue()));
        }
        Line line = new Line(points);
        line.setColor(LINE_COLOR);
        line.setCubic(isCubic);
        line.setFilled(isFilled);
        line.setHasLabels(isHasPointsLabels);
        line.setFormatter(new SimpleLineChartValueFormatter(allWhole ? 0 : 2));
        line.setStrokeWidth(1);
        line.setPointRadius(2);

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        mLineData = new LineChartData(lines);

        long today = System.currentTimeMillis();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Index i is (size - 1 - i) days before now, so with 7 values index 0 is six days back
            // and index 6 is today.
            long day = today - (values.size() - 1 - i) * DAY_MILLIS;
            axisValues.add(new AxisValue(i).setLabel(TimeHelper.getDateToString(day, "MM-dd")));
        }
        Axis axisX = new Axis(axisValues).setHasLines(false).setTextColor(TEXT_COLOR).setTextSize(10);
        Axis axisY = new Axis().setHasLines(true).setTextColor(TEXT_COLOR).setTextSize(10);
        if (isHasAxesNames) {
            axisX.setName("日期");
            axisY.setName(axisName);
        }
        mLineData.setAxisXBottom(axisX);
        mLineData.setAxisYLeft(axisY);
        mLineData.setValueLabelBackgroundEnabled(false);
        mLineData.setValueLabelsTextColor(TEXT_COLOR);
        mLineData.setValueLabelTextSize(10);

        // Zoom and scroll are off, so the viewport set by resetViewport is the whole view.
        chartView.setZoomEnabled(false);
        chartView.setScrollEnabled(false);
        chartView.setLineChartData(mLineData);
    }

    /**
     * y 轴从 0 到最大值的 1.2 倍（全为 0 时到 10），x 轴覆盖所有点。
     */
    public void resetViewport(LineChartView chartView) {
        float max = 0;
        for (BigDecimal value : values) {
            max = Math.max(max, value.floatValue());
        }
        // max starts at 0, so a largest value of 50 gives a top of 60, and lists with no positive
        // value give 10.
        float top = max <= 0 ? 10 : max * 1.2f;
        // The right edge is at least 1, so one point or none still leaves a non-empty x range.
        Viewport v = new Viewport(0, top, Math.max(values.size() - 1, 1), 0);
        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
    }

    /**
     * This toggle and the three below store a flag and rebuild all chart data, leaving the
     * viewport as it was.
     */
    public void showOrHideAxesName(LineChartView chartView, boolean isHasAxesNames) {
        this.isHasAxesNames = isHasAxesNames;
        setLinesDatas(chartView);
    }

    public void changeCubicLines(LineChartView chartView, boolean isCubic) {
        this.isCubic = isCubic;
        setLinesDatas(chartView);
    }

    public void fillLinesArea(LineChartView chartView, boolean isFilled) {
        this.isFilled = isFilled;
        setLinesDatas(chartView);
    }

    public void showOrHidePointsLabels(LineChartView chartView, boolean isHasPointsLabels) {
        this.isHasPointsLabels = isHasPointsLabels;
        setLinesDatas(chartView);
    }

    /**
     * 各点从 0 动画升到当前数值
     */
    public void changeLinesAnimate(LineChartView chartView) {
        // Builds the data if setLinesDatas has never run, so mLineData is set below.
        if (mLineData == null) {
            setLinesDatas(chartView);
        }
        for (Line line : mLineData.getLines()) {
            for (PointValue point : line.getValues()) {
                float target = point.getY();
                // Each point drops to 0 with its old y as target, so startDataAnimation raises it
                // back.
                point.set(point.getX(), 0);
                point.setTarget(point.getX(), target);
            }
        }
        chartView.startDataAnimation();
    }
}
