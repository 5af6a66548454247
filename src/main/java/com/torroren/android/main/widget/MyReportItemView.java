/*
 * Compound view showing one labelled reading: it inflates a layout holding title, value and unit
 * text views and adds it as a child, and the setTextValue overloads fill them. The callback
 * interface and its setter only store a listener on the view.
 */
package com.torroren.android.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.android.R;

public class MyReportItemView extends LinearLayout {
    TextView tv_title;
    TextView tv_value;
    TextView tv_unit;
    View v;
    public interface ICoallBack {
        void onClickItem(String s);
        void onFocusChange(boolean b);
        void onClickAddItem(View view);
        void onClickDeleteItem(View view);
        void onClickTimeItem(View view);
    }
    ICoallBack icallBack=null;

    public void setonClick(ICoallBack iCoallBack){
        this.icallBack = iCoallBack;
    }

    public MyReportItemView(Context context) {
        super(context);
        init_layout(context);
    }

    public MyReportItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    void init_layout(Context context){
        // Inflated without a parent, then given match-parent width and wrap-content height
        // explicitly so it spans this view.
        v = LayoutInflater.from(context).inflate(R.layout.layout_report_item_view,null,false);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_value = (TextView) v.findViewById(R.id.tv_value);
        tv_unit = (TextView) v.findViewById(R.id.tv_unit);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * Leaves the unit label with whatever text it already holds.
     */
    public void setTextValue(String title,String value){
        this.tv_title.setText(""+title);
        this.tv_value.setText(""+value);
    }

    /**
     * Same as the two-argument form, plus the unit text from the third argument.
     */
    public void setTextValue(String title,String value,String uint){
        this.tv_title.setText(""+title);
        this.tv_value.setText(""+value);
        this.tv_unit.setText(""+uint);
    }
}
