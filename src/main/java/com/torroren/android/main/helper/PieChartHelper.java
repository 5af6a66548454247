/*
 * Configures a hellocharts pie chart with a fixed number of alternating green and yellow slices
 * and a set of public display flags. setPieDatas rebuilds the whole PieChartData from the flags
 * and the slice count given to the constructor and pushes it to the view. Each flag-changing
 * method sets one flag, adjusts the flags that depend on it, and then calls setPieDatas.
 * changePiesAnimate reads mPieChartData, so setPieDatas must have run first.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.graphics.Color;

import com.torroren.android.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class PieChartHelper {

    Context mContext;

    PieChartData mPieChartData;
    public static final int COLOR_GREEN = Color.parseColor("#65a031");
    public static final int COLOR_YELLOW = Color.parseColor("#ff8a00");

    public boolean isExploded = true;//是否分离可以看到缝隙
    public boolean isHasLabelsInside = false;//内部是否显示文本
    public boolean isHasLabelsOutside = false;//外部是否显示文本
    public boolean isHasCenterCircle = false;//是否显示中心园
    public boolean isPiesHasSelected = false;//显示选择
    public boolean isHasCenterSingleText = false;//显示中间的单文本
    public boolean isHasCenterDoubleText = true;//显示中间的两个文本

    //扇区数量
    int numValues = 6;
    /**
     * Slices take colors by index parity: even indexes are green and odd ones yellow.
     */
    int colorArr[] = {COLOR_GREEN, COLOR_YELLOW};

    /**
     * arcs becomes the slice count; zero or a negative count gives a pie with no slices.
     */
    public PieChartHelper(Context context, int arcs) {

        mContext = context;
        numValues = arcs;
    }

    /**
     * 1，设置各扇区的值与颜色
     * 2，是否展示中间内容
     */
    public void setPieDatas(PieChartView mPieChartView) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        // The first slice weighs 42 and each other slice 48; for arcs = 3 the slices are 42 green,
        // 48 yellow, 48 green, so the first covers 42/138 of the circle.
        for (int i = 0; i < numValues; ++i) {
            if (i == 0) {
                SliceValue sliceValue = new SliceValue(42, colorArr[i % 2]);
                values.add(sliceValue);
            } else {
                SliceValue sliceValue = new SliceValue(48, colorArr[i % 2]);
                values.add(sliceValue);
            }
        }

        mPieChartData = new PieChartData(values);
        mPieChartData.setHasLabels(isHasLabelsInside);
        mPieChartData.setHasLabelsOnlyForSelected(isPiesHasSelected);
        mPieChartData.setHasLabelsOutside(isHasLabelsOutside);
        mPieChartData.setHasCenterCircle(isHasCenterCircle);

        mPieChartData.setValueLabelBackgroundColor(Color.RED);
        mPieChartData.setValueLabelBackgroundAuto(false);
        mPieChartData.setValueLabelBackgroundEnabled(false);

        mPieChartData.setValueLabelsTextColor(Color.parseColor("#ffffff"));
        mPieChartData.setValueLabelTextSize(12);

        if (isExploded) {
            mPieChartData.setSlicesSpacing(3);
        }

        // Both center texts are empty; their font size is the textSize14 dimension in pixels
        // converted to sp with the screen's scaledDensity.
        if (isHasCenterDoubleText) {
            mPieChartData.setCenterText1("");
            mPieChartData.setCenterText2("");
            mPieChartData.setCenterText2FontSize(ChartUtils.px2sp(mContext.getResources().
                    getDisplayMetrics().scaledDensity, (int) (mContext.getResources().getDimension(R.dimen.textSize14))));
            mPieChartData.setCenterText1FontSize(ChartUtils.px2sp(mContext.getResources().
                    getDisplayMetrics().scaledDensity, (int) (mContext.getResources().getDimension(R.dimen.textSize14))));
        }

        //绘制圆饼铺满视图
        mPieChartView.setCircleFillRatio(1f);
        mPieChartView.setPieChartData(mPieChartData);
        //圆形起始的位置
        mPieChartView.setChartRotation(90, true);
    }

    /**
     * Clears every label, center and selection flag before rebuilding, leaving a plain full-size
     * pie.
     */
    public void resetPieDatas(PieChartView mPieChartView) {
        //设置圆形的百分比
        mPieChartView.setCircleFillRatio(1f);
        //关闭所有标签与中间内容
        isHasLabelsInside = false;
        isHasLabelsOutside = false;
        isHasCenterCircle = false;
        isHasCenterSingleText = false;
        isHasCenterDoubleText = false;
        isExploded = false;
        isPiesHasSelected = false;
        setPieDatas(mPieChartView);
    }

    public void explodeChart(PieChartView mPieChartView, boolean isExploded) {
        //饼图上空隙设置
        this.isExploded = isExploded;
        setPieDatas(mPieChartView);
    }

    /**
     * Turning the circle off also clears both center-text flags, since setSingleTextInCenter and
     * setDoubleTextInCenter set the circle on whenever they turn text on.
     */
    public void setCenterCircle(PieChartView mPieChartView, boolean isHasCenterCircle) {
        this.isHasCenterCircle = isHasCenterCircle;
        if (!isHasCenterCircle) {
            isHasCenterSingleText = false;
            isHasCenterDoubleText = false;
        }
        setPieDatas(mPieChartView);

    }

    public void setSingleTextInCenter(PieChartView mPieChartView, boolean isHasCenterSingleText) {
        this.isHasCenterSingleText = isHasCenterSingleText;
        if (isHasCenterSingleText) {
            isHasCenterCircle = true;
        }
        // Single text always turns double text off, even when single text itself is being turned
        // off.
        isHasCenterDoubleText = false;
        setPieDatas(mPieChartView);
    }

    public void setDoubleTextInCenter(PieChartView mPieChartView, boolean isHasCenterDoubleText) {
        this.isHasCenterDoubleText = isHasCenterDoubleText;
        // Turning double text on also sets single text and the circle.
        if (isHasCenterDoubleText) {
            isHasCenterSingleText = true;
            isHasCenterCircle = true;
        }
        setPieDatas(mPieChartView);
    }

    public void showOrHideLabelsInside(PieChartView mPieChartView, boolean isHasLabelsInside) {
        this.isHasLabelsInside = isHasLabelsInside;
        // Inside labels and selection-only labels exclude each other, so turning labels on turns
        // selection off on both the flag and the view.
        if (isHasLabelsInside) {
            isPiesHasSelected = false;
            mPieChartView.setValueSelectionEnabled(isPiesHasSelected);
            if (isHasLabelsOutside) {
                mPieChartView.setCircleFillRatio(0.7f);
            } else {
                mPieChartView.setCircleFillRatio(1f);
            }
        }

        setPieDatas(mPieChartView);
    }

    public void showOrHideLabelsOutside(PieChartView mPieChartView, boolean isHasLabelsOutside) {
        this.isHasLabelsOutside = isHasLabelsOutside;
        // Outside labels also force inside labels on and selection off.
        if (isHasLabelsOutside) {
            isHasLabelsInside = true;
            isPiesHasSelected = false;
            mPieChartView.setValueSelectionEnabled(isPiesHasSelected);
        }
        if (isHasLabelsOutside) {
            mPieChartView.setCircleFillRatio(0.7f);
        } else {
            mPieChartView.setCircleFillRatio(1f);
        }
        setPieDatas(mPieChartView);
    }

    public void changePiesAnimate(PieChartView mPieChartView) {
        for (SliceValue value : mPieChartData.getValues()) {
            // Each slice animates toward a random weight in [15, 45); the slice count and colors
            // stay the same.
            value.setTarget((float) Math.random() * 30 + 15);
        }
        mPieChartView.startDataAnimation();
    }

    /**
     * Flips selection-only labels; turning them on clears both always-shown label flags so labels
     * appear only for the selected slice.
     */
    public void showOrHideLablesByPiesSelected(PieChartView mPieChartView) {
        isPiesHasSelected = !isPiesHasSelected;
        mPieChartView.setValueSelectionEnabled(isPiesHasSelected);
        if (isPiesHasSelected) {
            isHasLabelsInside = false;
            isHasLabelsOutside = false;
            if (isHasLabelsOutside) {
                mPieChartView.setCircleFillRatio(0.7f);
            } else {
                mPieChartView.setCircleFillRatio(1f);
            }
        }

        setPieDatas(mPieChartView);
    }

}
