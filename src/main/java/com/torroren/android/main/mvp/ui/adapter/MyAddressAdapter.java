/*
 * Shows saved addresses in a RecyclerView, one card per AddressInfo with name, phone, address text
 * and a badge for the default entry. onCreateViewHolder inflates rows from my_address_list_item,
 * and onBindViewHolder fills them and wires three tap targets. The delete and btnUnRead buttons
 * report the row's current adapter position to the onSwipeListener set through setOnDelListener. A
 * tap on the card starts AddressUpdateActivity with the address serialized to JSON. The adapter
 * keeps the caller's list and does no refresh of its own, so callers change that list and then
 * notify the adapter.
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

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.ui.activity.AddressUpdateActivity;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {

    /**
     * The constructor replaces this with its argument, which may be null; getItemCount treats null
     * as an empty list.
     */
    private List<UserAddressData.AddressList.AddressInfo> mDatas = new ArrayList<>();
    private LayoutInflater mInfalter;
    private MyAddressAdapter.onSwipeListener mOnSwipeListener;
    /**
     * Needed to build the intent to AddressUpdateActivity when a card is tapped.
     */
    private Context mContext;

    /**
     * The list is stored by reference, not copied, so the caller's later edits appear once the
     * adapter is notified.
     */
    public MyAddressAdapter(Context context, List<UserAddressData.AddressList.AddressInfo> data) {
        this.mContext = context;
        this.mInfalter = LayoutInflater.from(mContext);
        mDatas = data;
    }

    @NonNull
    @Override
    public MyAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        return new MyAddressAdapter.ViewHolder(mInfalter.inflate(R.layout.my_address_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyAddressAdapter.ViewHolder holder, final int position) {
        holder.mTvName.setText(mDatas.get(position).name);
        holder.mTvTel.setText(mDatas.get(position).mobile);
        holder.mTvAddress.setText(mDatas.get(position).address);

        // Only the value 1 marks the default address, and any other value hides the badge. Both
        // branches set visibility because a recycled holder may still show the badge from an
        // earlier row.
        if (mDatas.get(position).isdefault == 1) {
            holder.mTvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDefaultAddress.setVisibility(View.GONE);
        }

        // The button handlers call getAdapterPosition at tap time, so they report where the row is
        // now even if inserts or removals shifted it after binding. The value is passed on as-is,
        // including RecyclerView.NO_POSITION.
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }

            }
        });

        // Taps on btnUnRead are reported as onTop, not onDel.
        holder.mBtnUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onTop(holder.getAdapterPosition());
                }
            }
        });

        // Unlike the buttons, this handler uses the position captured at bind time to choose the
        // item it sends.
        holder.mCdChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressUpdateActivity.class);
                // The fixed values 2 and 1001 go in the "flag" and "resultFlag" extras, and the
                // address goes as JSON under "info".
                intent.putExtra("flag", 2);
                intent.putExtra("resultFlag", 1001);
                intent.putExtra("info", ComCheckhelper.getObjectToJson(mDatas.get(position)));
                ArtUtils.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        PercentLinearLayout content;
        Button mBtnDelete, mBtnUnRead;
        TextView mTvAddress;
        SuperButton mTvDefaultAddress;
        TextView mTvName;
        TextView mTvTel;
        CardView mCdChild;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            mCdChild = itemView.findViewById(R.id.cd_child);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTel = itemView.findViewById(R.id.tv_tel);

            mTvDefaultAddress = itemView.findViewById(R.id.tv_default_address);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mBtnUnRead = itemView.findViewById(R.id.btnUnRead);
            mBtnDelete = itemView.findViewById(R.id.btnDelete);

        }
    }

    /**
     * Returns the listener given to setOnDelListener, or null if none was set.
     */
    public MyAddressAdapter.onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(MyAddressAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Callback for the row buttons. Both methods receive the adapter position read at the moment
     * of the tap.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }
}
