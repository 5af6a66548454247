/*
 * Renders a supplier's product rows, each inside a SwipeMenuLayout, showing an image, name,
 * description, price, minimum order, status, stock, area and a shelf-toggle button. Two flags on
 * each entry steer the row: isSelected sets the checkbox state, and isShowCb decides whether the
 * checkbox and bottom bar zoom in or zoom out on every bind. The caller changes those flags and
 * then notifies the adapter. A card tap opens ProductInfoNewActivity itself with a shared-element
 * transition. Every other button only forwards the row's click-time position to the one
 * onSwipeListener. The isEnable flag given at construction turns swiping on or off for all rows
 * alike.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Held by reference, not copied, so the caller's later edits show up after a notify call. A
     * null list gives zero rows.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas;

    private LayoutInflater mInfalter;
    private onSwipeListener mOnSwipeListener;
    /**
     * Assigned from a primitive in the constructor, so it is non-null once built. The same value
     * is applied to every row's swipe menu.
     */
    private Boolean IsEnable;
    /**
     * The context must be an Activity, because the card tap casts it to one when building the
     * transition options.
     */
    public ProductListAdapter(Context context, List<AddInfoReportData.ProductListResult.ProductList> stickers, boolean isEnable) {
        mContext = context;
        mDatas = stickers;
        IsEnable=isEnable;
        mInfalter = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root is the SwipeMenuLayout that onBindViewHolder casts itemView to.
        // attachToRoot is false because RecyclerView adds the view itself.
        ViewHolder holder = new ViewHolder(mInfalter.inflate(R.layout.item_product_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);
        final AddInfoReportData.ProductListResult.ProductList info = mDatas.get(position);
        // An image is loaded only when imgs has at least one entry. Otherwise any pending load is
        // cleared and the default picture is shown.
        if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
            // Only the first URL in imgs is loaded. The placeholder shows while loading, and the
            // default product picture shows if the load fails.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(info.imgs.get(0))
                    .into(holder.mIvHeader);
        } else {
            // Holders are recycled, so a load started for an earlier row could otherwise finish
            // here and replace the default picture.
            Glide.with(mContext).clear(holder.mIvHeader);
            holder.mIvHeader.setImageResource(R.drawable.iv_product_default);
        }
        // Uses the adapter-wide flag, so either every row can swipe open its menu or none can.
        holder.smlParent.setSwipeEnable(IsEnable);
        holder.mTvProduct.setText(info.skuname);
        // A null desc shows as empty text rather than the word null.
        holder.mTvRemark.setText(info.desc != null ? info.desc + "" : "");
        // String concatenation builds the label: quote 12.5 with unit_text "kg" gives "12.5元/kg".
        // The minimum order and stock lines below append the same unit, e.g. 5 and "kg" give
        // "5kg".
        holder.mTvPrice.setText(info.quote + "元/" + info.unit_text);
        holder.mTvDing.setText(info.min_number + info.unit_text);
        holder.mTvState.setText(info.status_text);
        holder.mTvWareHouse.setText(info.stock_num + info.unit_text);
        // The empty-string prefix makes the argument a String whatever type area_text has.
        holder.mTvBuyAddress.setText("" + info.area_text);
        // Only shelf_status "1" gets the 下架 (take off shelf) label. Any other value, including
        // null, gets 上架 (put on shelf), since "1".equals(null) is false.
        if ("1".equals(info.shelf_status)||  "1"== info.shelf_status) {
            holder.mBtnShelves.setText("下架");
        } else {
            holder.mBtnShelves.setText("上架");
        }

        // The checkbox reflects the entry's isSelected on every bind, while a tap only reports
        // onSelect. The listener must update isSelected, or a recycled row shows the old state.
        holder.productCb.setChecked(info.isSelected);
        //做批量选择的显示判断
        if (info.isShowCb) {

            // 添加动画渐变效果
            YoYo.with(Techniques.ZoomIn)
                    .duration(700)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        // In batch mode the checkbox and bottom bar are made visible at the start,
                        // so their zoom-in can be seen.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            holder.productCb.setVisibility(View.VISIBLE);
                            holder.layoutBottom.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.productCb.clearAnimation();
                            holder.layoutBottom.clearAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(holder.productCb);
            // The bottom bar runs its own zoom-in with the default pivot and interpolator. Its
            // visibility is handled by the checkbox animation's listener above.
            YoYo.with(Techniques.ZoomIn)
                    .duration(700)
                    .playOn(holder.layoutBottom);
        } else {
            // When batch mode is off, this zoom-out runs on every bind, even for rows already
            // hidden. The views only become GONE once the checkbox animation ends, about 700 ms
            // later.
            YoYo.with(Techniques.ZoomOut)
                    .duration(700)
                    .playOn(holder.layoutBottom);
            YoYo.with(Techniques.ZoomOut)
                    .duration(700)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Both views are hidden here because the bottom bar's own zoom-out has
                            // no listener. Until this runs, they still take up layout space.
                            holder.productCb.setVisibility(View.GONE);
                            holder.layoutBottom.setVisibility(View.GONE);
                            holder.productCb.clearAnimation();
                            holder.layoutBottom.clearAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(holder.productCb);
        }

        // Like the other buttons, the position is read at tap time through getAdapterPosition, so
        // it stays correct after rows move. During removal it can be NO_POSITION (-1).
        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEdit(holder.getAdapterPosition());
                }
            }
        });


        holder.mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(holder.getAdapterPosition());
                }

            }
        });

        // info is the entry captured at bind time. The detail screen gets its sn, skuid and the
        // source tag "supplier" as extras.
        holder.mCdChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductInfoNewActivity.class);
                intent.putExtra("Skusn", info.sn);
                intent.putExtra("SkuId", info.skuid);
                intent.putExtra("from", "supplier");

                // For the shared-element animation to match, the target screen's views need the
                // same transition names: ProductImg, productName and productDesc.
                Pair<View, String> pair = new Pair<>(holder.mIvHeader, "ProductImg");
                Pair<View, String> productName = new Pair<>(holder.mTvProduct, "productName");
                Pair<View, String> productDesc = new Pair<>(holder.mTvRemark, "productDesc");

                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context.
                ActivityOptionsCompat vo = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair, productName, productDesc);

                mContext.startActivity(intent, vo.toBundle());
            }
        });

        // The shelf button reports onCancel and does not change shelf_status itself. The label
        // flips only after the caller updates the entry and rebinds the row.
        holder.mBtnShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onCancel(holder.getAdapterPosition());
                }
            }
        });

        holder.mBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
                }

            }
        });

        // The checkbox uses NoDoubleClickListener, so selection is reported through
        // onNoDoubleClick instead of onClick.
        holder.productCb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSelect(holder.getAdapterPosition());
                }
            }
        });

        // Replenishment taps are only forwarded. The adapter changes no stock figures itself.
        holder.mBtnReplenishment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onReplenishment(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // Also covers a null list passed to the constructor.
        return (mDatas == null ? 0 : mDatas.size());
    }

    /**
     * Looks up every child view once per holder, so binding only sets values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mIvHeader;
        SwipeMenuLayout smlParent;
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
        PercentLinearLayout mLlBottom;
        TextView mTFocusText;
        LinearLayout mLlFocus;
        TextView mTvWareHouse;
        LinearLayout mLlPhone;
        LinearLayout mLlChat;
        Button mBtnQuote;
        PercentLinearLayout mLlBottomFunction;
        PercentLinearLayout layoutBottom;
        PercentLinearLayout mItemLayout;
        Button mBtnDetail, mBtnReplenishment;
        PercentLinearLayout mContent;
        Button mBtnShelves, mBtnEdit, mBtnDel;
        CardView mCdChild;
        CheckBox productCb;
        View view;

        public ViewHolder(View view) {
            super(view);
            // Holds the same view as itemView.
            this.view = view;

            mIvHeader = (RoundImageView) view.findViewById(R.id.iv_header);
            smlParent = (SwipeMenuLayout) view.findViewById(R.id.sml_parent);
            mLlLeft = (PercentLinearLayout) view.findViewById(R.id.ll_left);
            mTvProduct = (TextView) view.findViewById(R.id.tv_product);
            mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
            mTvBuyAddressTitle = (TextView) view.findViewById(R.id.tv_buy_address_title);
            mTvBuyAddress = (TextView) view.findViewById(R.id.tv_buy_address);
            mTvPriceTitle = (TextView) view.findViewById(R.id.tv_price_title);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvDingTitle = (TextView) view.findViewById(R.id.tv_ding_title);
            mTvDing = (TextView) view.findViewById(R.id.tv_ding);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvState = (TextView) view.findViewById(R.id.tv_state);
            mLlBottom = (PercentLinearLayout) view.findViewById(R.id.ll_bottom);
            mTFocusText = (TextView) view.findViewById(R.id.t_focus_text);
            mLlFocus = (LinearLayout) view.findViewById(R.id.ll_focus);
            mTvWareHouse = (TextView) view.findViewById(R.id.tv_warehouse);
            mLlPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
            mLlChat = (LinearLayout) view.findViewById(R.id.ll_chat);
            mBtnQuote = (Button) view.findViewById(R.id.btn_quote);
            mLlBottomFunction = (PercentLinearLayout) view.findViewById(R.id.ll_bottom_function);
            layoutBottom = (PercentLinearLayout) view.findViewById(R.id.layout_bottom_view);
            mItemLayout = (PercentLinearLayout) view.findViewById(R.id.item_layout);
            mBtnDetail = (Button) view.findViewById(R.id.btn_detail);
            mBtnReplenishment = (Button) view.findViewById(R.id.btn_replenishment);
            mContent = (PercentLinearLayout) view.findViewById(R.id.content);
            mBtnShelves = (Button) view.findViewById(R.id.btnShelves);
            mBtnEdit = (Button) view.findViewById(R.id.btnEdit);
            mBtnDel = (Button) view.findViewById(R.id.btnDel);
            mCdChild = (CardView) view.findViewById(R.id.cd_child);
            productCb = (CheckBox) view.findViewById(R.id.product_cb);
        }
    }

    /**
     * Callbacks for the row's buttons. onCancel comes from the shelf button, onSelect from the
     * checkbox, and the others from their same-named buttons. Each receives the adapter position
     * at click time.
     */
    public interface onSwipeListener {
        void onCancel(int pos);

        void onDel(int pos);

        void onDetail(int pos);

        void onEdit(int pos);

        void onReplenishment(int pos);

        void onSelect(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Despite its name, this sets the single listener for all six callbacks. Passing null makes
     * those taps do nothing, but the card tap still opens the detail screen.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
