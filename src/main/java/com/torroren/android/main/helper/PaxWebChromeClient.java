/*
 * Serves a web page's file inputs by opening the system content picker and passing the chosen file
 * back to the page. One pending callback is stored by onShowFileChooser and consumed by
 * onActivityResult. Results with any other request code are ignored.
 */
package com.torroren.android.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页里的文件选择（input type=file）：打开系统文件选择，选中的文件经
 * onActivityResult 交回网页。宿主 Activity 须在自己的 onActivityResult 里转调。
 */
public class PaxWebChromeClient extends WebChromeClient {

    private static final int REQUEST_FILE_CHOOSER = 10010;

    private final Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public PaxWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // At most one callback is pending; answering the old one with null tells its page nothing
        // was picked.
        if (mFilePathCallback != null) {
            // 上一次的选择没有结果，先结束它
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_CHOOSER);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // Only the single URI from getData is returned; a cancel or missing data gives null.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            results = new Uri[]{data.getData()};
        }
        mFilePathCallback.onReceiveValue(results);
        // Clearing the field keeps a later result from answering this callback twice.
        mFilePathCallback = null;
    }
}
