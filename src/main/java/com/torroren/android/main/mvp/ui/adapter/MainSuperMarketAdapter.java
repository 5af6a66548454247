/*
 * Shows a list of purchase listings in a RecyclerView, binding each entry's price, product name,
 * origin, quality, amount, time, remark, follow state and quote state into one shared row layout.
 * Rows are drawn from mDatasCopy, the visible list, while mDatas holds the full set; the
 * constructor makes both refer to the same passed-in list, and getFilter swaps mDatasCopy for a
 * name-matched subset or back to mDatas. Clicks on a row, its quote button, follow area and chat
 * area go to one registered onSwipeListener with the row's adapter position. The phone area places
 * a call itself after checking global seller/buyer status.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MainSuperMarketAdapter extends RecyclerView.Adapter<MainSuperMarketAdapter.ViewHolder> implements Filterable{
    private Context mContext;
    private LayoutInflater mInfalter;
    /*说明这是缓存*/
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();

    /*说明这是搜索的*/
    private List<AddInfoReportData.SuperMarketListResult> mDatasCopy = new ArrayList<>();

    /*是否展示底部，true 展示，false不展示*/
    private boolean isShowBottom;

    private onSwipeListener mOnSwipeListener;

    /**
     * Stores the given list in both mDatas and mDatasCopy as the same reference, not a copy, so
     * until a filter runs the adapter shows exactly the caller's list. isShowBottom is read on
     * every bind to decide whether the function bar and divider appear.
     */
    public MainSuperMarketAdapter(Context context, List<AddInfoReportData.SuperMarketListResult> mDatas, boolean isShowBottom) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mDatasCopy = mDatas;
        this.isShowBottom = isShowBottom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, as getItemViewType is not overridden; attachToRoot false
        // leaves adding the view to RecyclerView.
        ViewHolder holder = new ViewHolder(mInfalter.inflate(R.layout.layout_demand_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Plays a 700 ms bounce-in on every bind, so rows animate again when scrolled back into
        // view or after the filter calls notifyDataSetChanged.
        YoYo.with(Techniques.BounceIn)
                .duration(700)
                .playOn(holder.itemView);
        if(CommDateGlobal.getLoginResultInfo(mContext).type  == 1){
            holder.mBtnQuote.setVisibility(View.GONE);
        }
        // Reads from mDatasCopy, the visible and possibly filtered list, the same list
        // getItemCount counts, so position stays in range.
        final AddInfoReportData.SuperMarketListResult info = mDatasCopy.get(position);
        // mLlBottom is gone in both branches; the flag only switches mLlBottomFunction and
        // mViewLine together.
        if(isShowBottom){
            holder.mLlBottom.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.VISIBLE);
            holder.mViewLine.setVisibility(View.VISIBLE);
        }else {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mLlBottom.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.GONE);
        }

        // Price "12" with unit "kg" gives "12元/kg"; with an empty unit the slash is dropped,
        // giving "12元".
        holder.mTvPriceNum.setText(ComCheckhelper.isNullOrEmptyToStr(info.price) + "元" + (ComCheckhelper.isNullOrEmpty(info.unit) ? "" : "/" + info.unit));
        holder.mTvPriceNum.setTextColor(mContext.getResources().getColor(R.color.red_text));
        holder.mTvProduct.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));
        holder.mTvProductPlace.setText(ComCheckhelper.isNullOrEmptyToStr(info.area_text));
        holder.mTvProductPlace.setSelected(true);   //字符串跑马灯
        holder.mTvQuality.setText(ComCheckhelper.isNullOrEmptyToStr(info.quality));
        // Amount and unit are joined without a separator, e.g. "500" and "kg" give "500kg".
        holder.mTvPurchaseNum.setText(ComCheckhelper.isNullOrEmptyToStr(info.number) + ComCheckhelper.isNullOrEmptyToStr(info.unit));
        holder.mTvSpreadTime.setText(ComCheckhelper.isNullOrEmptyToStr(info.create_time));
        holder.mTvRemark.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
        // Only is_follow 1 counts as followed; any other value shows the unfollowed icon and text.
        // Both branches set icon and text so a recycled row keeps nothing from its last entry.
        if (info.is_follow == 1) {
            holder.mIvIsFollow.setImageResource(R.drawable.followed);
            holder.mTFocusText.setText("已关注");
        } else {
            holder.mIvIsFollow.setImageResource(R.drawable.guanzhu);
            holder.mTFocusText.setText("关注");
        }
        // is_supply 0 keeps the button active with the quote label; any other value shows it as
        // already quoted and disables it, and a disabled view gets no clicks, so the quote
        // listener below does not fire.
        if (info.is_supply == 0) {
            holder.mBtnQuote.setText("报价");
            holder.mBtnQuote.setClickable(true);
            holder.mBtnQuote.setEnabled(true);
            holder.mBtnQuote.setBackgroundResource(R.drawable.btn_quote_orange_selector);
            holder.mBtnQuote.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mBtnQuote.setText("已报价");
            holder.mBtnQuote.setClickable(false);
            holder.mBtnQuote.setEnabled(false);
            holder.mBtnQuote.setBackgroundResource(R.drawable.btn_addinfo_gray_selector);
            holder.mBtnQuote.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // A fresh options object per bind: the loading gif shows while fetching and the default
        // product picture replaces a failed load.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
        requestOptions.error(R.drawable.iv_product_default);
        // Only the first image URL is used; a null or empty list loads the default picture so the
        // recycled image view is always given a new source.
        if (null != info.images && !info.images.isEmpty() && info.images.size() > 0) {
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(holder.mIvHeader);
        } else{
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(R.drawable.iv_product_default).into(holder.mIvHeader);
        }
        // Listeners are reattached on every bind and capture this bind's info, so the phone number
        // used always belongs to the entry currently shown in the row.
        holder.mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Calling needs seller or buyer status 1 in the global state; then a non-empty
                // mobile starts ACTION_CALL directly, which Android only allows with the
                // CALL_PHONE permission, otherwise a toast explains why nothing happened.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    if (null != info.user_info && info.user_info.mobile  != null && !info.user_info.mobile.isEmpty()) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + info.user_info.mobile ));
                        mContext.startActivity(intent);
                    } else {
                        AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
                    }
                } else {
                    AlertHelper.getInstance(mContext).showCenterToast("请先注册并审核身份");
                }
            }
        });
        holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(mOnSwipeListener != null){
                    // The position is read at click time through getAdapterPosition rather than
                    // captured at bind, so it follows later changes; it indexes mDatasCopy, not
                    // mDatas, and can be RecyclerView.NO_POSITION while an update is pending. The
                    // quote button and price view are handed to the receiver along with it.
                    mOnSwipeListener.onDetail(holder.getAdapterPosition(), holder.mBtnQuote, holder.mTvPriceNum);
                }
            }
        });
        holder.mBtnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(mOnSwipeListener != null){
                    mOnSwipeListener.onQuote(holder.getAdapterPosition());
                }
            }
        });
        holder.mLlFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(mOnSwipeListener != null){
                    mOnSwipeListener.onFocus(holder.getAdapterPosition());
                }
            }
        });
        holder.mLlChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(mOnSwipeListener != null){
                    mOnSwipeListener.onChat(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row so binds avoid repeated findViewById; the
     * casts rely on the layout declaring these ids with matching view types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        PercentLinearLayout mItemLayout;
        View mViewLine;

        RoundImageView mIvHeader;

        PercentRelativeLayout mRlContent;

        PercentLinearLayout mLlLeft;

        TextView mTvProduct;

        TextView mTvRemark;

        TextView mTvBuyAddressTitle;

        TextView mTvProductPlace;

        TextView mTvPriceTitle;

        TextView mTvQuality;

        TextView mTvDingTitle;

        TextView mTvPurchaseNum;

        TextView mTvStatus;

        TextView mTvSpreadTime;

        PercentRelativeLayout mLlPrice;

        TextView mTFocusText;

        ImageView mIvIsFollow;

        Button mBtnQuoteInfo;

        Button mBtnCancelQuote;

        PercentLinearLayout mLlBottom;

        TextView mTvFocusText;

        LinearLayout mLlFocus;

        LinearLayout mLlPhone;

        LinearLayout mLlChat;

        Button mBtnQuote;

        PercentLinearLayout mLlBottomFunction;

        TextView mTvPriceNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewLine = itemView.findViewById(R.id.view_line);
            mIvHeader = (RoundImageView) itemView.findViewById(R.id.iv_header);
            mLlLeft = (PercentLinearLayout) itemView.findViewById(R.id.ll_left);
            mTvProduct = (TextView) itemView.findViewById(R.id.tv_product);
            mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            mTvBuyAddressTitle = (TextView) itemView.findViewById(R.id.tv_buy_address_title);
            mTvProductPlace = (TextView) itemView.findViewById(R.id.tv_product_place);
            mTvPriceTitle = (TextView) itemView.findViewById(R.id.tv_price_title);
            mTvQuality = (TextView) itemView.findViewById(R.id.tv_quality);
            mTvDingTitle = (TextView) itemView.findViewById(R.id.tv_ding_title);
            mTvPurchaseNum = (TextView) itemView.findViewById(R.id.tv_purchase_num);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvSpreadTime = (TextView) itemView.findViewById(R.id.tv_spread_time);

            mTFocusText = (TextView) itemView.findViewById(R.id.t_focus_text);
            mIvIsFollow = (ImageView) itemView.findViewById(R.id.iv_isFollow);
            mBtnQuoteInfo = (Button) itemView.findViewById(R.id.btn_quote_info);
            mBtnCancelQuote = (Button) itemView.findViewById(R.id.btn_cancel_quote);
            mLlBottom = (PercentLinearLayout) itemView.findViewById(R.id.ll_bottom);
            mTvFocusText = (TextView) itemView.findViewById(R.id.tv_focus_text);
            mLlFocus = (LinearLayout) itemView.findViewById(R.id.ll_focus);
            mLlPhone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
            mLlChat = (LinearLayout) itemView.findViewById(R.id.ll_chat);
            mBtnQuote = (Button) itemView.findViewById(R.id.btn_quote);
            mLlBottomFunction = (PercentLinearLayout) itemView.findViewById(R.id.ll_bottom_function);
            mItemLayout = (PercentLinearLayout) itemView.findViewById(R.id.item_layout);
            mLlPrice = (PercentRelativeLayout) itemView.findViewById(R.id.ll_price);
            mRlContent = (PercentRelativeLayout) itemView.findViewById(R.id.rl_content);
            mTvPriceNum  = (TextView) itemView.findViewById(R.id.tv_price_num);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, so after filtering only matching rows are reported; a null list
        // counts as zero.
        return mDatasCopy != null ? mDatasCopy.size() : 0;
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Only one listener is held; setting another replaces it and null turns off row, quote, focus
     * and chat callbacks, while the phone area works without it.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each callback receives the adapter position within the currently visible list, so receivers
     * must look entries up in that list, not in the full one.
     */
    public interface onSwipeListener {
        void onDetail(int pos, View quoteButton,View priceText);
        void onQuote(int pos);
        void onFocus(int pos);
        void onChat(int pos);
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call; Android runs performFiltering off the UI thread, so
        // mDatas is iterated there, and runs publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                List<AddInfoReportData.SuperMarketListResult> resultList;
                // An empty query returns the full list itself rather than a copy, so mDatasCopy
                // again refers to the same list as mDatas, as after the constructor.
                if (charString.isEmpty()) {
                    resultList = mDatas;
                } else {

                    List<AddInfoReportData.SuperMarketListResult> filteredList = new ArrayList<>();

                    // Matching is a case-sensitive substring test on skuname that keeps source
                    // order; query "app" keeps "apple" and "pineapple" but not "Apple".
                    for (AddInfoReportData.SuperMarketListResult row : mDatas) {

                        // 根据商品名称模糊查询
                        if (row.skuname.contains(charString)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // The chosen list travels back through FilterResults, and publishResults takes it
                // from there. The field is only set on the UI thread, right before the change is
                // announced.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible list and redraws every row; mDatas is left untouched, so a
                // later empty query can return to it.
                mDatasCopy = (ArrayList<AddInfoReportData.SuperMarketListResult>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
