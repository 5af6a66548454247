/*
 * Compound row for one payment entry that inflates a layout with a number label, money and time
 * fields and add and delete icons, then adds it as a child. Constructors set the uuid, icon flags
 * and callback before init_layout runs, so the flags decide icon visibility and the uuid becomes
 * the inner view's tag. Setters then fill or lock the fields, and getters read their text.
 */
package com.torroren.android.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.android.R;

public class MyPaymentDayView extends LinearLayout {
    EditText et_money;
    EditText et_time;
    TextView tv_num;
    ImageView iv_add;
    ImageView iv_delete;
    View v;
    String uuid;
    /**
     * Both default to true, so the XML constructor shows both icons; the five-argument constructor
     * can hide either.
     */
    boolean isAdd = true;
    boolean isDelete = true;
    public interface ICoallBack {
        void onClickItem(String s);
        void onFocusChange(boolean b);
        void onClickAddItem(View view);
        void onClickDeleteItem(View view);
        void onClickTimeItem(View view);
    }
    /**
     * May stay null; the click handlers check for that before calling it.
     */
    ICoallBack icallBack=null;

    public void setonClick(ICoallBack iCoallBack){
        this.icallBack = iCoallBack;
    }

    /**
     * Inflated from XML, this row has no uuid, so its inner view's tag is null.
     */
    public MyPaymentDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    public MyPaymentDayView(Context context,String uuid,ICoallBack iCoallBack) {
        super(context);
        this.icallBack = iCoallBack;
        this.uuid = uuid;
        init_layout(context);
    }

    public MyPaymentDayView(Context context,String uuid,boolean isAdd,boolean isDelete,ICoallBack iCoallBack) {
        super(context);
        this.icallBack = iCoallBack;
        this.uuid = uuid;
        this.isDelete = isDelete;
        this.isAdd = isAdd;
        init_layout(context);
    }

    void init_layout(Context context){
        // Inflated without a parent, so the layout's root params are dropped; the explicit params
        // set below replace them.
        v = LayoutInflater.from(context).inflate(R.layout.layout_payment_day_view,null,false);
        et_money = (EditText) v.findViewById(R.id.et_money);
        et_time= (EditText) v.findViewById(R.id.et_time);
        tv_num = (TextView) v.findViewById(R.id.tv_num);
        iv_add = (ImageView) v.findViewById(R.id.iv_add);
        iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
        if(!isAdd){
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            iv_add.setVisibility(View.INVISIBLE);
        }
        if(!isDelete){
            iv_delete.setVisibility(View.INVISIBLE);
        }
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(icallBack!=null){
                    // Passes the inflated inner view, not the tapped icon; that view's tag holds
                    // this row's uuid, which lets the listener tell rows apart.
                    icallBack.onClickAddItem(v);
                }
            }
        });
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(icallBack!=null){
                    icallBack.onClickDeleteItem(v);
                }
            }
        });
        et_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        v.setTag(uuid);
        addView(v);
    }

    /**
     * Argument order is number, time, value, while the money field takes the last one.
     */
    public void setTextValue(String num,String time,String value){
        tv_num.setText(""+num);
        et_money.setText(""+value);
        et_time.setText(""+time);
    }

    /**
     * Turning off focusability as well as clickability keeps the fields from taking touch input or
     * keyboard focus.
     */
    public void setTextValueClick(boolean clickable){
        et_money.setClickable(clickable);
        et_money.setFocusable(clickable);
        et_time.setClickable(clickable);
        et_time.setFocusable(clickable);
    }

   public View getLinearLayout(){
       return v;
   }

    public void setTextTimeVal(String timeResult) {
        if(et_time!=null){
            et_time.setText(timeResult);
        }
    }

    public void setTextMoneyVal(String moneyResult) {
        if(et_money!=null){
            et_money.setText(moneyResult);
        }
    }

    /**
     * Despite the parameter name, this sets the row number label.
     */
    public void setTextNumVal(String moneyResult) {
        if(tv_num!=null){
            tv_num.setText(moneyResult);
        }
    }

    /**
     * Returns the field's current text, including anything the user typed, or an empty string when
     * blank.
     */
    public String getTextTimeResult() {
        return et_time.getText().toString();
    }

    public String getTextMoneyResult() {
        return et_money.getText().toString();
    }
}
