/*
 * Handles a tap on a house-certificate picture slot. It maps the activity's addHsCerViewFlag to an
 * image type and code, marks the pending upload as houseCer_next, and opens a picture popup
 * anchored at the bottom centre of the screen. All of these values are written into fields of the
 * shared activity rather than returned.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.Gravity;
import android.view.View;

final class HouseCerPicClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;

    HouseCerPicClickListener(SmallLoanOneActivity pactivity) {
        this.activity = pactivity;
    }

    @Override
    public final void onClick(View vs) {
        // Flags 1 to 9 give codes 04_02 to 04_10, so the suffix is the flag plus one (flag 4 gives
        // 04_05); every case sets the same image type.
        switch (activity.addHsCerViewFlag) {
            case 1:// 房产证
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_02";
                break;
            case 2:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_03";
                break;
            case 3:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_04";
                break;
            case 4:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_05";
                break;
            case 5:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_06";
                break;
            case 6:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_07";
                break;
            case 7:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_08";
                break;
            case 8:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_09";
                break;
            case 9:
                activity.imgType = "PIC-FWCQZM";
                activity.imgCode = "04_10";
                break;
            // Any other flag leaves imgType and imgCode as the previous tap set them, and the
            // popup below still opens.
            default:
                break;
        }
        activity.clikUpImgFlag = "houseCer_next";
        // Each tap builds a new popup and stores it in getpicpop, replacing whatever the field
        // held before.
        activity.getpicpop = new GetPicPopupWindow(activity.mActivity,
                activity.ShareOnclick, true);
        activity.getpicpop.showAtLocation(vs, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
