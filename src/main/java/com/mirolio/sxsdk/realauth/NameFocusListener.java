/*
 * Styles the name field in the realauth activity on focus change. While focused, it shows the
 * clear icon only if the name is not empty, sets infochangeflag, and turns the label and underline
 * blue. On blur it turns them back to gray.
 */
package com.mirolio.sxsdk.realauth;

import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.R;

final class NameFocusListener implements View.OnFocusChangeListener{

    private final SmallloanRealauthActivity activity;

    NameFocusListener(SmallloanRealauthActivity activity) {
        this.activity= activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
                activity.nameDelIv.setVisibility(View.GONE);
            } else {
                activity.nameDelIv.setVisibility(View.VISIBLE);
            }
            // Setting the flag here lets NameTextWatcher count later edits as changes; text set
            // before the field first gains focus is not counted.
            activity.infochangeflag = true;
            activity.nameTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
            activity.nameLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
        } else {
            activity.nameTv.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.nameLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
        }

    }


}
