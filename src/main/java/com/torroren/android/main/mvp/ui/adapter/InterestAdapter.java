/*
 * Binds product result beans into animated cards through BaseQuickAdapter's convert callback. Each
 * bind resets the card to 0.8 scale and animates it back to full size. It loads the first product
 * image with Glide, or shows a default image when there is none. It then fills the price, minimum
 * order, type, name and origin texts and toggles a badge. A click opens ProductInfoNewActivity
 * with the item's sn and skuid plus a role string taken from the login info.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.networklib.utils.ArtUtils;

public class InterestAdapter extends BaseQuickAdapter<ProductInfoData.ProductData.ResultBean, BaseViewHolder> {
    /**
     * This context is used to build the click Intent and to read login info. Image loading uses
     * the base class's mContext instead.
     */
    Context context;

    /**
     * BaseQuickAdapter takes this int as the item layout resource id.
     */
    public InterestAdapter(int mode, Context context) {
        super(mode);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductInfoData.ProductData.ResultBean item) {

        ImageView img = (ImageView) holder.getView(R.id.iv_header);
        // The scale is set to 0.8 on every bind so a recycled card always restarts from the same
        // size. The OvershootInterpolator then pushes it slightly past 1.0 over 800 ms before it
        // settles at 1.0.
        ViewHelper.setScaleX(holder.itemView, 0.8f);//兼容低版本属性动画
        ViewHelper.setScaleY(holder.itemView, 0.8f);
        ViewPropertyAnimator.animate(holder.itemView).
                scaleX(1.0f).setDuration(800)
                .setInterpolator(new OvershootInterpolator()).start();
        ViewPropertyAnimator.animate(holder.itemView).
                scaleY(1.0f).setDuration(800)
                .setInterpolator(new OvershootInterpolator()).start();
        /**数据绑定*/
        RequestOptions requestOptions = new RequestOptions();
        // The placeholder shows while a load is running, and iv_product_default replaces the image
        // if the load fails.
        requestOptions.placeholder(R.drawable.ic_loading_big_gif);//占位图
        requestOptions.error(R.drawable.iv_product_default);
        // With no image URL any pending load is cleared and the default image is shown.
        if (item.imgs != null && !item.imgs.isEmpty()) {
            // Only the first entry of imgs is loaded, even when the list holds more.
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.imgs.get(0)).into(img);
        } else {
            Glide.with(mContext).clear(img);
            img.setImageResource(R.drawable.iv_product_default);
        }
        // The quote is passed through ComCheckhelper.isNullOrEmptyToStr, then prefixed with the
        // yen sign.
        holder.setText(R.id.tv_price, "￥" + ComCheckhelper.isNullOrEmptyToStr(item.quote));
        // For example, min_number "10" with scale_unit_text "kg" gives "10kg起订". An empty
        // min_number falls back to the literal "1件", and an empty unit adds nothing.
        holder.setText(R.id.tv_minimum_quantity,
                (ComCheckhelper.isNullOrEmpty(item.min_number) ? "1件" : item.min_number)
                        + (ComCheckhelper.isNullOrEmpty(item.scale_unit_text) ? "" : item.scale_unit_text)
                        + "起订");
        holder.setText(R.id.type_text, ComCheckhelper.isNullOrEmptyToStr(item.type_text));
        holder.setText(R.id.tv_product_name,
                ComCheckhelper.isNullOrEmptyToStr(item.skuname));
        holder.setText(R.id.tv_origin_place,
                ComCheckhelper.isNullOrEmptyToStr(item.area_text));
        // Only the value 1 shows the badge. Both branches set visibility because recycled cards
        // keep the state from their last bind.
        if (item.is_help_poor == 1) {
            holder.getView(R.id.is_help_poor).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.is_help_poor).setVisibility(View.GONE);
        }
        // The click is handled in onNoDoubleClick of NoDoubleClickListener, not in a plain
        // onClick.
        holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, ProductInfoNewActivity.class);
                intent.putExtra("Skusn", item.sn);
                intent.putExtra("SkuId", item.skuid);
                // The login type is read when the click happens, not at bind time. Type 1 sends
                // "purchase", and any other value sends "supplier".
                String from = CommDateGlobal.getLoginResultInfo(context).type == 1 ? "purchase" : "supplier";
                intent.putExtra("from", from);
                // The Intent is launched through ArtUtils.startActivity rather than through the
                // stored context.
                ArtUtils.startActivity(intent);
            }
        });
    }
}
