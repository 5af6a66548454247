/*
 * Binds a list of menu function entries into grid rows of a RecyclerView. A mode value fixed at
 * construction decides whether every row shows a reduce badge or an add badge. Row clicks go to
 * the registered OnItemClickLitener with the bound position. In add mode (falg 1), a row whose
 * isPermission is false shows a toast instead of calling the listener.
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
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.entity.MenuData;

import java.util.List;

public class FunctionSelectPointAdapter extends RecyclerView.Adapter<FunctionSelectPointAdapter
        .MyHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * The adapter keeps the caller's list reference, and setData swaps it. A null list is allowed
     * and gives zero rows.
     */
    List<MenuData.MenuAuthModuleList.MenuAuth> list;
    /**
     * 0  显示减少图标
     * 1 显示添加图标，需有操作权限才可点击
     */
    int falg = 0;

    /**
     * The inflater is built once from the context and reused for every row created in
     * onCreateViewHolder.
     */
    public FunctionSelectPointAdapter(Context context, List<MenuData.MenuAuthModuleList.MenuAuth> list, int falg) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.falg = falg;
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so badges and click listeners are rebuilt
     * against the new list.
     */
    public void setData(List<MenuData.MenuAuthModuleList.MenuAuth> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * This must be called before the first click that gets forwarded, because onClick calls the
     * listener directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent,
                                       int viewType) {
        MyHolder holder = null;
        // Passing the parent with attach false gives the row the parent's layout params and leaves
        // attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.layout_functionpoint_select_grid_item, parent, false);
        holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder,
                                 final int position) {
        holder.name.setText(list.get(position).name);
        // For example, with falg 0 every row gets iv_menu_reduce, and with falg 1 or any other
        // value every row gets iv_menu_add.
        if (falg == 0) {
            holder.iv_select_img.setBackgroundResource(R.drawable.iv_menu_reduce);
        } else {
            holder.iv_select_img.setBackgroundResource(R.drawable.iv_menu_add);
        }
        // The icon field is used as a drawable resource id for the background.
        holder.point_img.setBackgroundResource(list.get(position).icon);
        // A new listener is created on each bind and captures the position of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is only checked in add mode. In mode 0 every row is forwarded
                // whatever its isPermission value.
                if (falg == 1 && !list.get(position).isPermission) {
                    AlertHelper.getInstance(context).showToast("没有操作权限！");
                } else {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Child views are looked up once per inflated row and reused on each rebind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView point_img;
        public ImageView iv_select_img;
        public RelativeLayout item_layout;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            point_img = (ImageView) itemView.findViewById(R.id.point_img);
            iv_select_img = (ImageView) itemView.findViewById(R.id.iv_select_img);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
