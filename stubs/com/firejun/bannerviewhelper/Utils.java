// Stand-in for the BannerViewHelper library's Utils (com.firejun.bannerviewhelper): written from this project's callers.
package com.firejun.bannerviewhelper;

import android.content.Context;

public class Utils {
    private Utils() {
    }

    /** dp to whole pixels for the context's screen density. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
