// Stand-in for the CloudWalk face-liveness SDK's screen helper (cn.cloudwalk.libproject.util):
// written from this project's callers.
package cn.cloudwalk.libproject.util;

import android.content.Context;

public class ScreenUtils {

    /** The system status bar height in pixels, from the platform's dimension; 0 if it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
