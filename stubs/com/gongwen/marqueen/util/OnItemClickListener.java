// Stand-in for the MarqueeView library (com.gongwen.marqueen.util): written from this project's callers.
package com.gongwen.marqueen.util;

import android.view.View;

/** Called with the tapped line's view, its data and its position in the data list. */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
