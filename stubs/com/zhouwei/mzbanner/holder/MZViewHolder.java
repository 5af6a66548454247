// Stand-in for the MZBannerView library (com.zhouwei.mzbanner.holder): written from this project's callers.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** One banner page: builds its view once, then binds the page's data into it. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
