/*
 * Shows a list of poverty-relief entries as cards, one card per list element, each with three
 * click targets. Every row shows the logged-in user's name, read from CommDateGlobal on each bind,
 * and a household count taken from that row's num. Delete, edit and card taps all go to one
 * onSwipeListener set through setOnDelListener, which receives the row's position at click time.
 * When no listener is set, taps do nothing. The adapter keeps the list it is given, so callers
 * change that list and then notify the adapter.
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

import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.UserData;

import java.util.ArrayList;
import java.util.List;

public class MyPovertyAdapter extends RecyclerView.Adapter<MyPovertyAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The constructor replaces this empty list with its argument. That argument may be null, which
     * getItemCount treats as zero rows.
     */
    List<UserData.PovertyData.PovertyList> mDatas = new ArrayList<>();

    private LayoutInflater mInfalter;
    private onSwipeListener mOnSwipeListener;


    public MyPovertyAdapter(Context context, List<UserData.PovertyData.PovertyList> stickers) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mDatas = stickers;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInfalter.inflate(R.layout.layout_poverty_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.name.setText(ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(mContext).username));
        // When isNullOrEmpty flags num, "0" is shown instead: num "3" reads 带动扶贫人数:3户, and a
        // missing num reads 带动扶贫人数:0户.
        holder.address.setText("带动扶贫人数:"+(ComCheckhelper.isNullOrEmpty(mDatas.get(position).num) ? "0" : mDatas.get(position).num)+"户");


        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not captured at bind, so the
                // index stays correct after rows move. While the row is being removed it can be
                // RecyclerView.NO_POSITION (-1).
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEdit(holder.getAdapterPosition());
                }
            }
        });
        holder.mCdChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return (mDatas == null ? 0 : mDatas.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tel;
        TextView name;
        CardView mCdChild;
        TextView address;
        Button btnEdit, mBtnDelete;


        public ViewHolder(View itemView) {
            super(itemView);

            tel = (TextView) itemView.findViewById(R.id.poverty_tel);
            name = (TextView) itemView.findViewById(R.id.poverty_name);
            mCdChild = (CardView) itemView.findViewById(R.id.cd_child);
            address = (TextView) itemView.findViewById(R.id.poverty_address);

            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
            mBtnDelete = (Button) itemView.findViewById(R.id.btnDelete);
        }
    }


    /**
     * Callbacks for the three click targets. Each receives the adapter position of the tapped row.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onDetail(int pos);

        void onEdit(int pos);

    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Sets the single listener for delete, edit and detail taps. Passing null turns all three off.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
