/*
 * Shows a grid of menu items, each with its icon, its name and, for some codes, a numeric badge
 * taken from the counts in ProjectConfig.totalCount. Each bind first zeroes any badge the holder
 * still references. Then, if the item's code matches one of the known codes with a positive count,
 * it binds a new badge to the holder's rl_view and keeps it in the holder. Taps go straight to the
 * OnItemClickLitener the host set, with the row view and its bind position.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.main.mvp.entity.MenuData;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FunctionPointAdapter extends RecyclerView.Adapter<FunctionPointAdapter.MyHolder> {

    private OnItemClickLitener mOnItemClickLitener;

    Context context;

    LayoutInflater inflater;

    /**
     * Assigned as given by the constructor and setData; a null list gives zero items.
     */
    List<MenuData.MenuAuthModuleList.MenuAuth> list;

    public FunctionPointAdapter(Context context, List<MenuData.MenuAuthModuleList.MenuAuth> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setData(List<MenuData.MenuAuthModuleList.MenuAuth> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public RelativeLayout item_layout;

        public ImageView point_img;

        public RelativeLayout rl_view;

        /**
         * The last badge created for this holder, kept so the next bind can reset it; null until
         * one is first created.
         */
        public Badge badge;

        public MyHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            point_img = (ImageView) view.findViewById(R.id.point_img);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            rl_view = (RelativeLayout) view.findViewById(R.id.rl_view);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be set before any item is clicked, since the click handler calls it without a null
     * check.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(
                R.layout.layout_functionpoint_grid_item, parent,
                false);

        MyHolder holder = new MyHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.name.setText(list.get(position).name);
        if (holder.badge != null) {
            holder.badge.setBadgeNumber(0);
        }

        // The first matching branch wins, and only when totalCount is loaded and the count is
        // above 0; e.g. code "ddfh" with send_count 3 shows a badge of 3, while send_count 0 adds
        // nothing and leaves the earlier badge at 0.
        if (ProjectConfig.totalCount != null && "khsq".equals(list.get(position).code) &&
                ProjectConfig.totalCount.custom_count > 0) {//客户申请
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.custom_count);
        } else if (ProjectConfig.totalCount != null && "yfhk".equals(list.get(position).code) &&
                ProjectConfig.totalCount.finance_custom_count > 0) {//应付货款
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.finance_custom_count);
        } else if (ProjectConfig.totalCount != null && "yshk".equals(list.get(position).code) &&
                ProjectConfig.totalCount.finance_seller_count > 0) {//应收货款
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.finance_seller_count);
        } else if (ProjectConfig.totalCount != null && "ckgl".equals(list.get(position).code) &&
                ProjectConfig.totalCount.out_stock_count > 0) {//出库管理
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.out_stock_count);
        } else if (ProjectConfig.totalCount != null && "rkgl".equals(list.get(position).code) &&
                ProjectConfig.totalCount.in_stock_count > 0) {//入库管理
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.in_stock_count);
        } else if (ProjectConfig.totalCount != null && "ddfh".equals(list.get(position).code) &&
                ProjectConfig.totalCount.send_count > 0) {//订单发货
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.send_count);
        } else if (ProjectConfig.totalCount != null && "ddsh".equals(list.get(position).code) &&
                ProjectConfig.totalCount.take_count > 0) {//订单收货
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.take_count);
        } else if (ProjectConfig.totalCount != null && "skqr".equals(list.get(position).code) &&
                ProjectConfig.totalCount.bill_batch_count > 0) {//收款确认
            holder.badge = addBadgeAt(holder.rl_view, ProjectConfig.totalCount.bill_batch_count);
        }
        // icon holds a drawable resource id supplied with the menu item.
        holder.point_img.setImageResource(list.get(position).icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, not the holder's current adapter
                // position.
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
    }

    /**
     * 增加数字角标
     */
    private Badge addBadgeAt(RelativeLayout target, int number) {
        // A new badge view is bound on every bind without removing earlier ones; onBindViewHolder
        // sets the holder's earlier badge to 0 first, so only the current count shows.
        return new QBadgeView(context).setBadgeNumber(number)
                .setGravityOffset(12, 2, true)
                .bindTarget(target)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    // Drag state changes on the badge are received and ignored.
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
