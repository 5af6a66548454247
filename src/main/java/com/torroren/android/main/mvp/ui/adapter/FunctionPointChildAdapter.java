/*
 * Shows the child functions of one menu entry as items with a name and an icon. The icon comes
 * from a local drawable when one is set, or otherwise is loaded by Glide from the item's image.
 * Items flagged as hidden stay in the list and keep their positions, but their views are set to
 * gone. Taps are passed to an optional listener with the holder's current position.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.MenuData;

import java.util.List;

/**
 * The grid of child functions under one heading of the "mine" page: icon and name per item; a tap
 * goes to the listener with the item's position.
 */
public class FunctionPointChildAdapter extends RecyclerView.Adapter<FunctionPointChildAdapter.MyHolder> {

    /**
     * Null until setOnItemClickLitener is called; taps are ignored until then.
     */
    private OnItemClickLitener mOnItemClickLitener;

    Context context;

    LayoutInflater inflater;

    /**
     * Used as given; a change to it needs a notify call before the grid shows it.
     */
    List<MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth> list;

    public FunctionPointChildAdapter(Context context, List<MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public ImageView point_img;

        public MyHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            point_img = (ImageView) view.findViewById(R.id.point_img);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_functionpoint_grid_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth item = list.get(position);
        // Set on every bind, both ways, because a reused holder would otherwise keep the
        // visibility of the item it showed before.
        holder.itemView.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(item.name);
        // A local icon wins; otherwise the icon comes from the item's image address.
        if (item.icon != 0) {
            holder.point_img.setImageResource(item.icon);
        } else {
            Glide.with(context).load(item.img).into(holder.point_img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after items move; NO_POSITION during removal is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no items.
        return list == null ? 0 : list.size();
    }
}
