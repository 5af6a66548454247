/*
 * Feeds a RecyclerView with banner images given as drawable resource ids, each shown in a rounded
 * image view built in code rather than inflated. Holders are created with fixed margins and
 * reused, and binding only swaps the image resource.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torroren.android.main.widget.RoundImageView;

import java.util.List;

/**
 * Banner pictures (drawable ids) shown full width with rounded corners.
 */
public class BannerViewRoundAdapter extends RecyclerView.Adapter<BannerViewRoundAdapter.BannerHolder> {

    private final List<Integer> picRes;
    private final Context context;

    public BannerViewRoundAdapter(List<Integer> picRes, Context context) {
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
        RoundImageView image = new RoundImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 10dp at the sides and half that above and below; for example, density 2.0
        // gives 20 px and 10 px, and integer division rounds an odd value down.
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin / 2, margin, margin / 2);
        image.setLayoutParams(lp);
        // With wrap_content height, the view takes its height from the drawable's proportions at
        // full width.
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
        return picRes == null ? 0 : picRes.size();
    }
}
