/*
 * Backs a RecyclerView of report items with a text filter over product names. Two list references
 * are kept: mDatas is the full source, and mDatasCopy is the list that is shown and counted. Both
 * start as the list given to the constructor, and publishResults replaces mDatasCopy with each
 * filter result. Each row shows the same fixed title and text. A click forwards the row's adapter
 * position to the registered onSwipeListener.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AgricultualReportListAdapter extends RecyclerView.Adapter<AgricultualReportListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater mInfalter;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    /**
     * Full list that every filter pass searches; it is not replaced after construction.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Currently shown list; getItemCount and click positions refer to it, not to mDatas.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatasCopy = new ArrayList<>();

    public AgricultualReportListAdapter(Context context, List<AddInfoReportData.ProductListResult.ProductList> datas) {
        mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
        // Both fields point to the same list object, so until a filter runs, changes to the
        // caller's list show up in both.
        this.mDatasCopy = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInfalter.inflate(R.layout.layout_agricultural_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text does not depend on position: every row gets the same title and heading, and the
        // publish text is hidden.
        holder.mTvNewsTitle.setText("农业资讯");
        holder.mTvPublishText.setVisibility(View.GONE);
        holder.mTvPublishTime.setText("重庆农产品及农资价格周报2019年第10期(总999期)");

        // getAdapterPosition is read at click time, so it follows later inserts or removals rather
        // than the position passed to onBindViewHolder.
        holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatasCopy != null ? mDatasCopy.size() : 0;
    }


    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RoundImageView mIvHeader;
        PercentLinearLayout mLlLeft;
        TextView mTvNewsTitle;
        TextView mTvPublishTime;
        TextView mTvPublishText;
        PercentLinearLayout mItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIvHeader = (RoundImageView) view.findViewById(R.id.iv_header);
            mLlLeft = (PercentLinearLayout) view.findViewById(R.id.ll_left);
            mTvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            mTvPublishTime = (TextView) view.findViewById(R.id.tv_publish_time);
            mTvPublishText = (TextView) view.findViewById(R.id.tv_publish_text);
            mItemLayout = (PercentLinearLayout) view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Callback for row actions; this adapter calls only onDetail.
     */
    public interface onSwipeListener {
        void onDetail(int pos);

        void onChat(int pos);

        void onFocus(int pos);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AddInfoReportData.ProductListResult.ProductList> result;
                // An empty query returns the full list itself, so the shown list again shares the
                // mDatas object.
                if (charString.isEmpty()) {
                    result = mDatas;
                } else {
                    List<AddInfoReportData.ProductListResult.ProductList> filteredList = new ArrayList<>();
                    for (AddInfoReportData.ProductListResult.ProductList product : mDatas) {
                        // Matching is a case-sensitive substring test on skuname; for example, the
                        // query "apple" keeps "apple pie" but not "Apple".
                        if (product.skuname.contains(charString)) {
                            filteredList.add(product);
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
                mDatasCopy = (ArrayList<AddInfoReportData.ProductListResult.ProductList>) filterResults.values;
                // Replacing mDatasCopy and calling notifyDataSetChanged redraws the whole list
                // with the new count.
                notifyDataSetChanged();
            }
        };
    }
}
