/*
 * Lists followed purchase requests as swipeable cards showing product name, remark, place,
 * quality, quantity and the first image of each request. onBindViewHolder passes the text through
 * ComCheckhelper.isNullOrEmptyToStr, then loads or clears the image with Glide. It wires four tap
 * targets: a card tap opens PurchaseDetailActivity with the item's follow_id. btnDelete, btnUnRead
 * and btnChat report the current adapter position to the onSwipeListener as onQuote, onCancel and
 * onChat. The caller's list is held by reference and may be null.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.List;

/**
 * 关注的采购
 */
public class MyFollowDemandAdapter extends RecyclerView.Adapter<MyFollowDemandAdapter.ViewHolder> {

    /**
     * The caller's list, kept without copying; null counts as empty.
     */
    private List<AddInfoReportData.FollowRequirListResult.FollowRequirResult> mDatas;
    private LayoutInflater mInfalter;
    private onSwipeListener mOnSwipeListener;
    /**
     * Used both for Glide requests and for the intent to the detail activity.
     */
    private Context mContext;

    public MyFollowDemandAdapter(Context context, List<AddInfoReportData.FollowRequirListResult.FollowRequirResult> data) {
        mContext = context;
        mDatas = data;
        mInfalter = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from item_follow_demand, which must contain every ID looked up in ViewHolder.
        return new ViewHolder(mInfalter.inflate(R.layout.item_follow_demand, parent, false));
    }

    /**
     * The root view must be a SwipeMenuLayout or the cast throws. It is set up again on each bind
     * because holders are reused.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((SwipeMenuLayout) holder.itemView)
                .setIos(false)
                .setLeftSwipe(true);


        // Each text field passes through ComCheckhelper.isNullOrEmptyToStr before display. These
        // lines dereference the item's content directly, so content must be non-null when they
        // run.
        holder.mTvProduct.setText(ComCheckhelper.isNullOrEmptyToStr(mDatas.get(position).content.skuname));
        holder.mTvRemark.setText(ComCheckhelper.isNullOrEmptyToStr(mDatas.get(position).content.content));
        holder.mTvProductPlace.setText(ComCheckhelper.isNullOrEmptyToStr(mDatas.get(position).content.address_detail));
        holder.mTvQuality.setText(ComCheckhelper.isNullOrEmptyToStr(mDatas.get(position).content.quality));
        holder.mTvPurchaseNum.setText(ComCheckhelper.isNullOrEmptyToStr(mDatas.get(position).content.number));

        // Returning false leaves a long press unconsumed, so it is not marked as handled.
        holder.mCdChild.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // The image loads only when imgs has at least one entry; otherwise the recycled view is
        // cleared.
        if (mDatas.get(position).content != null && mDatas.get(position).content.imgs != null && !mDatas.get(position).content.imgs.isEmpty()) {
            if (mDatas.get(position).content.imgs.size() > 0) {
                // A new RequestOptions on each bind shows ic_loading_big_gif while loading and
                // iv_advice_02 if the load fails. Only the entry at imgs.get(0) is loaded.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(mDatas.get(position).content.imgs.get(0)).into(holder.mIvHeader);
            }
        } else {
            // Clearing cancels any request still running for this recycled view, so an image meant
            // for an earlier row cannot arrive later and overwrite it. The drawable is then
            // emptied.
            Glide.with(mContext).clear(holder.mIvHeader);
            holder.mIvHeader.setImageDrawable(null);
        }


        // Uses the position captured at bind time and sends that item's follow_id as the
        // "purchaseId" extra.
        holder.mCdChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PurchaseDetailActivity.class);
                intent.putExtra("purchaseId", mDatas.get(position).follow_id);
                ArtUtils.startActivity(intent);
            }
        });

        // btnDelete taps are reported as onQuote, with the position read at tap time.
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onQuote(holder.getAdapterPosition());
                }
            }
        });

        // btnUnRead taps go to onCancel.
        holder.mBtnUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onCancel(holder.getAdapterPosition());
                }
            }
        });

        // btnChat taps go to onChat. Like the other buttons, it does nothing while no listener is
        // set.
        holder.mBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onChat(holder.getAdapterPosition());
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
     * content and mContent are looked up from the same ID. The title views and mTvStatus are
     * looked up here, but binding sets only the value fields, the image and the click handlers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        PercentLinearLayout content,mLlLeft, mItemLayout, mContent;
        TextView mTvProduct, mTvRemark, mTvPriceTitle, mTvBuyAddressTitle, mTvDingTitle,
                mTvProductPlace, mTvQuality, mTvPurchaseNum, mTvStatus;
        Button mBtnChat, mBtnUnRead, mBtnDelete;
        RoundImageView mIvHeader;

        CardView mCdChild;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mLlLeft = itemView.findViewById(R.id.ll_left);
            mTvProduct = itemView.findViewById(R.id.tv_product);
            mTvRemark = itemView.findViewById(R.id.tv_remark);
            mTvBuyAddressTitle = itemView.findViewById(R.id.tv_buy_address_title);
            mTvProductPlace = itemView.findViewById(R.id.tv_product_place);
            mTvPriceTitle = itemView.findViewById(R.id.tv_price_title);
            mTvQuality = itemView.findViewById(R.id.tv_quality);

            mTvDingTitle = itemView.findViewById(R.id.tv_ding_title);
            mTvPurchaseNum = itemView.findViewById(R.id.tv_purchase_num);
            mTvStatus = itemView.findViewById(R.id.tv_status);


            mItemLayout = itemView.findViewById(R.id.item_layout);
            mContent = itemView.findViewById(R.id.content);
            mBtnUnRead = itemView.findViewById(R.id.btnUnRead);
            mBtnChat = itemView.findViewById(R.id.btnChat);
            mBtnDelete = itemView.findViewById(R.id.btnDelete);

            mCdChild = itemView.findViewById(R.id.cd_child);


        }
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Replaces any earlier listener. With null, the three button handlers do nothing.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each method receives the adapter position read when the tap happens.
     */
    public interface onSwipeListener {
        void onQuote(int pos);

        void onChat(int pos);

        void onCancel(int position);
    }
}
