/*
 * Background job that prepares the face SDK's model files. It copies modules.zip from assets into
 * the app's files directory, unzips it there and points CloudwalkSDK at the extracted modules
 * folder. On failure it deletes the zip and any partial folder and posts ModuleCopyFailTask to the
 * UI thread; on success it posts DismissDialogTask. The finally block removes the zip in every
 * case.
 */
package com.mirolio.sxsdk.realauth;

import android.util.Log;

import cn.cloudwalk.CloudwalkSDK;
import cn.cloudwalk.libproject.util.FileUtil;

import java.io.File;
import java.io.IOException;

final class ModuleCopyTask implements Runnable{

    /**
     * Package-visible so that DismissDialogTask and ModuleCopyFailTask can reach the activity's
     * dialog and finish it.
     */
    final SmallLoanFaceStartActivity activity;

    ModuleCopyTask(SmallLoanFaceStartActivity activity) {
        this.activity=activity;
    }

    public final void run() {
        String destPath = activity.getFilesDir().getAbsolutePath();
        try {
            FileUtil.assetsDataToDest(activity.mActivity, "modules.zip", destPath + File.separator + "modules.zip");
            FileUtil.unZipFolder(destPath + File.separator + "modules.zip", destPath);
            // This runs only after unzip succeeds, so the SDK is never given the path of a
            // half-extracted folder.
            CloudwalkSDK.getInstance().setModulePath(destPath + File.separator + "modules");
        } catch (IOException e) {
            Log.e(activity.TAG, "copy module IOException:" + e.getMessage());
            // The partial modules folder is deleted as well, so no half-extracted directory is
            // left behind.
            File tempFile = new File(destPath + File.separator + "modules.zip");
            if (tempFile.exists()) {
                FileUtil.deleteFile(tempFile);
            }
            File file = new File(destPath + File.separator + "modules");
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }

            activity.runOnUiThread(new ModuleCopyFailTask(this));
            return;
        } catch (RuntimeException e) {
            Log.e(activity.TAG, "copy module RuntimeException:" + e.getMessage());
            File tempFile = new File(destPath + File.separator + "modules.zip");
            if (tempFile.exists()) {
                FileUtil.deleteFile(tempFile);
            }
            File file = new File(destPath + File.separator + "modules");
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }

            activity.runOnUiThread(new ModuleCopyFailTask(this));
            return;
        } catch (Exception e) {
            Log.e(activity.TAG, "copy module Exception:" + e.getMessage());
            File tempFile = new File(destPath + File.separator + "modules.zip");
            if (tempFile.exists()) {
                FileUtil.deleteFile(tempFile);
            }
            File file = new File(destPath + File.separator + "modules");
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }

            activity.runOnUiThread(new ModuleCopyFailTask(this));
            return;

        } catch (Throwable e) {
            File tempFile = new File(destPath + File.separator + "modules.zip");
            if (tempFile.exists()) {
                FileUtil.deleteFile(tempFile);
            }
            File file = new File(destPath + File.separator + "modules");
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }

            activity.runOnUiThread(new ModuleCopyFailTask(this));
            // Rethrowing means the failure task is posted, and the worker thread still ends with
            // the error once finally has run.
            throw e;
        } finally {
            File tempFile = new File(destPath + File.separator + "modules.zip");
            if (tempFile.exists()) {
                FileUtil.deleteFile(tempFile);
            }
        }

        // Reached only when no exception occurred, because every catch either returns or rethrows.
        activity.runOnUiThread(new DismissDialogTask(this));
    }

}
