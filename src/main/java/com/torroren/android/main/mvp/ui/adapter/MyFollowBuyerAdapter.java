/*
 * Lists followed buyers as swipeable cards that show the buyer's full name, a total-trade count
 * and an icon shown only for mutual follows. Each bind sets up the row's SwipeMenuLayout root and
 * fills the text from the item at the holder's adapter position. It also wires two tap targets
 * that report that position to the onSwipeListener given to setOnDelListener: a card tap goes to
 * onDel and a btnDelete tap goes to onCancel. The list is held by reference and may be null, in
 * which case no rows are shown.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.List;

/**
 * 关注的采购商
 */
public class MyFollowBuyerAdapter extends RecyclerView.Adapter<MyFollowBuyerAdapter.ViewHolder> {

    /**
     * The caller's list, kept without copying; null counts as empty.
     */
    private List<AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer> mDatas;
    private LayoutInflater mInfalter;
    private onSwipeListener mOnSwipeListener;
    private Context mContext;

    public MyFollowBuyerAdapter(Context context, List<AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer> data) {
        mContext = context;
        mDatas = data;
        mInfalter = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the item_follow_seller row layout, so each ID looked up in ViewHolder must exist in
        // that layout.
        return new ViewHolder(mInfalter.inflate(R.layout.item_follow_seller, parent, false));
    }

    /**
     * The row's root view must be a SwipeMenuLayout or the cast below throws. Because holders are
     * reused, the swipe setup runs again on every bind, with left swipe enabled.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((SwipeMenuLayout) holder.itemView)
                .setIos(false)
                .setLeftSwipe(true);

        // The item is read through getAdapterPosition, which equals position during a normal bind.
        // tocustom_info must be non-null or this line throws.
        holder.mTvSellerName.setText(mDatas.get(holder.getAdapterPosition()).tocustom_info.fullname);
        // order_num is placed inside a fixed phrase, so 5 gives "一共交易 5 次".
        holder.mTvDealNum.setText("一共交易 " + mDatas.get(holder.getAdapterPosition()).order_num + " 次");
        // Only 1 counts as mutual. INVISIBLE, not GONE, keeps the icon's space so the row layout
        // does not shift between items.
        if (mDatas.get(holder.getAdapterPosition()).mutual == 1) {
            holder.mIvMutual.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMutual.setVisibility(View.INVISIBLE);
        }
        // Card taps are reported as onDel with the position read at tap time, which can be
        // RecyclerView.NO_POSITION.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });

        // The swipe menu's btnDelete reports onCancel.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onCancel(holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * content and mContent are looked up from the same ID, as are btnDelete and mBtnDelete, so
     * each pair refers to one view. Binding uses content and btnDelete.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView content;
        Button btnDelete;
        PercentLinearLayout mItemLayout;
        CardView mContent;
        ImageView mIvMutual;
        Button mBtnUnRead;
        Button mBtnDelete;


        PercentLinearLayout mLlLeft;
        TextView mTvSellerName, mTvDealNum;
        RoundedImageView mIvHeadimg;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            mIvHeadimg = itemView.findViewById(R.id.iv_headimg);
            mLlLeft = itemView.findViewById(R.id.ll_left);
            mTvSellerName = itemView.findViewById(R.id.tv_seller_name);
            mTvDealNum = itemView.findViewById(R.id.tv_deal_num);

            mItemLayout = itemView.findViewById(R.id.item_layout);
            mContent = itemView.findViewById(R.id.content);
            mBtnUnRead = itemView.findViewById(R.id.btnUnRead);
            mIvMutual = itemView.findViewById(R.id.iv_mutual);
            mBtnDelete = itemView.findViewById(R.id.btnDelete);

        }
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Replaces any earlier listener. Passing null makes all row taps do nothing, since each
     * handler checks for null first.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each method receives the adapter position read when the tap happens.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);

        void onCancel(int position);
    }
}
