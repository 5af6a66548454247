/*
 * Runs on the UI thread after the module copy succeeds, and closes the face start activity's
 * progress dialog if it is still showing.
 */
package com.mirolio.sxsdk.realauth;

final class DismissDialogTask implements Runnable {


private final ModuleCopyTask owner;

        DismissDialogTask(ModuleCopyTask owner) {
        this.owner = owner;
        }

public final void run() {
        if (owner. activity.processDialog != null && owner. activity.processDialog.isShowing()) {
        owner. activity.processDialog.dismiss();
        }
        }

        }
