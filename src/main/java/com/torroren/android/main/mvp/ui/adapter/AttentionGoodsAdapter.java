/*
 * Shows followed products in swipeable rows, each with a picture, name, minimum order, price, note
 * and stock figure. onBindViewHolder fills a row from mDatas at its position. It wires four
 * targets (delete, cancel, chat and the card itself) to the matching onSwipeListener callback,
 * passing the row's adapter position. Rows whose content is null, or whose image list is empty,
 * are cleared rather than left holding a recycled row's data.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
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
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.List;

/**
 * @description: 关注产品
 **/
public class AttentionGoodsAdapter extends RecyclerView.Adapter<AttentionGoodsAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    private Context mContext;
    /**
     * Shown as given; the adapter neither copies nor changes it, so callers that change it must
     * notify the adapter.
     */
    private List<AddInfoReportData.FollowProductListResult.FollowProductResult> mDatas;
    private onSwipeListener mOnSwipeListener;

    public AttentionGoodsAdapter(Context context, List<AddInfoReportData.FollowProductListResult.FollowProductResult> datas) {
        mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_cst_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, final int position) {
        ((SwipeMenuLayout) holder.itemView).setIos(false)//不模仿IOS的实现
                .setLeftSwipe(true);

        // Only the first image URL is loaded; Glide shows the loading drawable meanwhile and
        // iv_advice_02 if the load fails.
        if (mDatas.get(position).content != null) {
            if (mDatas.get(position).content.imgs != null && !mDatas.get(position).content.imgs.isEmpty()) {
                if (mDatas.get(position).content.imgs.size() > 0) {
                    RequestOptions options = new RequestOptions();
                    //加载中预览图
                    options.placeholder(R.drawable.ic_loading_big_gif);
                    //加载失败预览图
                    options.error(R.drawable.iv_advice_02);
                    Glide.with(mContext).setDefaultRequestOptions(options).load(mDatas.get(position).content.imgs.get(0)).into(holder.mIvHeader);
                }
            } else {
                // Clearing the pending Glide request and the drawable stops a recycled row from
                // showing the previous product's picture; the same happens below when content is
                // null.
                Glide.with(mContext).clear(holder.mIvHeader);
                holder.mIvHeader.setImageDrawable(null);
            }
        } else {
            Glide.with(mContext).clear(holder.mIvHeader);
            holder.mIvHeader.setImageDrawable(null);
        }

        if (mDatas.get(position).content != null) {
            holder.mTvProduct.setText(mDatas.get(position).content.skuname);
            // Amount and unit are joined with no space; for example, min_number 10 and unit kg
            // show as 10kg.
            holder.mTvDing.setText(mDatas.get(position).content.min_number + mDatas.get(position).content.unit);
            // The price gets the 元 suffix; for example, quote 3.5 shows as 3.5元.
            holder.mTvPrice.setText(mDatas.get(position).content.quote + "元");
            // A null desc becomes an empty string instead of the text null.
            holder.mTvRemark.setText(mDatas.get(position).content.desc != null ? "" + mDatas.get(position).content.desc : "");
            // The buy-address field shows the stock quantity with its unit; for example, stock_num
            // 200 and unit kg give 200kg.
            holder.mTvBuyAddress.setText(mDatas.get(position).content.stock_num + mDatas.get(position).content.unit);
        } else {
            // Clearing every text view keeps recycled rows from showing old values.
            holder.mTvProduct.setText("");
            holder.mTvDing.setText("");
            holder.mTvPrice.setText("");
            holder.mTvRemark.setText("");
            holder.mTvBuyAddress.setText("");
        }

        // Each listener reads getAdapterPosition at click time, which is RecyclerView.NO_POSITION
        // (-1) while the row is being removed. Clicks do nothing until setOnDelListener supplies a
        // listener.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
            }
        });

        holder.mCdChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
            }
        });

        // btnUnRead is routed to onCancel.
        holder.btnUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onCancel(holder.getAdapterPosition());
            }
        });
        holder.btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null)
                    mOnSwipeListener.onChat(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null
        // mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }


    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        Button btnDelete;
        Button btnUnRead;
        Button btnChat;

        RoundImageView mIvHeader;
        PercentLinearLayout mLlLeft;
        TextView mTvProduct;
        TextView mTvRemark;
        TextView mTvBuyAddressTitle;
        TextView mTvBuyAddress;
        TextView mTvPriceTitle;
        TextView mTvPrice;
        TextView mTvDingTitle;
        TextView mTvDing;
        TextView mTvStatus;
        TextView mTvState;
        Button mBtnReport;
        PercentLinearLayout mLlBottom;
        PercentLinearLayout mItemLayout;
        PercentLinearLayout mContent;
        CardView mCdChild;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnUnRead = (Button) itemView.findViewById(R.id.btnUnRead);
            btnChat = (Button) itemView.findViewById(R.id.btnChat);

            mIvHeader = (RoundImageView) itemView.findViewById(R.id.iv_header);
            mLlLeft = (PercentLinearLayout) itemView.findViewById(R.id.ll_left);
            mTvProduct = (TextView) itemView.findViewById(R.id.tv_product);
            mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            mTvBuyAddressTitle = (TextView) itemView.findViewById(R.id.tv_buy_address_title);
            mTvBuyAddress = (TextView) itemView.findViewById(R.id.tv_buy_address);
            mTvPriceTitle = (TextView) itemView.findViewById(R.id.tv_price_title);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvDingTitle = (TextView) itemView.findViewById(R.id.tv_ding_title);
            mTvDing = (TextView) itemView.findViewById(R.id.tv_ding);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvState = (TextView) itemView.findViewById(R.id.tv_state);
            mBtnReport = (Button) itemView.findViewById(R.id.btn_report);
            mLlBottom = (PercentLinearLayout) itemView.findViewById(R.id.ll_bottom);
            mItemLayout = (PercentLinearLayout) itemView.findViewById(R.id.item_layout);
            mContent = (PercentLinearLayout) itemView.findViewById(R.id.content);
            mCdChild = (CardView) itemView.findViewById(R.id.cd_child);
        }
    }


    /**
     * Row actions; each pos is an adapter position and may be -1, as noted above.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onDetail(int pos);

        void onCancel(int pos);

        void onChat(int pos);
    }
}
