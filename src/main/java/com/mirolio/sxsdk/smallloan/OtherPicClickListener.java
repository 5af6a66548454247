/*
 * Handles a tap on an other-picture slot. It maps addOtherViewFlag to an image type and code on
 * the activity, sets the upload flag to other_next, and opens a bottom-centred picture popup.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.Gravity;
import android.view.View;

/**
 * 其它界面监听器
 */
final class OtherPicClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;

    OtherPicClickListener(SmallLoanOneActivity pactivity) {
        this.activity = pactivity;
    }

    @Override
    public final void onClick(View vs) {
        // Flag 1 gives 05_02 and flag 2 gives 05_03; any other value keeps the earlier type and
        // code.
        switch (activity.addOtherViewFlag) {
            case 1:
                activity.imgType = "PIC-QT";
                activity.imgCode = "05_02";
                break;
            case 2:
                activity.imgType = "PIC-QT";
                activity.imgCode = "05_03";
                break;
            default:
                break;
        }
        activity.clikUpImgFlag = "other_next";
        activity.getpicpop = new GetPicPopupWindow(activity.mActivity,
                activity.ShareOnclick, true);
        activity.getpicpop.showAtLocation(vs, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
