/*
 * Builds a two-line hellocharts line chart from two lists of BigDecimal values and optional x-axis
 * titles. setInitPointsValues copies the lists into a 2-by-n table and records the largest value.
 * It then calls setLinesDatas, which turns each row into a styled Line and hands off to
 * setInitialLineDatas. That method builds the axes, applies the data to the view and finally calls
 * resetViewport to fit the y range to 1.5 times that maximum. Each toggle method changes one style
 * field and rebuilds the whole chart through the same path; a chart must be built once before
 * addLineToData or changeLinesAnimate, which read the built data.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 综合报表-会员增长的折线图工具封装类
 */
public class LineChartReportMemberHelper {
    /**
     * Read only in setLinesDatas, where it overrides each line's point color with an entry from
     * ChartUtils.COLORS.
     */
    private boolean isPointsHaveDifferentColor;
    /**
     * When equal to "3", value labels are formatted with no decimal places; any other value,
     * including null, gives two.
     */
    private String type;

    /**
     * Row 0 of the table comes from list1 and row 1 from list2; list2 must hold at least
     * list1.size() entries, because both rows are read up to that count.
     */
    public void setInitPointsValues(final LineChartView mLineChartView, List<BigDecimal> list1, List<BigDecimal> list2, String[] listTitle, String type) {
        this.type = type;
        // dayStrs is static, so new titles replace the labels for every instance; a null or empty
        // array keeps the previous labels.
        if (listTitle != null && listTitle.length > 0) {
            dayStrs = listTitle;
        }

        // The first list alone sets the point count; an empty list1 gives a table with zero
        // columns and lines with no points.
        numberOfPoints = list1.size();

        randomNumbersTab = new BigDecimal[maxNumberOfLines][numberOfPoints];
        // Reset before the scan so the maximum reflects only this call's data; because it starts
        // at zero, negative values never raise it.
        hightVal = new BigDecimal(0);
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                // Entries that ComCheckhelper judges empty are stored as zero, so the comparison
                // below and the later floatValue calls always have a value.
                if (i == 0 && ComCheckhelper.isNullOrEmpty("" + String.valueOf(list1.get(j)))) {
                    randomNumbersTab[i][j] = new BigDecimal("0");
                } else if (i == 0) {
                    randomNumbersTab[i][j] = list1.get(j);

                } else if (i == 1 && ComCheckhelper.isNullOrEmpty("" + String.valueOf(list2.get(j)))) {
                    randomNumbersTab[i][j] = new BigDecimal("0");
                } else if (i == 1) {
                    randomNumbersTab[i][j] = list2.get(j);

                }

                //找出所有点中最大的一个点，用于适应y轴坐标的显示范围。
                if (hightVal.doubleValue() < randomNumbersTab[i][j].doubleValue()) {
                    // Keeps the BigDecimal itself; e.g. values 12 and 30 leave hightVal at 30,
                    // which resetViewport turns into a y-axis top of 45.
                    hightVal = randomNumbersTab[i][j];
                }
            }
        }
        setLinesDatas(mLineChartView);

    }

    Context mContext;

    public LineChartReportMemberHelper(Context context) {
        // Field initializers have already run, so this is a 2-by-7 table of nulls, which
        // setLinesDatas draws as zero.
        randomNumbersTab = new BigDecimal[maxNumberOfLines][numberOfPoints];
        mContext = context;


    }

    public static final int COLOR_1 = Color.parseColor("#49ff70");
    public static final int COLOR_2 = Color.parseColor("#4aa3ff");
    /**
     * Number of rows setLinesDatas draws; it must stay at or below maxNumberOfLines, because the
     * table has only that many rows.
     */
    private int numberOfLines = 2;//默认两根线
    private int maxNumberOfLines = 2;//设置最大线条数量
    /**
     * The default of 7 matches the seven placeholder labels in dayStrs; setInitPointsValues
     * overwrites it with the data size.
     */
    private int numberOfPoints = 7;//坐标数量
    public static String[] dayStrs = {"-", "-", "-", "-", "-", "-", "-"};

    BigDecimal[][] randomNumbersTab;
    /**
     * Largest value across both rows; the y-axis ticks and the viewport top are both derived from
     * it times 1.5.
     */
    BigDecimal hightVal = new BigDecimal(0);

    private boolean isHasAxes = true;//默认显示坐标轴
    private boolean isHasAxesNames = true;//默认显示坐标轴名称

    private boolean isHasLines = true;//默认显示线条

    private boolean isHasPoints = true;//默认显示点
    private ValueShape pointsShape = ValueShape.CIRCLE;//默认点显示为圆点
    private boolean isFilled = false;//默认隐藏折线填充区域
    private boolean isHasPointsLabels = false;//默认隐藏点上的显示数值
    private boolean isCubic = false;//默认不使用曲线样式折线
    private boolean isPointsHasSelected = false;

    /**
     * The most recently built chart data; addLineToData and changeLinesAnimate read it, so it is
     * null until a chart has been built.
     */
    private LineChartData mLineData;


    /**
     * 设置数据
     *
     * @param mLineChartView
     */
    public void setLinesDatas(LineChartView mLineChartView) {
        LineChartValueFormatter valueFormat;
        if ("3".equals(type)) {
            valueFormat = new SimpleLineChartValueFormatter(0);
        } else {
            valueFormat = new SimpleLineChartValueFormatter(2);
        }
        List<Line> lines = new ArrayList<Line>();
        // Each row of the table becomes one Line whose point x is the column index, so x runs from
        // 0 to numberOfPoints - 1.
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                if (randomNumbersTab[i][j] == null) {
                    values.add(new PointValue(j, 0));
                } else {
                    values.add(new PointValue(j, randomNumbersTab[i][j].floatValue()));
                }
            }
            Line line = new Line(values);
            // Only the first line gets COLOR_1; every later line, including any added by
            // addLineToData, uses COLOR_2.
            if (i == 0) {
                line.setColor(COLOR_1);
            } else {
                line.setColor(COLOR_2);
            }

            line.setShape(pointsShape);// 点的形状
            line.setHasLines(isHasLines);// 线是否显示
            line.setHasPoints(isHasPoints);// 点是否显示
            line.setCubic(isCubic);// 线是否为曲线形式
            line.setFilled(isFilled);// 线下区域是否填充
            line.setHasLabels(isHasPointsLabels);// 是否显示点的标注
            line.setFormatter(valueFormat);
            line.setStrokeWidth(1);
            line.setPointRadius(2);


            line.setHasLabelsOnlyForSelected(isPointsHasSelected);

            if (isPointsHaveDifferentColor) {
                line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
            }
            lines.add(line);
        }
        setInitialLineDatas(lines, mLineChartView);
    }

    /**
     * 设置坐标轴、y轴坐标基准值及视图
     *
     * @param lines
     */
    public void setInitialLineDatas(List<Line> lines, LineChartView mLineChartView) {
        mLineData = new LineChartData(lines);
        mLineData.setBaseValue((float) (hightVal.intValue() * 1.5));
        // 坐标轴
        Axis axisX = new Axis().setHasLines(false);
        Axis axisY = new Axis().setHasLines(false);

        //设置字体颜色
        axisX.setTextColor(Color.parseColor("#999999"));
        axisY.setTextColor(Color.parseColor("#999999"));

        //设置坐标轴名称
        if (isHasAxesNames) {
            axisX.setName("X");
            axisY.setName("Y");
        }

        axisX.setTextSize(10);
        axisY.setTextSize(10);
        axisY.setInside(false);
        axisY.setLineColor(Color.TRANSPARENT);

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> axisYValues = new ArrayList<AxisValue>();
        List<PointValue> yExups = new ArrayList<PointValue>();
        //x轴的刻度
        for (int i = 0; i < numberOfPoints; i++) {
            // If dayStrs holds fewer labels than there are points, the method returns here, before
            // the axes, data and viewport reach the view, so the chart keeps what it showed
            // before.
            if (i >= dayStrs.length) {
                return;
            }
            yExups.add(new PointValue(i, 0));
            if (i == 0) {
                // Padding the first label on the left and the last on the right pushes the edge
                // labels inward from the chart borders.
                axisValues.add(new AxisValue(i).setLabel("      " + dayStrs[i]));
            } else if (i == numberOfPoints - 1) {
                axisValues.add(new AxisValue(i).setLabel(dayStrs[i] + "      "));
            } else {
                axisValues.add(new AxisValue(i).setLabel(dayStrs[i]));
            }

        }
        axisX.setValues(axisValues);
        // Example: a maximum of 23 gives 34 and a step of 6, so the ticks are 0, 6, 12, 18, 24 and
        // 30, and the loop stops before 36.
        int highValue = (int) (hightVal.intValue() * 1.5);
        int steps = highValue / 5;//固定分成5份
        // Without this floor, a maximum below 4 would make the step 0 and the loop would never
        // advance; e.g. a maximum of 3 gives a top of 4 and ticks 0 to 4 in steps of 1.
        steps = steps <= 0 ? 1 : steps;//防止为小于1的情况
        for (int i = 0; i <= highValue; i += steps) {
            axisYValues.add(new AxisValue(i).setLabel("" + i));
        }
        LogHelper.e("chart===", "axisY==" + axisYValues.size());
        axisY.setValues(axisYValues);

        mLineData = new LineChartData(lines);
        mLineData.setAxisXBottom(axisX);
        mLineData.setAxisYLeft(axisY);

        mLineData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        mLineData.setValueLabelBackgroundAuto(false);
        mLineData.setValueLabelBackgroundEnabled(false);
        mLineData.setValueLabelsTextColor(Color.parseColor("#999999"));
        mLineData.setValueLabelTextSize(12);

        //移动视图的距离，把y轴移动出去
        Viewport v;
        // This viewport does not last: resetViewport at the end of the method replaces both the
        // maximum and the current viewport.
        v = new Viewport(-0.7f, (float) (mLineChartView.getMaximumViewport().height() * 1.15), numberOfPoints - 1, -5);
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setCurrentViewport(v);


        // 设置行为属性，禁止缩放和滑动
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setScrollEnabled(false);
        mLineChartView.setZoomEnabled(false);
        mLineChartView.setLineChartData(mLineData);

        resetViewport(mLineChartView);

    }

    /**
     * 自适应性放大轴
     * 重新设置视图大小，使y轴范围适应数据的最大值
     *
     * @param mLineChartView
     */

    public void resetViewport(LineChartView mLineChartView) {
        // 获取当前最大视图
        final Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        // The bounds come from the data rather than the view; e.g. a maximum of 20 with 7 points
        // gives x from 0 to 6 and y from 0 to 30. If all values are zero, top and bottom are both
        // 0.
        v.left = 0;
        v.bottom = 0;
        v.top = (float) (hightVal.floatValue() * 1.5);// y轴缩放显示
        v.right = numberOfPoints - 1;
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setCurrentViewport(v);
    }

    public void addLineToData(Context context, LineChartView mLineChartView) {
        // Counts the lines last built, so a chart must exist first; with the default two lines and
        // a maximum of two, this shows the message instead of adding a line.
        if (mLineData.getLines().size() >= maxNumberOfLines) {
            Toast.makeText(context, "最多只能有4条线", Toast.LENGTH_SHORT).show();
        } else {
            ++numberOfLines;
            setLinesDatas(mLineChartView);
        }
    }


    public void showOrHideLines(LineChartView mLineChartView) {
        // Each toggle flips or sets one style flag and rebuilds the whole chart, which also resets
        // the viewport through setInitialLineDatas.
        isHasLines = !isHasLines;
        setLinesDatas(mLineChartView);
    }

    public void showOrHidePoints(LineChartView mLineChartView) {
        isHasPoints = !isHasPoints;
        setLinesDatas(mLineChartView);
    }

    public void showOrHidePointsLabels(LineChartView mLineChartView, boolean isHasPointsLabels) {
        this.isHasPointsLabels = isHasPointsLabels;
        setLinesDatas(mLineChartView);
    }

    public void showOrHideAxes(LineChartView mLineChartView, boolean isHasAxes) {
        this.isHasAxes = isHasAxes;
        setLinesDatas(mLineChartView);
    }

    public void showOrHideAxesName(LineChartView mLineChartView, boolean isHasAxesNames) {
        this.isHasAxesNames = isHasAxesNames;
        setLinesDatas(mLineChartView);
    }

    public void changeCubicLines(LineChartView mLineChartView, boolean isCubic) {
        Viewport v;
        this.isCubic = isCubic;
        // The rebuild resets the viewport first; the branches below then adjust only its bottom
        // and top.
        setLinesDatas(mLineChartView);

        if (isCubic) {
            v = new Viewport(mLineChartView.getMaximumViewport());
            // In cubic mode the range extends 5 units below zero, and the maximum viewport is set
            // before the animation starts.
            v.bottom = -5;
            v.top = (float) (hightVal.floatValue() * 1.5);// y轴缩放显示
            mLineChartView.setMaximumViewport(v);
            // 设置视图大小
            mLineChartView.setCurrentViewportWithAnimation(v);
        } else {
            v = new Viewport(mLineChartView.getMaximumViewport());
            v.bottom = 0;
            v.top = (float) (hightVal.floatValue() * 1.5);// y轴缩放显示
            // In this branch the maximum viewport is narrowed only after the animation ends, by
            // the listener, which then removes itself so later animations don't apply it again.
            mLineChartView.setViewportAnimationListener(new ChangeLinesAnimListener(v, mLineChartView));
            mLineChartView.setCurrentViewportWithAnimation(v);
        }
    }


    /**
     * Holds the target viewport until the animation finishes; as an inner class, each instance
     * also keeps a reference to its helper.
     */
    public class ChangeLinesAnimListener implements ChartAnimationListener {
        // 视图
        public Viewport v;
        LineChartView mLineChartView;
        public ChangeLinesAnimListener(Viewport v, LineChartView mLineChartView) {
            this.v = v;
            this.mLineChartView = mLineChartView;
        }

        @Override
        public void onAnimationStarted() {
        }

        @Override
        public void onAnimationFinished() {
            // 设置当前显示的最大的视图
            mLineChartView.setMaximumViewport(v);
            mLineChartView.setViewportAnimationListener(null);
        }
    }

    public void fillLinesArea(LineChartView mLineChartView, boolean isFilled) {
        this.isFilled = isFilled;
        setLinesDatas(mLineChartView);
    }

    public void differentColorPoints(LineChartView mLineChartView, boolean isPointsHaveDifferentColor) {
        this.isPointsHaveDifferentColor = isPointsHaveDifferentColor;
        setLinesDatas(mLineChartView);
    }

    public void setPointsShape(LineChartView mLineChartView, ValueShape valueShape) {
        pointsShape = valueShape;
        setLinesDatas(mLineChartView);
    }

    /**
     * 改变线条触发动画，包括测试点。
     */
    public void changeLinesAnimate(LineChartView mLineChartView) {
        // Only the drawn PointValues get new targets; randomNumbersTab and hightVal keep the real
        // data, so any later rebuild restores it, and the axes are not rescaled for the 0 to 100
        // range.
        for (Line line : mLineData.getLines()) {
            for (PointValue point : line.getValues()) {
                // 将y坐标的目标值随机设为0~100之间
                point.setTarget(point.getX(), (float) Math.random() * 100);
            }
        }
        //执行动画
        mLineChartView.startDataAnimation();
    }

}
