package com.mirolio.sxsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.smallloan.GetPicPopupWindow;
import com.mirolio.sxsdk.smallloan.SmallLoanOneActivity;
import com.mirolio.sxsdk.utils.JsPassGuardUtil;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The SDK's web screen: agreements, bank lists, the wallet's H5 pages and result pages.
 * Extras: "goUrl" the page; "tag" "1" for the gateway's own pages, which are posted the session
 * (member number and token), "2" for a plain page that is only loaded; "isshow" "0" hides the
 * title bar. Pages may upload a picture through a file input.
 */
public class CommonWebViewMainActivity extends Activity {

    /**
     * Request codes that onActivityResult uses to tell the album pick from the camera shot.
     */
    static final int REQUEST_ALBUM = 102;
    static final int REQUEST_CAMERA = 101;

    Activity activity;
    Handler hand;
    WebView myWebView;
    SwipeRefreshLayout SWwebv;
    LinearLayout webviewHeadLin;
    LinearLayout goback;
    TextView web_tv_title;
    TextView rightTv;
    String webTitleStr = "";
    int webViewProgress;
    /** While true the back key is swallowed (set by the page, message 7). */
    boolean IsBanSysBack = false;
    /** Key id and cipher key of the login/registration password keyboards (key types 1-2). */
    String keyId;
    String keystr;
    /** Key id and cipher key of the payment password keyboards (key types 3-5). */
    String paykeyId;
    String paykeystr;
    String numPhone;
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    private JsPassGuardUtil passGuardUtil;
    private GetPicPopupWindow picPopup;
    /** Origin of the page the app opened this screen on ("goUrl"), else null. */
    private String pageOrigin;
    /** True while the page shown is of that origin; the bridge answers only then. */
    private volatile boolean bridgeAllowed = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_common_webview);
        activity = this;
        EventBus.getDefault().register(this);
        // Every bridge command and key reply arrives here as a message; onDestroy clears the
        // queue.
        hand = new Handler(new ActivityMessageHandler(this));

        webviewHeadLin = (LinearLayout) findViewById(R.id.webview_head_linlay);
        goback = (LinearLayout) findViewById(R.id.webview_goback_linlay);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnBack();
            }
        });
        web_tv_title = (TextView) findViewById(R.id.webview_title_tv);
        rightTv = (TextView) findViewById(R.id.webview_right_tv);
        SWwebv = (SwipeRefreshLayout) findViewById(R.id.webview_swipe_layout);
        SWwebv.setOnRefreshListener(new WebViewRefreshListener(this));
        myWebView = (WebView) findViewById(R.id.webview_main_wv);

        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        myWebView.setWebViewClient(new SdkWebViewClient());
        myWebView.setWebChromeClient(new ActivityWebChromeClient(this));
        // Pages call this object as window.sxsdk, so the name must stay "sxsdk".
        myWebView.addJavascriptInterface(new SdkJs(), "sxsdk");

        passGuardUtil = new JsPassGuardUtil(this);
        passGuardUtil.setWebview(myWebView);

        Intent intent = getIntent();
        if ("0".equals(intent.getStringExtra("isshow"))) {
            webviewHeadLin.setVisibility(View.GONE);
        }
        String goUrl = intent.getStringExtra("goUrl");
        if (!TextUtils.isEmpty(goUrl)) {
            // The origin is recorded before the first load, so onPageStarted can compare every
            // later page against it. An empty goUrl leaves it null, and the bridge then never
            // answers.
            pageOrigin = originOf(goUrl);
            bridgeAllowed = true;
            if ("1".equals(intent.getStringExtra("tag"))) {
                // Only tag "1" pages receive the session, as a POST form body; all other pages are
                // loaded without it.
                myWebView.postUrl(goUrl, sessionForm());
            } else {
                myWebView.loadUrl(goUrl);
            }
        }
    }

    /** Form body carrying the session to the gateway's pages. */
    private byte[] sessionForm() {
        StringBuilder sb = new StringBuilder();
        // Null values are sent as empty, and values are URL-encoded: an orderNo of "A 1" is sent
        // as "orderNo=A+1".
        appendParam(sb, "memberno", SXAppClient.MEMBERNO);
        appendParam(sb, "tokenStr", SXAppClient.TOKENSTR);
        appendParam(sb, "appid", SXAppClient.appid);
        appendParam(sb, "merchantNo", SXAppClient.merchantNo);
        appendParam(sb, "orderNo", SXAppClient.orderNo);
        try {
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return sb.toString().getBytes();
        }
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    private static void appendParam(StringBuilder sb, String name, String value) {
        // '&' only goes between parameters, never before the first one.
        if (sb.length() > 0) {
            sb.append('&');
        }
        try {
            sb.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            sb.append(name).append('=');
        }
    }

    /**
     * Message 100: the key of keyType has arrived; builds that password keyboard for the page
     * and shows it. Types 1-2 are 8-16 character passwords reported as messages 3/4, types 3-5
     * are 6-digit payment passwords reported as messages 5 (types 3, 5) and 6 (type 4).
     */
    final void initkeyboad(int keyType) {
        // The page addresses the keyboard by this id, for example "passguard3" for key type 3.
        String id = "passguard" + keyType;
        JsPassGuardUtil.PasswordListener listener;
        int types;
        String cipherKey;
        switch (keyType) {
            case 1:
                listener = new KeyboardTextListener(3);
                types = 1;
                cipherKey = keystr;
                break;
            case 2:
                listener = new KeyboardTextListener(4);
                types = 1;
                cipherKey = keystr;
                break;
            case 4:
                listener = new PasswordChangeSendListener(this);
                types = 2;
                cipherKey = paykeystr;
                break;
            case 3:
            case 5:
                listener = new PasswordChangeNotifyListener(this);
                types = 2;
                cipherKey = paykeystr;
                break;
            // An unknown key type opens no keyboard.
            default:
                return;
        }
        // Any open keyboard is stopped first, so only one password keyboard shows at a time.
        passGuardUtil.StopPassGuardKeyBoardAll();
        passGuardUtil.newPassGuard(types, id, cipherKey, listener);
        passGuardUtil.initPassGuardEdit(id);
        passGuardUtil.StartPassGuardKeyBoard(id);
    }

    /**
     * The JavaScript interface the SDK's pages call as window.sxsdk (the gateway's financial page
     * and loan centre): one method a command of ActivityMessageHandler, posted to it since pages
     * call on a background thread. A password keyboard is asked for by its key type: it opens
     * once the key has come (PasswordKeyCallback, message 100) and its text goes back to the page
     * as messages 3-6. Card binding asks the gateway first (message 132, or 133 with the refusal).
     */
    public final class SdkJs {
        @JavascriptInterface
        public void passwordKey(final int keyType) {
            // Each bridge method checks the flag first. A page from another origin gets no effect;
            // the flag follows the page that last started.
            if (!bridgeAllowed) return;
            // Bridge calls arrive off the main thread, so the work is posted to hand.
            hand.post(new Runnable() {
                @Override
                public void run() {
                    SxUtils.showMyProgressDialog(activity, "正在加载", true);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("isLogin", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
                            .content(JsonData.SetJsonHeadReqMsg(activity, body, ServiceCodeEnum.GETPASSVALUE, 1))
                            .addHeader("Accept", "application/json")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build().execute(new PasswordKeyCallback(CommonWebViewMainActivity.this, activity, keyType));
                }
            });
        }

        @JavascriptInterface
        public void banBack() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(7);
        }

        @JavascriptInterface
        public void allowBack() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(8);
        }

        @JavascriptInterface
        public void disableRefresh() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(9);
        }

        @JavascriptInterface
        public void enableRefresh() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(10);
        }

        @JavascriptInterface
        public void goBack() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(11);
        }

        @JavascriptInterface
        public void showTitleBar() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(12);
        }

        @JavascriptInterface
        public void hideTitleBar() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(13);
        }

        @JavascriptInterface
        public void stopRefresh() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(101);
        }

        @JavascriptInterface
        public void reload() {
            if (!bridgeAllowed) return;
            hand.sendEmptyMessage(103);
        }

        @JavascriptInterface
        public void bindCard() {
            if (!bridgeAllowed) return;
            hand.post(new Runnable() {
                @Override
                public void run() {
                    JsonData.addBankQuery(activity, hand);
                }
            });
        }

        @JavascriptInterface
        public void showDialog(String text) {
            if (!bridgeAllowed) return;
            hand.obtainMessage(4040, text).sendToTarget();
        }

        @JavascriptInterface
        public void openPage(String url) {
            if (!bridgeAllowed) return;
            hand.obtainMessage(1258, url).sendToTarget();
        }

        /** The loan centre applies for a small loan under the order number it issued. */
        @JavascriptInterface
        public void smallLoan(String orderNo) {
            if (!bridgeAllowed) return;
            SXAppClient.smallLoan_orderno = orderNo;
            startActivity(new Intent(activity, SmallLoanOneActivity.class));
        }
    }

    /** Sends the text of a login/registration keyboard to the handler as the given message. */
    private final class KeyboardTextListener implements JsPassGuardUtil.PasswordListener {
        private final int what;

        KeyboardTextListener(int what) {
            this.what = what;
        }

        @Override
        public void textChange(String strPsd, String strRnd) {
            // The handler reads the map by these two keys.
            Map<String, String> map = new HashMap<>();
            map.put("textStr", strPsd);
            map.put("textPsd", strRnd);
            Message msg = new Message();
            msg.what = what;
            msg.obj = map;
            hand.sendMessage(msg);
        }
    }

    /**
     * Asks where the picture for the page's file input comes from; closing the popup without a
     * choice answers the page with nothing (UploadDismissListener).
     */
    final void choosePicture() {
        picPopup = new GetPicPopupWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice keeps the pending callback for onActivityResult, so the dismiss
                // listener is taken off before the popup closes.
                picPopup.setOnDismissListener(null);
                picPopup.dismiss();
                if (v.getId() == R.id.get_pic_photo) {
                    Intent pick = new Intent(Intent.ACTION_PICK, null);
                    pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pick, REQUEST_ALBUM);
                } else if (SxUtils.isCameraCanUse()) {
                    Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes to this URI. The photo is read back through
                    // SxUtils.getUriTakePhoto(), not from the result intent.
                    take.putExtra(MediaStore.EXTRA_OUTPUT, SxUtils.getUriTakePhoto());
                    startActivityForResult(take, REQUEST_CAMERA);
                } else {
                    // No activity result will follow, so the page is answered with nothing now.
                    answerUpload(null);
                    SxUtils.ToastshowDialogView(activity, "温馨提示", "相机权限已被禁用，请在应用管理中启用相机权限。", "111");
                }
            }
        }, true);
        // Outside taps and back close the popup through this listener, so the page's file request
        // still gets an answer.
        picPopup.setOnDismissListener(new UploadDismissListener(this));
        picPopup.showAtLocation(myWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void answerUpload(Uri uri) {
        // Both callback kinds are answered and then cleared, so each request is answered at most
        // once. Null tells the page nothing was chosen.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }

    /** Back: the previous page of the web view, or closes the screen on the first page. */
    final void returnBack() {
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open keyboard closes first; only then does the page's ban on back apply.
            // Returning true means back never finishes the screen directly.
            if (passGuardUtil.hasKeyBoardShowing()) {
                passGuardUtil.StopPassGuardKeyBoardAll();
            } else if (!IsBanSysBack) {
                returnBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM) {
            // A cancelled pick, or one with no data, answers the page with null.
            answerUpload(resultCode == RESULT_OK && data != null ? data.getData() : null);
        } else if (requestCode == REQUEST_CAMERA) {
            answerUpload(resultCode == RESULT_OK ? SxUtils.getUriTakePhoto() : null);
        }
    }

    /** Gateway pages stay in this web view; certificate errors stop the load. */
    final class SdkWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https stay in this web view. Other schemes go to another app, and true
            // stops the web view from loading them.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // no app for this scheme (tel:, mailto: ...)
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recomputed for every page start, including redirects and history steps. The
            // comparison ignores case.
            bridgeAllowed = pageOrigin != null && pageOrigin.equalsIgnoreCase(originOf(url));
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of a page with a certificate error.
            handler.cancel();
        }
    }

    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops queued bridge commands, so none runs after the views are gone.
        hand.removeCallbacksAndMessages(null);
        // A pending file request is answered before the web view is destroyed.
        answerUpload(null);
        if (picPopup != null) {
            // The listener is removed first, so dismissing the popup does not answer the page a
            // second time.
            picPopup.setOnDismissListener(null);
            picPopup.dismiss();
        }
        myWebView.destroy();
        super.onDestroy();
    }
}
