// Stand-in for the MarqueeView library (com.gongwen.marqueen): written from this project's callers.
// Turns a list of items into one single-line TextView each, for SimpleMarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {
    private final Context context;
    private final List<E> data = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    /** One line per item, showing the item's text. */
    public void setData(List<E> datas) {
        data.clear();
        views.clear();
        if (datas == null) {
            return;
        }
        data.addAll(datas);
        for (E item : data) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(item));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            views.add(tv);
        }
    }

    List<E> getData() {
        return data;
    }

    List<TextView> getViews() {
        return views;
    }
}
