/*
 * Shows purchase entries as cards inflated from one layout, with an optional divider and bottom
 * function row, and lets the list be narrowed by a substring match on skuname. The constructor's
 * list starts as both the filter source (mDatas) and the shown list (mDatasCopy). The filter
 * replaces only the shown list, which getItemCount and onBindViewHolder read. A card click opens a
 * web page for the entry. Quote, follow and chat clicks go to the listener set through
 * setOnDelListener, and the phone area starts a call after a global status check.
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
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MainSupplyNewAdapter extends RecyclerView.Adapter<MainSupplyNewAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private LayoutInflater mInfalter;

    /**
     * Source list for filtering; the filter only reads it.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();
    /**
     * List actually displayed; at construction it is the same object as mDatas, until a filter
     * publishes a different list.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatasCopy = new ArrayList<>();

    /**
     * Fixed at construction and applied to every item.
     */
    private boolean isShowBottom;

    public MainSupplyNewAdapter(Context context, List<AddInfoReportData.SuperMarketListResult> datas, boolean isShowBottom) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mDatas = datas;
        mDatasCopy = datas;
        this.isShowBottom = isShowBottom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInfalter.inflate(R.layout.layout_demand_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Indexed in the filtered list; final because the phone listener captures it.
        final AddInfoReportData.SuperMarketListResult info = mDatasCopy.get(position);

        // mLlBottom is hidden in both branches; only the divider and function row depend on the
        // flag, and both are set each time because holders are recycled.
        if (isShowBottom) {
            holder.mLlBottom.setVisibility(View.GONE);// 报价信息布局
            holder.mLlBottomFunction.setVisibility(View.VISIBLE);
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mLlBottom.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.GONE);
        }

        holder.mTvProduct.setText(info.skuname);//产品名称
        holder.mTvProductPlace.setText(info.address_detail);//产地
        holder.mTvProductPlace.setSelected(true);
        holder.mTvQuality.setText(info.quality);//质量
        // Number and unit are joined by concatenation, e.g. 50 and "吨" give "50吨".
        holder.mTvPurchaseNum.setText(info.number + info.unit);//采购数量
        holder.mTvSpreadTime.setText(info.create_time);//日期
        holder.mTvRemark.setText(info.content);//描述信息

        // Only is_follow == 1 shows the followed icon and text; any other value shows the
        // unfollowed state.
        if (info.is_follow == 1) {
            holder.mIvIsFollow.setImageResource(R.drawable.followed);
            holder.mTFocusText.setText("已关注");
        } else {
            holder.mIvIsFollow.setImageResource(R.drawable.guanzhu);
            holder.mTFocusText.setText("关注");
        }

        // Without images the default product image is shown.
        if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
            // Placeholder while loading and fallback image on failure, set only when there is an
            // image to load.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(holder.mIvHeader);
        } else {
            // Clearing first cancels a request still bound to this recycled view, so an earlier
            // item's image cannot arrive later and replace the default.
            Glide.with(mContext).clear(holder.mIvHeader);
            holder.mIvHeader.setImageResource(R.drawable.iv_product_default);
        }

        holder.mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The call is refused only when neither the seller nor the buyer status equals 1.
                if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                    AlertHelper.getInstance(mContext).showCenterToast("请先注册身份");
                    return;
                }

                // Dials the poster's mobile with ACTION_CALL, which needs the CALL_PHONE
                // permission; e.g. "12345" becomes "tel:12345".
                if (info.user_info != null && info.user_info.mobile != null && !info.user_info.mobile.isEmpty()) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + info.user_info.mobile));
                    mContext.startActivity(intent);

                } else {
                    AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
                }
            }
        });

        // The card click opens a page itself and never reaches the listener, so onDetail is not
        // called by this adapter.
        holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                // The entry is looked up again at click time by current position, and "&id=" plus
                // its id is appended to sellerpurchaseUrl, e.g. id 42 adds "&id=42".
                intent.putExtra("url", WebConstant.sellerpurchaseUrl + "&id=" + mDatasCopy.get(holder.getAdapterPosition()).id);
                intent.putExtra("titleName", mDatasCopy.get(holder.getAdapterPosition()).skuname);
                ArtUtils.startActivity(intent);

            }
        });
        //报价
        holder.mBtnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read at click time, so it matches the shown list even after
                    // rows shift.
                    mOnSwipeListener.onQuote(holder.getAdapterPosition());
                }
            }
        });

        //关注
        holder.mLlFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onFocus(holder.getAdapterPosition());
                }
            }
        });

        //聊天IM
        holder.mLlChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onChat(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the shown list is null.
        return mDatasCopy != null ? mDatasCopy.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This method runs on a worker thread; publishResults runs on the main thread.
                // mDatasCopy is assigned only in publishResults.
                String charString = charSequence.toString();
                List<AddInfoReportData.SuperMarketListResult> result;
                // An empty query restores the source list object itself.
                if (charString.isEmpty()) {
                    result = mDatas;
                } else {
                    List<AddInfoReportData.SuperMarketListResult> filteredList = new ArrayList<>();
                    // A case-sensitive substring test on skuname keeps the matching entries in
                    // their original order.
                    for (AddInfoReportData.SuperMarketListResult data : mDatas) {
                        //此处设置需要搜索的字段
                        if (data.skuname.contains(charString)) {
                            filteredList.add(data);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new shown list replaces the old one, and all visible rows are rebound.
                mDatasCopy = (ArrayList<AddInfoReportData.SuperMarketListResult>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Null until setOnDelListener; with no listener, quote, follow and chat clicks do nothing.
     */
    private onSwipeListener mOnSwipeListener;

    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mViewLine;
        RoundImageView mIvHeader;//产品图片
        PercentLinearLayout mLlLeft;
        TextView mTvProduct;//产品名称
        TextView mTvRemark;//产品描述

        TextView mTvBuyAddressTitle;// 原产地 title
        TextView mTvProductPlace;//原产地

        TextView mTvPriceTitle;
        TextView mTvQuality;//质量

        TextView mTvDingTitle;
        TextView mTvPurchaseNum;//采购数量

        TextView mTvStatus;
        TextView mTvSpreadTime;//发布日期

        TextView mTFocusText;
        ImageView mIvIsFollow;//关注的图标

        Button mBtnQuoteInfo;
        Button mBtnCancelQuote;

        PercentLinearLayout mLlBottom;

        TextView mTvFocusText;
        LinearLayout mLlFocus;

        LinearLayout mLlPhone;

        LinearLayout mLlChat;

        Button mBtnQuote;

        PercentLinearLayout mLlBottomFunction;
        PercentLinearLayout mItemLayout;

        /**
         * Child views are looked up once per holder so binds reuse the references.
         */
        public ViewHolder(View view) {
            super(view);
            mViewLine = view.findViewById(R.id.view_line);

            mIvHeader = view.findViewById(R.id.iv_header);//产品图片
            mLlLeft = view.findViewById(R.id.ll_left);
            mTvProduct = view.findViewById(R.id.tv_product);//产品名称
            mTvRemark = view.findViewById(R.id.tv_remark);//产品描述

            mTvBuyAddressTitle = view.findViewById(R.id.tv_buy_address_title);
            mTvProductPlace = view.findViewById(R.id.tv_product_place);//原产地

            mTvPriceTitle = view.findViewById(R.id.tv_price_title);
            mTvQuality = view.findViewById(R.id.tv_quality);//质量

            mTvDingTitle = view.findViewById(R.id.tv_ding_title);
            mTvPurchaseNum = view.findViewById(R.id.tv_purchase_num);//采购数量

            mTvStatus = view.findViewById(R.id.tv_status);
            mTvSpreadTime = view.findViewById(R.id.tv_spread_time);//日期

            mTFocusText = view.findViewById(R.id.t_focus_text);
            mIvIsFollow = view.findViewById(R.id.iv_isFollow);

            mBtnQuoteInfo = view.findViewById(R.id.btn_quote_info);
            mBtnCancelQuote = view.findViewById(R.id.btn_cancel_quote);

            mLlBottom = view.findViewById(R.id.ll_bottom);

            mTvFocusText = view.findViewById(R.id.tv_focus_text);
            mLlFocus = view.findViewById(R.id.ll_focus);

            mLlPhone = view.findViewById(R.id.ll_phone);

            mLlChat = view.findViewById(R.id.ll_chat);

            mBtnQuote = view.findViewById(R.id.btn_quote);

            mLlBottomFunction = view.findViewById(R.id.ll_bottom_function);

            mItemLayout = view.findViewById(R.id.item_layout);

        }
    }

    /**
     * Each callback receives the position in the currently shown list.
     */
    public interface onSwipeListener {
        void onDetail(int pos);

        void onQuote(int pos);

        void onFocus(int pos);

        void onChat(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

}
