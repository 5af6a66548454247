// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): written from this project's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog with year / month / day / hour / minute / second wheels (setType chooses which
 * show). The date stays inside setRangDate; the submit text hands it to the OnTimeSelectListener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final PickerDialog dialog;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private boolean syncing;

    private TimePickerView(Builder b) {
        this.listener = b.listener;
        this.start = b.startDate;
        this.end = b.endDate;
        this.dialog = new PickerDialog(b.context, 0, null, b.titleText, b.submitText, b.cancelText, true,
                () -> {
                    if (listener != null) {
                        listener.onTimeSelect(current.getTime(), dialog().submitView);
                    }
                });
        for (int i = 0; i < 6; i++) {
            if (b.type[i]) {
                wheels[i] = dialog.addWheel();
                wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> readWheels());
                dialog.addLabel(b.labels[i]);
            }
        }
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        setRange(0, minYear, maxYear);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        writeWheels();
    }

    private PickerDialog dialog() {
        return dialog;
    }

    /** Date the wheels show (kept inside the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        writeWheels();
    }

    public void show() {
        dialog.show();
    }

    private void setRange(int index, int min, int max) {
        if (wheels[index] != null) {
            wheels[index].setMinValue(min);
            wheels[index].setMaxValue(max);
        }
    }

    private void readWheels() {
        if (syncing) {
            return;
        }
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.setTimeInMillis(c.getTimeInMillis());
        writeWheels();
    }

    /** Clamps the date to the range and shows it on the wheels. */
    private void writeWheels() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        syncing = true;
        setRange(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int v = current.get(FIELDS[i]);
                wheels[i].setValue(i == 1 ? v + 1 : v);
            }
        }
        syncing = false;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String titleText;
        private String submitText;
        private String cancelText;
        /**
         * All six wheels show by default here, while the library's default type shows only year,
         * month and day.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        /** Which of year, month, day, hour, minute, second have a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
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

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
