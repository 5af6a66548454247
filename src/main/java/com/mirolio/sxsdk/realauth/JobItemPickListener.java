/*
 * Picker callback for the job field. It shows the chosen text, stores the picked position plus one
 * as the view's tag, then rechecks the next button through isEnableBtn.
 */
package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.jobpicker.OnItemPickListener;

final class JobItemPickListener implements OnItemPickListener {
    final SmallloanRealauthActivity activity;

    JobItemPickListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onItemPicked(int position, Object item) {
        // The cast requires the picker to supply String items; any other type throws
        // ClassCastException.
        String jobCode = (String) item;
        this.activity.tvJob.setText(jobCode);
        // Example: the first item, at position 0, is stored as the tag "1".
        this.activity.tvJob.setTag(String.valueOf(position + 1));
        if (this.activity.isEnableBtn()) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
    }
}
