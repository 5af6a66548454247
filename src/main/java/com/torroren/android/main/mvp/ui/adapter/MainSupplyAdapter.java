/*
 * Shows product entries as cards inflated from one layout, with an optional divider and bottom
 * action row, and lets the list be narrowed by a substring match on the product name. The
 * constructor's list starts as both the filter source (mDatas) and the shown list (mDatasCopy).
 * getFilter replaces only the shown list, and getItemCount and onBindViewHolder read from it, so
 * every position refers to the filtered view. Clicks on the card, quote button, follow area and
 * chat area pass the holder's current position to the listener set through setOnDelListener, and
 * do nothing while it is null. The phone area instead checks the global seller and buyer status
 * and starts a call itself.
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

import java.util.ArrayList;
import java.util.List;

public class MainSupplyAdapter extends RecyclerView.Adapter<MainSupplyAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Source list for filtering: the filter only reads it, so clearing the query can always return
     * to it.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * List actually displayed. At construction it is the same object as mDatas, so until a filter
     * publishes, both fields are the caller's list and caller edits appear after a notify.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatasCopy = new ArrayList<>();
    /**
     * Fixed at construction and applied to every item's divider and bottom function row.
     */
    private boolean isShowBottom;

    public MainSupplyAdapter(Context context, List<AddInfoReportData.ProductListResult.ProductList> datas, boolean isShowBottom) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mDatas = datas;
        mDatasCopy = datas;
        this.isShowBottom = isShowBottom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInfalter.inflate(R.layout.layout_product_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //入场动画 BounceIn
        YoYo.with(Techniques.BounceIn).duration(700).playOn(holder.itemView);

        /**
         * 登录类型为3时隐藏报价按钮
         */
        if (CommDateGlobal.getLoginResultInfo(mContext).type == 3) {
            // Login type 3 hides the quote button; the login info is read from CommDateGlobal on
            // each bind.
            holder.mBtnQuote.setVisibility(View.GONE);
        }

        // Indexed in the filtered list, not mDatas; final because the phone listener below
        // captures it.
        final AddInfoReportData.ProductListResult.ProductList info = mDatasCopy.get(position);

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous item's state.
        if (!isShowBottom) {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mLlBottomFunction.setVisibility(View.VISIBLE);
        }

        // The quote info block is hidden for every item, whatever the data.
        holder.mLlBottom.setVisibility(View.GONE);// 报价信息布局
        // Only is_follow == 1 shows the followed icon and text; 0 or any other value shows the
        // unfollowed state.
        if (info.is_follow == 1) {
            holder.mIvIsFollow.setImageResource(R.drawable.followed);
            holder.mTFocusText.setText("已关注");
        } else {
            holder.mIvIsFollow.setImageResource(R.drawable.guanzhu);
            holder.mTFocusText.setText("关注");
        }
        holder.mTvProduct.setText(info.skuname);
        // Built by string concatenation, e.g. quote 3.5 and unit_text "斤" give "3.5元/斤"; a null
        // reference would appear as the text "null".
        holder.mTvPrice.setText(info.quote + "元/" + info.unit_text);//报价
        // Minimum order plus unit, e.g. min_number 100 and unit_text "斤" give "100斤".
        holder.mTvDing.setText(info.min_number + info.unit_text);//起订
        // Prefixing "" turns area_text into a string, so a null value shows as "null" rather than
        // failing.
        holder.mTvBuyAddress.setText("" + info.area_text);
        // A TextView set to marquee ellipsize scrolls only while selected.
        holder.mTvBuyAddress.setSelected(true);
        // The button label is the same for every item.
        holder.mBtnQuote.setText("直接购买");

        // A non-null custom_info gives the red style, otherwise gray; this only changes the look,
        // and the click is still forwarded either way.
        if (CommDateGlobal.getLoginResultInfo(mContext).custom_info != null) {
            //用户已注册身份
            holder.mBtnQuote.setBackgroundResource(R.drawable.btn_quote_red_selector);
            holder.mBtnQuote.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mBtnQuote.setBackgroundResource(R.drawable.btn_addinfo_gray_selector);
            holder.mBtnQuote.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        holder.mTvState.setText(info.status_text);
        // Shows empty text when ComCheckhelper.isNullOrEmpty reports true for desc, otherwise desc
        // as a string.
        holder.mTvRemark.setText(ComCheckhelper.isNullOrEmpty(info.desc) ? "" : "" + info.desc);

        // Placeholder while loading and fallback image on failure, applied as the default options
        // of this Glide request manager.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
        requestOptions.error(R.drawable.iv_product_default);
        // Only the first image is loaded; the size check adds nothing beyond isEmpty.
        if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(holder.mIvHeader);
        } else {
            // Loading the default through Glide, not setImageResource, replaces any request still
            // bound to this recycled view.
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(R.drawable.iv_product_default).into(holder.mIvHeader);
        }

        holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read at click time, not taken from the bind, so after the
                    // list shifts the listener still gets the item's current index in the shown
                    // list.
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
                }
            }
        });
        //报价
        holder.mBtnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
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
        //电话
        holder.mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The call is refused only when neither status equals 1; either seller or buyer
                // status 1 is enough.
                if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                    AlertHelper.getInstance(mContext).showCenterToast("请先注册并审核身份");
                    return;
                }

                // Dials directly with ACTION_CALL, which needs the CALL_PHONE permission; e.g.
                // cust_tel "12345" becomes the URI "tel:12345".
                if (info.custom != null && info.custom.cust_tel != null && !info.custom.cust_tel.isEmpty()) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + info.custom.cust_tel));
                    mContext.startActivity(intent);

                } else {
                    AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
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
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread. mDatasCopy is assigned only in publishResults.
                String charString = charSequence.toString();
                List<AddInfoReportData.ProductListResult.ProductList> result;
                // An empty query restores the source list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = mDatas;
                } else {
                    List<AddInfoReportData.ProductListResult.ProductList> filteredList = new ArrayList<>();
                    // The match is a case-sensitive substring test on skuname, e.g. query "苹"
                    // keeps "红苹果" and drops "香蕉".
                    for (AddInfoReportData.ProductListResult.ProductList data : mDatas) {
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
                // The new shown list replaces the old one, and notifyDataSetChanged rebinds every
                // visible row against it.
                mDatasCopy = (ArrayList<AddInfoReportData.ProductListResult.ProductList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives item actions; stays null until setOnDelListener is called.
     */
    private onSwipeListener mOnSwipeListener;

    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child views are looked up once per holder so each bind reuses the references.
         */
        RoundImageView mIvHeader;
        PercentLinearLayout mLlLeft;
        TextView mTvProduct;
        TextView mTvRemark;
        TextView mTvBuyAddressTitle;
        TextView mTvBuyAddress;
        TextView mTvPriceTitle;
        TextView mTvPrice;
        ImageView mIvIsFollow;
        TextView mTvDingTitle;
        TextView mTvDing;
        TextView mTvStatus;
        TextView mTvState;
        Button mBtnReport;
        PercentLinearLayout mLlBottom;
        TextView mTFocusText;
        LinearLayout mLlFocus;
        LinearLayout mLlPhone;
        LinearLayout mLlChat;
        Button mBtnQuote;
        View mViewLine;
        PercentLinearLayout mLlBottomFunction;
        PercentLinearLayout mItemLayout;

        public ViewHolder(View view) {
            super(view);
            mIvHeader = view.findViewById(R.id.iv_header);//产品图片
            mLlLeft = view.findViewById(R.id.ll_left);
            mTvProduct = view.findViewById(R.id.tv_product);//产品名称
            mTvRemark = view.findViewById(R.id.tv_remark);//产品描述

            mTvBuyAddressTitle = view.findViewById(R.id.tv_buy_address_title);
            mTvBuyAddress = view.findViewById(R.id.tv_buy_address);//原产地

            mTvPriceTitle = view.findViewById(R.id.tv_price_title);
            mTvPrice = view.findViewById(R.id.tv_price);//价格

            mIvIsFollow = view.findViewById(R.id.iv_isFollow);

            mTvDingTitle = view.findViewById(R.id.tv_ding_title);
            mTvDing = view.findViewById(R.id.tv_ding);//起订


            mTvStatus = view.findViewById(R.id.tv_status);
            mTvState = view.findViewById(R.id.tv_state);
            mBtnReport = view.findViewById(R.id.btn_report);

            mLlBottom = view.findViewById(R.id.ll_bottom);

            mTFocusText = view.findViewById(R.id.t_focus_text);

            mLlFocus = view.findViewById(R.id.ll_focus);
            mLlPhone = view.findViewById(R.id.ll_phone);

            mLlChat = view.findViewById(R.id.ll_chat);

            mBtnQuote = view.findViewById(R.id.btn_quote);

            mViewLine = view.findViewById(R.id.view_line);
            mLlBottomFunction = view.findViewById(R.id.ll_bottom_function);
            mItemLayout = view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Each callback receives the item's position in the currently shown list.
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

    /**
     * Replaces any earlier listener; passing null turns off the forwarded clicks.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

}
