/*
 * Builds and refreshes a hellocharts line chart of three lines from lists of BigDecimal values.
 * setInitPointsValues copies the values into randomNumbersTab, turns blank entries into zero and
 * records the largest value in hightVal. It then calls setLinesDatas, which turns the table into
 * styled Line objects and passes them to setInitialLineDatas to build the axes, labels and
 * viewports on the view. Every show, hide, change and set method flips or stores one style setting
 * and reruns setLinesDatas, so the chart is always rebuilt from the stored table and settings.
 * addLineToData and changeLinesAnimate read mLineData, so setInitPointsValues must have run first.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.torroren.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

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
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartReportProductHelper {
    Context mContext;


    private LineChartData lineData;
    private String type;
    private LineChartData mLineData;
    private Timer timer;

    private boolean isFinish = false;

    private int position;

    //X轴上坐标点标签显示
    public static String[] dayStrs = {"    周一", "周二", "周三", "周四",
            "周五", "周六", "周日    "};
    private List<PointValue> pointValueList;
    private Random random;

    private List<Line> linesList;
    /**
     * How many rows of randomNumbersTab setLinesDatas draws; it must stay at or below
     * maxNumberOfLines, the table's row count, or the row index runs past the table.
     */
    private int numberOfLines = 3;
    private int maxNumberOfLines = 3;
    /**
     * Column count of the table: setInitPointsValues sets it to the size of the first value list,
     * and it is both the number of x positions (0 to numberOfPoints - 1) and the rightmost
     * viewport x.
     */
    private int numberOfPoints = 7;

    private boolean isHasAxes = true;
    private boolean isHasAxesNames = true;
    private boolean isHasLines = true;
    private boolean isHasPoints = true;
    private boolean isFilled = false;
    private boolean isHasPointsLabels = false;
    private boolean isCubic = false;
    private boolean isPointsHaveDifferentColor;
    private boolean isPointsHasSelected = false;

    //线的样式，点和点之间用线连起来了，点就是这个
    private ValueShape pointsShape = ValueShape.CIRCLE;

    public static final int COLOR_1 = Color.parseColor("#49ff70");
    public static final int COLOR_2 = Color.parseColor("#4aa3ff");
    public static final int COLOR_3 = Color.parseColor("#ffc600");

    BigDecimal randomNumbersTab[][];

    /**
     * Largest table value from the last setInitPointsValues call, used for the Y tick range and
     * the viewport top; since it starts at 0, data that is all zero or negative leaves it at 0.
     */
    BigDecimal hightVal = new BigDecimal(0);

    public LineChartReportProductHelper(Context context) {
        timer = new Timer();
        pointValueList = new ArrayList<>();
        random = new Random();
        linesList = new ArrayList<>();

        randomNumbersTab = new BigDecimal[maxNumberOfLines][numberOfPoints];
        mContext = context;

    }

    /**
     * valuesLine2 and valuesLine3 need at least as many elements as valuesLine1, because j runs
     * over valuesLine1's size for every line. A non-empty listTitle replaces the static dayStrs,
     * which every instance shares; a null or empty one keeps the previous labels.
     */
    public void setInitPointsValues(LineChartView mLineChartView, List<BigDecimal> valuesLine1, List<BigDecimal> valuesLine2, List<BigDecimal> valuesLine3, String[] listTitle, String type) {
        this.type = type;
        if (listTitle != null && listTitle.length > 0) {
            dayStrs = new String[listTitle.length];
            dayStrs = listTitle;
        }
        // A list of size 0 gives an empty table and a chart with no points.
        numberOfPoints = valuesLine1.size();

        randomNumbersTab = new BigDecimal[maxNumberOfLines][numberOfPoints];
        hightVal = new BigDecimal(0);
        //n 条线，每条 m 个点
        for (int i = 0; i < maxNumberOfLines; i++) {
            for (int j = 0; j < numberOfPoints; j++) {
                // Each value is tested by its string form through ComCheckhelper; values that test
                // as blank are stored as 0 so the max comparison and drawing have a number.
                if (i == 0 && ComCheckhelper.isNullOrEmpty(valuesLine1.get(j) + ""))
                    randomNumbersTab[i][j] = new BigDecimal("0");
                else if (i == 0)
                    randomNumbersTab[i][j] = valuesLine1.get(j);

                else if (i == 1 && ComCheckhelper.isNullOrEmpty(valuesLine2.get(j) + ""))
                    randomNumbersTab[i][j] = new BigDecimal("0");
                else if (i == 1)
                    randomNumbersTab[i][j] = valuesLine2.get(j);
                else if (i == 2 && ComCheckhelper.isNullOrEmpty(valuesLine3.get(j) + ""))
                    randomNumbersTab[i][j] = new BigDecimal("0");
                else if (i == 2)
                    randomNumbersTab[i][j] = valuesLine3.get(j);
                // hightVal is reset before the loop, so it holds only the maximum of the data
                // passed in this call.
                if (hightVal.doubleValue() < randomNumbersTab[i][j].doubleValue())
                    hightVal = randomNumbersTab[i][j];

            }
        }
        setLinesDatas(mLineChartView);
    }


    /**
     * Turns each table row into a Line whose points sit at x = column index, applies the current
     * style settings, then rebuilds the whole chart data.
     */
    public void setLinesDatas(LineChartView mLineChartView) {
        //类型3不保留小数，其它保留两位小数
        LineChartValueFormatter chartValueFormatter;
        // With type "3" labels show whole numbers, e.g. 12.5 shows as "13" or "12" by the
        // formatter's rounding; any other type, including null, shows two decimals.
        if ("3".equals(type))
            chartValueFormatter = new SimpleLineChartValueFormatter(0);
        else
            chartValueFormatter = new SimpleLineChartValueFormatter(2);


        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                if (randomNumbersTab[i][j] == null)
                    values.add(new PointValue(j, 0));
                else
                    values.add(new PointValue(j, randomNumbersTab[i][j].floatValue()));
            }

            // Colors are chosen by line index: 0 gets COLOR_1, 1 gets COLOR_2, and every higher
            // index gets COLOR_3.
            Line line = new Line(values);
            if (i == 0)
                line.setColor(COLOR_1);
            else if (i == 1)
                line.setColor(COLOR_2);
            else
                line.setColor(COLOR_3);
            line.setShape(pointsShape);
            line.setHasLines(isHasLines);
            line.setHasPoints(isHasPoints);
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(isHasPointsLabels);
            line.setFormatter(chartValueFormatter);
            line.setStrokeWidth(1);
            line.setPointRadius(2);
            line.setHasLabelsOnlyForSelected(isPointsHasSelected);

            lines.add(line);
        }

        // The axes and viewport are recreated on every rebuild, so axis-name changes take effect
        // here too.
        setInitialLineDatas(lines, mLineChartView);
    }

    /**
     * Builds fresh X and Y axes and chart data for the given lines, attaches them to the view,
     * then fixes the viewport to the data range.
     */
    public void setInitialLineDatas(List<Line> lines, LineChartView mLineChartView) {
        mLineData = new LineChartData(lines);
        //以最高值作为基准值
        mLineData.setBaseValue(hightVal.intValue());
        Axis axisX = new Axis().setHasLines(false);
        Axis axisY = new Axis().setHasLines(false);
        axisX.setTextColor(R.color.c999999);
        axisY.setTextColor(R.color.c999999);
        if (isHasAxesNames) {
            axisX.setName("X");
            axisY.setName("Y");
        }
        axisX.setTextSize(10);//设置字体大小
        axisY.setTextSize(10);//设置字体大小

        axisY.setInside(false);
        axisY.setLineColor(R.color.transparent);

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<AxisValue> axisYValues = new ArrayList<AxisValue>();
        List<PointValue> values = new ArrayList<PointValue>();
        // A point gets a label only if dayStrs has an entry at its index, so fewer titles than
        // points leaves the extra points unlabelled. The first label gets six leading spaces and
        // the last six trailing spaces.
        for (int i = 0; i < numberOfPoints; ++i) {
            if (i < dayStrs.length) {
                values.add(new PointValue(i, 0));
                if (i == 0)
                    axisValues.add(new AxisValue(i).setLabel("      " + dayStrs[i]));
                else if (i == numberOfPoints - 1)
                    axisValues.add(new AxisValue(i).setLabel(dayStrs[i] + "      "));
                else
                    axisValues.add(new AxisValue(i).setLabel(dayStrs[i]));
            }
        }
        axisX.setValues(axisValues);

        // Y ticks run from 0 to 1.5 times the whole part of hightVal in about five steps; for
        // hightVal 87.6: max = (int)(87 * 1.5) = 130, step = 26, giving ticks 0, 26, 52, 78, 104,
        // 130.
        int max = (int) (hightVal.intValue()*1.5);
        int point = (max/5);
        // Small maxima make the step 0, which would never end the tick loop; for hightVal 2, max =
        // 3, step 0 becomes 1, giving ticks 0 to 3. For hightVal 0 only the 0 tick is made.
        if (point <=0){
            point = 1;
        }
        for (int i = 0; i <= max; i+=point){
            axisYValues.add(new AxisValue(i).setLabel(""+i));
        }
        axisY.setValues(axisYValues);


        mLineData = new LineChartData(lines);
        mLineData.setAxisYLeft(axisY);
        mLineData.setAxisXBottom(axisX);

        mLineData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        mLineData.setValueLabelBackgroundAuto(false);
        mLineData.setValueLabelBackgroundEnabled(false);

        mLineData.setValueLabelsTextColor(Color.parseColor("#999999"));
        mLineData.setValueLabelTextSize(12);

        // 在原来的基础上，将top加大，将bottom减小，这样在y轴差值比较小的时候就可避免，线到表格边缘的情况
        Viewport v = new Viewport(-0.7f, (float) (mLineChartView.getMaximumViewport().height() * 1.15), numberOfPoints - 1, -5);

        // 设置图表最多能够显示的Viewport
        mLineChartView.setMaximumViewport(v);
        // 设置图表显示的Viewport
        mLineChartView.setCurrentViewport(v);
        // 仅水平方向缩放
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setScrollEnabled(false);
        mLineChartView.setZoomEnabled(false);
        // Setting data lets the library recompute the viewport from the points, so resetViewport
        // must run after this call to impose the fixed bounds.
        mLineChartView.setLineChartData(mLineData);
        resetViewport(mLineChartView);
    }


    // 重置图表显示的Viewport
    public void resetViewport(LineChartView mLineChartView) {
        // 高度范围为 (0, 最高值 * 1.5)

        Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        // Replaces the earlier viewport with x from 0 to the last point and y from 0 to 1.5 times
        // hightVal, e.g. hightVal 87.6 gives a top of 131.4. With hightVal 0 the top equals the
        // bottom.
        v.left = 0;
        v.bottom = 0f;
        v.top = (float) (hightVal.floatValue() * 1.5);
        v.right = numberOfPoints - 1;
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setCurrentViewport(v);
    }

    // 增加新的曲线
    public void addLineToData(Context context, LineChartView mLineChartView) {
        //增加线条
        if (mLineData.getLines().size() >= maxNumberOfLines) {
            // Reads mLineData, so chart data must already exist. With numberOfLines starting at
            // maxNumberOfLines, the chart already holds that many lines and this branch is taken.
            Toast.makeText(context, "最多只能有4条线", Toast.LENGTH_SHORT).show();
        } else {
            ++numberOfLines;
            setLinesDatas(mLineChartView);
        }
    }

    public void showOrHideLines(LineChartView mLineChartView) {
        // Each call inverts the current setting and redraws.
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

    //画线是否平滑
    public void changeCubicLines(LineChartView mLineChartView, boolean isCubic) {
        // The line style is rebuilt first; only then is the viewport adjusted, so it applies on
        // top of the bounds set by the rebuild.
        this.isCubic = isCubic;
        setLinesDatas(mLineChartView);

        if (isCubic) {
            // The cubic case sets both the maximum and the current viewport at once, with y from
            // -5 to 1.5 times hightVal.
            Viewport v = new Viewport(mLineChartView.getMaximumViewport());
            v.bottom = -5;
            v.top = (float) (hightVal.floatValue() * 1.5);
            mLineChartView.setMaximumViewport(v);
            mLineChartView.setCurrentViewportWithAnimation(v);
        } else {
            // The straight case uses a fixed y range of 0 to 100 whatever hightVal is.
            Viewport v = new Viewport(mLineChartView.getMaximumViewport());
            v.bottom = 0f;
            v.top = 100;
            // The listener is registered before the animation starts, so the maximum viewport is
            // replaced only when the animation finishes.
            mLineChartView.setViewportAnimationListener(new ChangeLinesAnimListener(v, mLineChartView));
            mLineChartView.setCurrentViewportWithAnimation(v);
        }
    }

    //是否有区域显示带颜色
    public void fillLinesArea(LineChartView mLineChartView, boolean isFilled) {
        this.isFilled = isFilled;
        setLinesDatas(mLineChartView);
    }

    //点是否有不同的颜色
    public void differentColorPoints(LineChartView mLineChartView, boolean isPointsHaveDifferentColor) {
        this.isPointsHaveDifferentColor = isPointsHaveDifferentColor;
        setLinesDatas(mLineChartView);
    }

    //设置点的形状，比如：圆，正方形，菱形
    public void setPointsShape(LineChartView mLineChartView, ValueShape valueShape) {
        pointsShape = valueShape;
        setLinesDatas(mLineChartView);
    }


    //线的动画实现
    public void changeLinesAnimate(LineChartView mLineChartView) {
        for (Line line : mLineData.getLines()) {
            for (PointValue value : line.getValues()) {
                // Keeps each point's x and animates its y toward a random value in [0, 100); the
                // drawn values change but randomNumbersTab does not.
                value.setTarget(value.getX(), (float) Math.random() * 100);
            }
        }

        mLineChartView.startDataAnimation();
    }

    //先让线进行动画才能设置Viewport区域
    public class ChangeLinesAnimListener implements ChartAnimationListener {
        /**
         * Applies its stored viewport as the chart's maximum once a viewport animation ends.
         */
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
            mLineChartView.setMaximumViewport(v);
            // Unregisters itself so later viewport animations don't reapply this viewport.
            mLineChartView.setViewportAnimationListener(null);
        }
    }
}
