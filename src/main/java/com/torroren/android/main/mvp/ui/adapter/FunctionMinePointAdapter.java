/*
 * Lists the sections of the "mine" menu: each row shows a section name over a colored divider and
 * a nested four-column grid of that section's child items, built with FunctionPointChildAdapter.
 * setData swaps the list and redraws every row. Tapping a grid cell compares the item's code with
 * entries of ApiConfig.menuMineChildCodeArr and opens the matching screen: a web page, a native
 * activity or an ARouter route. A code that matches none of the checked entries does nothing.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.ui.activity.ConfigAccountActivity;
import com.torroren.android.main.mvp.ui.activity.ICBCActivity;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.android.main.mvp.ui.activity.MyAddressListActivity;
import com.torroren.android.main.mvp.ui.activity.RecentlyBrowsedActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.networklib.utils.ArtUtils;

import java.util.List;

public class FunctionMinePointAdapter extends
        RecyclerView.Adapter<FunctionMinePointAdapter.MyHolder> {

    private OnItemClickLitener mOnItemClickLitener;

    Context context;

    LayoutInflater inflater;

    /**
     * Assigned as given by the constructor and setData; a null list gives zero items.
     */
    List<MenuData.MenuAuthModuleList.MenuAuth> list;

    public FunctionMinePointAdapter(Context context, List<MenuData.MenuAuthModuleList.MenuAuth> list) {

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

        public View view_divider;

        public RecyclerView childRv;

        public MyHolder(View view) {

            super(view);

            name = (TextView) view.findViewById(R.id.tv_parent_name);

            view_divider = view.findViewById(R.id.view_divider);

            childRv = (RecyclerView) view.findViewById(R.id.rv_child_function);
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

        View view = inflater.inflate(
                R.layout.layout_functionpoint_mine_item, parent,
                false);

        MyHolder holder = new MyHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Hidden sections keep their adapter position; only the row view is set to GONE, and the
        // rest of the bind still runs.
        if (!list.get(position).isShow) {  //是否展示
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.name.setText(list.get(position).name);
        // Dividers alternate by position: 0, 2, 4 get orange and 1, 3, 5 get light green.
        if (position % 2 == 0) {
            holder.view_divider.setBackgroundColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.view_divider.setBackgroundColor(context.getResources().getColor(R.color.green_light));
        }

        final List<MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth> childItemAuth = list.get(position).list;

        // Each bind builds a new child adapter and grid manager, so a recycled row never shows the
        // previous section's items.
        FunctionPointChildAdapter functionPointAdapter = new FunctionPointChildAdapter(context, childItemAuth);

        holder.childRv.setLayoutManager(new GridLayoutManager(context, 4));

        holder.childRv.setAdapter(functionPointAdapter);

        functionPointAdapter.setOnItemClickLitener(new FunctionPointChildAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Web entries open WebActivity and pass the page address and title as the "url"
                // and "titleName" extras.
                if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[0])) {  //申请三峡付
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", WebConstant.sxApplyUrl);
                    intent.putExtra("titleName", "申请三峡付");
                    ArtUtils.startActivity(intent);
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[1])) { //工银E联绑定
                    ArtUtils.startActivity(ICBCActivity.class);
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[2])) { //我的地址
                    // The address list requires seller or buyer status equal to 1; e.g.
                    // sellerStatus 0 with buyerStatus 2 opens LoginOldActivity instead.
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        ArtUtils.startActivity(LoginOldActivity.class);
                    } else {
                        ArtUtils.startActivity(MyAddressListActivity.class);
                    }
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[3])) {  //浏览历史
                    ArtUtils.startActivity(RecentlyBrowsedActivity.class);
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[4])) {  //信息上报
                    // This screen is reached by its route path through ARouter rather than by
                    // activity class.
                    ARouter.getInstance().build("/suplier/inforeport/list").navigation();
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[6])) {  //消息
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", WebConstant.buyernotifylistUrl);
                    intent.putExtra("titleName", "消息");
                    ArtUtils.startActivity(intent);
                } else if (childItemAuth.get(position).code.equals(ApiConfig.menuMineChildCodeArr[7])) {  //账户配置
                    Intent intent = new Intent(context, ConfigAccountActivity.class);
                    ArtUtils.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();

    }

}
