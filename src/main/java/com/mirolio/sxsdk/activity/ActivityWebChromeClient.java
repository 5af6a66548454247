/*
 * Connects WebView page events to the host activity. It stores the file-chooser callback and opens
 * the picture chooser, copies page titles into the header and right-hand label, drives the
 * swipe-refresh spinner from load progress, and asks the user before granting a page's location
 * request. State is shared through the activity's package-visible fields such as webTitleStr,
 * webViewProgress and mUploadCallbackAboveL. UploadDismissListener answers the stored callback
 * with null when the picker popup closes.
 */
package com.mirolio.sxsdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mirolio.sxsdk.utils.Logs;

final class ActivityWebChromeClient extends WebChromeClient {
    private final CommonWebViewMainActivity hostActivity;

    ActivityWebChromeClient(CommonWebViewMainActivity activity) {
        hostActivity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView,
                                           ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the chooser is handled, so it waits until this stored
        // callback is answered, for instance with null by UploadDismissListener.
        hostActivity.mUploadCallbackAboveL = filePathCallback;
        hostActivity.choosePicture();

        return true;
    }

    @Override
    // 网页标题
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        hostActivity.webTitleStr = title;
        // Titles are matched exactly: only 财富存 shows the right label and any other title clears
        // it. 转账 and 找回登录密码 switch page chrome off, and nothing in this method switches it back
        // on.
        if (hostActivity.webTitleStr.equals("财富存")){
            hostActivity.rightTv.setText("我的存款");
        }else {
            hostActivity.rightTv.setText("");
        }
        if (hostActivity.webTitleStr.equals("转账")) {
            hostActivity.webviewHeadLin.setVisibility(View.GONE);
            hostActivity.SWwebv.setEnabled(false);
        }
        if (hostActivity.webTitleStr.equals("找回登录密码")) {
            hostActivity.SWwebv.setEnabled(false);
        }

    }

    // Webview加载新网页的加载进度
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // At 100 the title is read again from the view. A title containing data:text/html is shown
        // as 网络连接失败 and the method returns at once. An empty title leaves the header text
        // unchanged but still stops the spinner.
        hostActivity.webViewProgress = newProgress;
        if (newProgress == 100) {
            Logs.i("========" + newProgress);
            hostActivity.webTitleStr = view.getTitle();
            if (!TextUtils.isEmpty(hostActivity.webTitleStr)) {
                Logs.i("onProgressChanged========", "" + hostActivity.webTitleStr);
                if (hostActivity.webTitleStr.contains("data:text/html")) {
                    hostActivity.web_tv_title.setText("网络连接失败");
                    return;
                } else {
                    hostActivity.web_tv_title.setText("" + view.getTitle());
                }
            }
            hostActivity.SWwebv.setRefreshing(false);
        } else {
            // Below 100 the spinner is turned on only when it is not already refreshing, avoiding
            // a repeated call on every progress step.
            if (!hostActivity.SWwebv.isRefreshing()) {
                hostActivity.SWwebv.setRefreshing(true);
            }
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                         final GeolocationPermissions.Callback callback) {
        // 由用户决定是否允许网页获取定位，允许时记住该授权
        new AlertDialog.Builder(hostActivity)
                .setTitle("位置信息")
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, true);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusal is not retained, so the page may prompt again on a later
                        // request.
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out of the dialog also refuses, so the callback is answered on
                        // that path too.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        // show() does not block, so the default handling runs right after the dialog appears,
        // before the user answers.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
