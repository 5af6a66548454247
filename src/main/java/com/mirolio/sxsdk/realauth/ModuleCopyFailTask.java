/*
 * Runs on the UI thread after the module copy fails: it closes the progress dialog if it is shown,
 * shows a copy-failed toast, and finishes the face start activity.
 */
package com.mirolio.sxsdk.realauth;

import android.widget.Toast;

import com.mirolio.sxsdk.R;

final class ModuleCopyFailTask implements Runnable{


    private final ModuleCopyTask owner;


    ModuleCopyFailTask(ModuleCopyTask owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.activity.processDialog != null && owner.activity.processDialog.isShowing()) {
            owner.activity.processDialog.dismiss();
        }
        Toast.makeText(owner.activity.mActivity, owner.activity.getString(R.string.cloudwalk_copy_modules_failed), Toast.LENGTH_SHORT).show();
        owner.activity.finish();
    }

}
