// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): written from this project's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Bottom dialog with one to three linked option wheels (setPicker). The chosen indexes go to the
 * OnOptionsSelectListener when the default submit text is tapped or when the caller calls
 * returnData(). An option shows its IPickerViewData text, otherwise its toString().
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final PickerDialog dialog;
    private final int selectOption1;

    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder b) {
        this.listener = b.listener;
        this.selectOption1 = b.selectOption1;
        this.dialog = new PickerDialog(b.context, b.layoutRes, b.customListener, b.titleText,
                b.submitText, b.cancelText, b.outSideCancelable, () -> select(dialogSubmitView()));
    }

    private View dialogSubmitView() {
        return dialog.submitView;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        dialog.wheelRow.removeAllViews();
        wheel1 = wheel2 = wheel3 = null;
        if (items1 == null) {
            return;
        }
        wheel1 = dialog.addWheel();
        fill(wheel1, items1, selectOption1);
        if (items2 != null) {
            wheel2 = dialog.addWheel();
            wheel1.setOnValueChangedListener((p, oldVal, newVal) -> refreshLevel2());
        }
        if (items3 != null) {
            wheel3 = dialog.addWheel();
            if (wheel2 != null) {
                wheel2.setOnValueChangedListener((p, oldVal, newVal) -> refreshLevel3());
            }
        }
        refreshLevel2();
    }

    private void refreshLevel2() {
        if (wheel2 != null) {
            fill(wheel2, childAt(items2, value(wheel1)), 0);
        }
        refreshLevel3();
    }

    private void refreshLevel3() {
        if (wheel3 != null) {
            List<?> level2 = childAt(items3, value(wheel1));
            fill(wheel3, level2 == null ? null : childAt(level2, value(wheel2)), 0);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the indexes on the wheels to the listener. */
    public void returnData() {
        select(null);
    }

    private void select(View v) {
        if (listener != null) {
            listener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), v);
        }
    }

    private static int value(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private static List<?> childAt(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        Object child = lists.get(index);
        return child instanceof List ? (List<?>) child : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int select) {
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                Object o = items.get(i);
                labels[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(select, labels.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int selectOption1;
        private boolean outSideCancelable = true;
        private String titleText;
        private String submitText;
        private String cancelText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Shows the caller's layout above the wheels instead of the default bar. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Index first selected on the first wheel. */
        public Builder setSelectOptions(int option1) {
            // Only the first wheel's start index is kept: the library's overloads that also take
            // start indexes for the second and third wheels are not offered. Because refreshLevel2
            // and refreshLevel3 refill those wheels at 0, they always open on their first entry.
            this.selectOption1 = option1;
            return this;
        }

        /** Row spacing of the real wheels; the NumberPicker wheels here keep their own spacing. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
