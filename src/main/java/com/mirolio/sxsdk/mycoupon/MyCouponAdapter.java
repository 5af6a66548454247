/*
 * Binds MyCouponEntity rows to grid cells. getView inflates mycoupon_gridview_item once for each
 * new cell and caches its views and default text colours in a ViewHolder stored as the view's tag.
 * It then styles the cell by status and fills in title, code, amount, expiry date and a ¥ mark.
 * The row count comes from the list passed to the constructor.
 */
package com.mirolio.sxsdk.mycoupon;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.Logs;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter{
    /**
     * Stored by reference, so getCount and getView read whatever the caller's list holds at the
     * time of the call.
     */
    private List<MyCouponEntity> result;
    private final LayoutInflater mLayoutInflater;
    private Activity context;

    public MyCouponAdapter(Activity context, List<MyCouponEntity> list){
        this.mLayoutInflater = LayoutInflater.from(context);
        this.result = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the entity; getItemId also returns
        // the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Views are recycled through the ViewHolder tag, so every styled property must be set on
        // each bind.
        final ViewHolder viewHolder;
        // Any exception during lookup or binding is caught and logged under tag "my", and the view
        // is returned as far as binding got, or null if inflation itself threw.
        try {
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.mycoupon_gridview_item, null);
                viewHolder.titleView = (TextView) view.findViewById(R.id.mycoupon_money_title);
                viewHolder.codeView = (TextView) view.findViewById(R.id.mycoupon_money_code);
                viewHolder.moneyView = (TextView) view.findViewById(R.id.mycoupon_money);
                viewHolder.dateView = (TextView) view.findViewById(R.id.mycoupon_money_date);
                viewHolder.markView = (TextView) view.findViewById(R.id.mycoupon_money_mark);
                viewHolder.backgroundLayout = (LinearLayout) view.findViewById(R.id.mycoupon_money_lay_bg);
                // Captured right after inflation and before any status styling, so they hold the
                // layout's own colours for the else branch to restore.
                viewHolder.titleColors = viewHolder.titleView.getTextColors();
                viewHolder.codeColors = viewHolder.codeView.getTextColors();

                view.setTag(viewHolder);
            }

            //使用状态 0 未使用 1已使用 2 已过期
            String status = result.get(position).getStatus();
            // Recycled views keep earlier colours; the else branch restores the inflated text
            // colours so grey text set for a used or expired coupon does not carry over onto a
            // usable one.
            if ("1".equals(status)){     //已使用
                // Example: a cell bound to a status "1" coupon gets #999999 text and the used
                // background; if the same cell is later reused for a status "0" coupon, the else
                // branch resets both.
                viewHolder.titleView.setTextColor(Color.parseColor("#999999"));
                viewHolder.codeView.setTextColor(Color.parseColor("#999999"));
                viewHolder.backgroundLayout.setBackgroundResource(R.mipmap.coupon_item_used_bg);
            }else if ("2".equals(status)){ // 已过期
                viewHolder.titleView.setTextColor(Color.parseColor("#999999"));
                viewHolder.codeView.setTextColor(Color.parseColor("#999999"));
                viewHolder.backgroundLayout.setBackgroundResource(R.mipmap.coupon_item_pastdue_bg);
            }else {
                viewHolder.titleView.setTextColor(viewHolder.titleColors);
                viewHolder.codeView.setTextColor(viewHolder.codeColors);
                viewHolder.backgroundLayout.setBackgroundResource(R.mipmap.coupon_item_bg);
            }

            viewHolder.titleView.setText(result.get(position).getTitle());
            viewHolder.codeView.setText(result.get(position).getCouponCode());
            viewHolder.moneyView.setText(result.get(position).getMoney());
            // String concatenation turns a null date into the literal text "有效期至null".
            viewHolder.dateView.setText("有效期至"+result.get(position).getDate());
            // The currency mark is fixed but is still set on every bind.
            viewHolder.markView.setText("¥");

        }catch (Exception e){
            Logs.i("my", e.toString());
        }

        return view;
    }

    /**
     * One per inflated cell. Both ColorStateList fields are assigned only when the cell is
     * created, letting recycled cells restore their colours without inflating again.
     */
    final class ViewHolder{
        TextView titleView;
        TextView codeView;
        TextView moneyView;
        TextView dateView;
        TextView markView;
        LinearLayout backgroundLayout;
        ColorStateList titleColors;
        ColorStateList codeColors;

    }
}
