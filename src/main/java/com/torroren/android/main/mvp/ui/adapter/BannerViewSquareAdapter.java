/*
 * Feeds a RecyclerView with banner images given as drawable resource ids, each in a plain
 * ImageView built in code with no margins, so the pictures run edge to edge.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pictures (drawable ids) shown full width with square corners, edge to edge.
 */
public class BannerViewSquareAdapter extends RecyclerView.Adapter<BannerViewSquareAdapter.BannerHolder> {

    /**
     * Kept as passed, not copied; changes need a notify call before they show.
     */
    private final List<Integer> picRes;
    private final Context context;

    public BannerViewSquareAdapter(List<Integer> picRes, Context context) {
        this.picRes = picRes;
        this.context = context;
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BannerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adjusting bounds lets the wrap_content height follow the picture's proportions across
        // the full width; FIT_XY then fills the view.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerHolder(image);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        holder.image.setImageResource(picRes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached without one.
        return picRes == null ? 0 : picRes.size();
    }
}
