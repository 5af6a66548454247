/*
 * Hosts a web page in an embedded web view and links its scripts to native screens and dialogs.
 * `initData` configures the view and reads `url` and `titleName` from the intent extras; it
 * rejects the launch if either is missing. It adds the session query string and then loads either
 * the URL or a bundled asset page. Page scripts call the `AndroidJs` bridge to open seller or
 * buyer screens, dial, chat, close the page, or open the buy and quote bottom sheets. The quote
 * sheet needs a product picked through `onActivityResult` before `postSupplyPrice` sends a quote,
 * and the presenter reports success back through `handleMessage`. `onDestroy` wipes web cache,
 * cookies, web storage and the app cache directory.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.PaxWebChromeClient;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.android.main.widget.X5WebView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.rong.imkit.RongIM;

import java.io.File;
import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

/**
 * The presenter comes from `obtainPresenter`. Implementing `IView` is how presenter results arrive
 * back here, through `handleMessage` and `showMessage`.
 */
public class WebActivity extends BaseActivity<CommPresenter> implements IView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Single web view in which every page of this screen loads. The back icon and the hardware
     * back key both step through its history before the activity closes.
     */
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Spacer strip at the top of the layout. `onResume` sizes it to the status bar height so
     * content sits below a translucent status bar.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    /**
     * Edit action in the title bar. It is visible and clickable only when the launch extras carry
     * `from` equal to `fromProduct`.
     */
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Both come from the launch extras. When `target` is non-empty, the bundled privacy asset page
     * loads instead of `url`.
     */
    String url,target;
    String titleName;
    Context context;
    /**
     * `Skusn` (capital S) is read from the launch extras and passed on to the edit screen.
     * Lowercase `skusn` and `skuname` are a separate pair: they hold the product chosen in the
     * quote sheet and are cleared by `OnBuy` and `OnQuote`.
     */
    String intoPage,Skusn,skuname,skusn;
    /**
     * Both sheets are rebuilt from scratch on every `OnBuy` or `OnQuote` call, so each field holds
     * only the most recently built sheet.
     */
    private OptionsPickerView pvBuyOptions;
    private OptionsPickerView pvQuoteOptions;
    /**
     * These views belong to the quote sheet layout. They are assigned inside its `customLayout`
     * callback and later updated by `onActivityResult`, so they stay null until a quote sheet has
     * been built.
     */
    TextView tvDefaultUnit,tvSupplyUnit,tvSelectProduct,mTvMeteringUnit;
    PercentLinearLayout mLlAssistCount;
    EditText mEtMeteringNum;
    RoundImageView ivProduct;
    /**
     * Kept as a field so `onActivityResult` can forward every activity result to it.
     */
    PaxWebChromeClient chromeClient;
    /**
     * Quote quantity to send. The submit handler fills exactly one of the two and sets the other
     * to empty; `postSupplyPrice` then sends whichever one is non-empty.
     */
    String number="", metering ="";
    /**
     * Product chosen for a quote, parsed from the selector's JSON result. While it is null, the
     * quote sheet's watchers only show a reminder toast and compute nothing.
     */
    AddInfoReportData.ProductListResult.ProductList productData;
    LinearLayout mLlMiddleText;
    private String mPageName = "web页面";

    /**
     * Supplies the layout resource that the base activity inflates before view binding and
     * `initData` run.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_help;
    }

    /**
     * Runs after binding. It configures the web view, validates the extras, builds the final URL
     * and starts the first load; every early `return` follows a `finish()` so nothing loads.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ConfigSystemBarUtils.statuInScreen(this);
        tv_title.setSelected(true);
        // Clearing the cache and history first means the first loaded page has nothing behind it,
        // so `canGoBack()` is false there and back closes the screen.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.getSettings().setJavaScriptEnabled(true);//允许使用js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Decides per navigation whether the page stays in this view or is handed to another
        // installed app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean b = false;
                try {
                    // For an empty URL, returning `false` leaves the request to the web view's
                    // default handling.
                    if (TextUtils.isEmpty(url)) {
                        return b;
                    }
                    // Web schemes skip this branch and fall through to `loadUrl` below, so they
                    // stay inside this view.
                    if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    } else {
                        // Any other scheme is offered to the system as an `ACTION_VIEW` intent. If
                        // an app resolves it, the view steps back, and a message with `what` 1010
                        // is posted on the `REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE` EventBus tag
                        // so subscribers can refresh. If no app resolves it, the URL falls through
                        // to `loadUrl` in this view.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (isInstall(intent)) {
                            startActivity(intent);
                            mWebView.goBack();
                            Message messages = new Message();
                            messages.what = 1010;
                            EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
                            return true;
                        }
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Any exception while parsing or launching returns `false` instead of loading
                    // the URL here.
                    return b;
                }
                // The URL is loaded manually, so `true` is returned to tell the view that this
                // navigation is already handled.
                view.loadUrl(url);
                b = true;
                return b;
            }
        });
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);//垂直不显示
        // Exposes the bridge to page scripts under the global name `AndroidJs`. Only methods
        // marked `@JavascriptInterface` are callable from the page.
        mWebView.addJavascriptInterface(new AndroidJs(this), "AndroidJs");// 绑定js交互接口类
        // Created here and stored so that results of activities it starts can be passed back
        // through `onActivityResult`.
        chromeClient = new PaxWebChromeClient(this);
        mWebView.setWebChromeClient(chromeClient);
        // Page downloads go to the system `DownloadManager` rather than the web view. The file
        // name is guessed from the URL, the content disposition and the MIME type; for example, a
        // URL ending in `report.pdf` with no disposition yields `report.pdf`. The file is saved in
        // the public Downloads directory.
        mWebView.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = 16)
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                //允许媒体扫描器扫描下载的文件
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);// 下载中和下载完成后通知栏是否显示
                request.setAllowedOverMetered(false);//是否允许使用计费网络下载
                request.setVisibleInDownloadsUi(false);
                request.setAllowedOverRoaming(true);//是否允许漫游状态下下载
                // Restricts the transfer to Wi-Fi, so on mobile data the queued download waits
                // until Wi-Fi is available.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                //设置下载文件存放的路径，同样你可以选择以下方法存放在你想要的位置
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                //获取DownloadManager
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                //将下载任务加入到下载队列，否则不会进行下载
                downloadManager.enqueue(request);
                // The toast only confirms that the request was queued; progress and completion
                // show in the notification bar.
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("正在下载，请稍后...");
            }
        });

        // `url` and `titleName` are both required keys. A missing bundle or a missing key shows an
        // error toast and closes the screen before anything loads.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null ||(!bundle.containsKey("url"))||(!bundle.containsKey("titleName"))) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        // Both `from` and `Skusn` must be present; otherwise `intoPage` stays null and the edit
        // action is hidden.
        if(bundle != null && bundle.containsKey("from")&& bundle.containsKey("Skusn")) {
            intoPage = bundle.getString("from");
            Skusn = bundle.getString("Skusn");
        }

        // Only a launch marked `fromProduct` gets a working edit action. Every other launch clears
        // its text and disables it.
        if(intoPage !=null && intoPage.equals("fromProduct"))
        {
            tv_edit.setText("编辑");
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setClickable(true);
            tv_edit.setEnabled(true);
        }else{
            tv_edit.setText("");
            tv_edit.setVisibility(View.INVISIBLE);
            tv_edit.setClickable(false);
            tv_edit.setEnabled(false);
        }
        // `target` is optional and is null when the key is absent.
        url = bundle.getString("url");
        target = bundle.getString("target");
        titleName=getIntent().getExtras().getString("titleName");
        // A present but empty `url` is rejected the same way as a missing one.
        if(ComCheckhelper.isNullOrEmpty(url)){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        tv_title.setText(titleName);
        if(!ComCheckhelper.isNullOrEmpty(url) &&!url.startsWith("http://") &&!url.startsWith("https://")){
            url="http://"+url;
        }
        Log.i("123"," url:" + url);
        // If the URL contains the `WebConstant.baseParam` placeholder, every occurrence is
        // replaced with the access-token query string from `getURlParm`.
        if (url.contains(WebConstant.baseParam)){
            String parm=getURlParm();
            url=url.replace(WebConstant.baseParam,parm);
        }
        // A non-empty `target` loads the bundled `privacy.html` asset. The prepared `url` is then
        // not loaded at all.
        if(!ComCheckhelper.isNullOrEmpty(target)){
            mWebView.loadUrl("file:///android_asset/privacy.html");
        }else{
            mWebView.loadUrl(url);
        }
    }

    //判断手机中是否安装某个app
    private boolean isInstall(Intent intent) {
        // Returns true when at least one installed activity can handle the intent with
        // `MATCH_DEFAULT_ONLY`, meaning activities that accept the default category.
        return SgyApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Wires the two title-bar actions. The edit action's visibility was already decided in
     * `initData`.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through web history first and closes the activity only when there is
                // no earlier page.
                if(mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }else {
                    finish();
                }
            }
        });
        // `NoDoubleClickListener` keeps rapid repeated taps from opening the edit screen twice.
        // The product serial from the launch extras is passed along.
        tv_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent_edit = new Intent(context, AddProductNewActivity.class);
                intent_edit.putExtra("Skusn", Skusn);
                ArtUtils.startActivity(intent_edit);
            }
        });
    }

    /**
     * Creates the presenter from the app component held by the application context; the base
     * activity uses it as `mPresenter`.
     */
    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * Gives the hardware back key the same behavior as the back icon. `true` consumes the key
     * while history remains; otherwise the default handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Tears down the web view, then clears cookies, web storage and the app cache directory. The
     * cookie and storage managers are shared, so other web views in the app also lose their
     * cookies and stored data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertHelper.getInstance(this).dismissLoading();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }

        // The sync manager instance is created first because the pre-Lollipop branch below calls
        // `CookieSyncManager.getInstance().sync()`, which needs an existing instance.
        CookieSyncManager.createInstance(context.getApplicationContext()); //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance();
        // On Lollipop and later, `flush()` writes the cookie removal to storage. Older versions
        // use the sync manager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);//如果你引入了第三方库,只想移除自己cookie,可实现这个回调自行判断要移除的cookie
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else  {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();

        // The whole cache directory is removed recursively, including the directory entry itself.
        File file = getApplicationContext().getCacheDir().getAbsoluteFile();

        deleteFile(file);
    }

    /**
     * Deletes depth-first: children are removed before their parent because a directory must be
     * empty to be deleted. A path that does not exist is only logged.
     */
    public void deleteFile(File file) {

        Log.i("123",  "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            // For a directory, this removes it once its children are gone. For a plain file
            // already removed above, the call just returns false.
            file.delete();
        } else {
            Log.e("123",  "delete file no exists " + file.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果不做任何处理，浸入式状态栏会延伸至ActionBar顶部，看起来会比较难受，
        //这时就用到这个属性，这个属性会自动调整布局，为状态栏留出空间
        ll_line.setFitsSystemWindows(true);
        // Below KitKat the spacer gets height 0, since the layout does not extend under the status
        // bar there. From KitKat on, it is set to the measured status bar height so the title bar
        // is not covered.
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ll_line.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            ll_line.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Left empty, so presenter requests from this screen show no loading indicator.
     */
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {
    }
    /**
     * Messages from the presenter appear as centered toasts.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }
    /**
     * Presenter results arrive here. `what` 3 means a quote was accepted: the sheet closes, a
     * toast confirms, the quote list opens on tab `"0"` and this screen finishes. Other codes are
     * ignored.
     */
    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        switch (message.what) {
            case 3://报价成功
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(this).showCenterToast("报价成功！");
                Intent intent = new Intent(this, MyQuoteListActivity.class);
                intent.putExtra("index", "0");
                ArtUtils.startActivity(intent);
                finish();
                break;
        }
    }
    /**
     * Builds the quote bottom sheet for a demand record passed from the page. The picker is used
     * only for its custom layout, so its select listener does nothing. Several views are stored in
     * fields because `onActivityResult` updates them after a product is picked.
     */
    private void initQuoteOptionPicker(final AddInfoReportData.SuperMarketListResult info) {//报价条件选择器
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                ImageView btnOff = (ImageView) v.findViewById(R.id.btn_off);
                RoundImageView iv_header = (RoundImageView) v.findViewById(R.id.iv_header);
                final TextView tvProduct = (TextView) v.findViewById(R.id.tv_product);
                final TextView tvRemark = (TextView) v.findViewById(R.id.tv_remark);
                final TextView tvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                final TextView tvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                final EditText tvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                // These field assignments must happen before a product-selector result arrives.
                // That holds because the selector can only be opened from this sheet.
                mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                ivProduct = (RoundImageView) v.findViewById(R.id.iv_product);
                tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                final TextView tvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_select_product);

                tvSelectProduct = (TextView) v.findViewById(R.id.tv_select_product);

                tvProduct.setText(info.skuname);
                tvRemark.setText(info.content);
                tvPurchaseNum.setText(info.number);
                tvExceptPrice.setText(info.price);

                // Only the first image is shown. A placeholder appears while loading and a default
                // image on error.
                if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(WebActivity.this.context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.images.get(0)).into(iv_header);
                }

                tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Request code 800 is matched in `onActivityResult`, which also requires
                        // result code 800 before it reads the chosen product.
                        Intent intent_products = new Intent(WebActivity.this, SelectProductPopActivity.class);
                        intent_products.putExtra("Type", "1");//传递类型0：求购，1：供应
                        startActivityForResult(intent_products, 800);
                    }
                });

                // The main-unit quantity and the metering quantity exclude each other. Typing here
                // disables the metering field, and clearing it enables that field again. The total
                // is price × quantity rounded to 2 places with HALF_UP; for example 12.345 × 2
                // gives `"24.69"`. Text that does not parse shows `"0"`.
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //*********************************计算供应总价**********************************
                        if (productData == null) {
                            // With no product chosen yet, every keystroke only repeats this toast
                            // and the total is left unchanged.
                            AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先选择产品！");
                        } else {
                            if (mTvSupplyNum.getText().toString().isEmpty() || s.length() <= 0 || mTvSupplyNum.getText().toString().equals("")) {
                                mEtMeteringNum.setEnabled(true);
                                mEtMeteringNum.setFocusableInTouchMode(true);
                                mEtMeteringNum.setFocusable(true);
                                mEtMeteringNum.setClickable(true);
                                tvShouldPay.setText("0");
                            } else {
                                // The price label switches to the product's main unit while this
                                // quantity field is in use.
                                tvDefaultUnit.setText("元/" + productData.unit_text);
                                mEtMeteringNum.setEnabled(false);
                                mEtMeteringNum.setFocusableInTouchMode(false);
                                mEtMeteringNum.setFocusable(false);
                                // With no price entered, the total keeps its previous text.
                                if (tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                } else {
                                    try {
                                        BigDecimal priceNum = new BigDecimal(tvInputPrice.getText().toString());//期望价
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());//供应数量
                                        tvShouldPay.setText(priceNum.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
                                    }
                                }
                            }
                        }
                    }
                });
                // Mirror of the main-quantity watcher for the metering quantity. It disables the
                // main field while this one has text and labels the price per metering unit. The
                // total is price × metering quantity, rounded to 2 places; for example 3 × 1.5
                // gives `"4.50"`.
                mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //*********************************计算供应总价**********************************
                        if (productData == null) {
                            AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先选择产品！");
                        } else {
                            if (mEtMeteringNum.getText().toString().isEmpty() || s.length() <= 0 || mEtMeteringNum.getText().toString().equals("")) {
                                mTvSupplyNum.setEnabled(true);
                                mTvSupplyNum.setFocusableInTouchMode(true);
                                mTvSupplyNum.setFocusable(true);
                                mTvSupplyNum.setClickable(true);
                                tvShouldPay.setText("0");
                            } else {
                                tvDefaultUnit.setText("元/" + productData.metering_text);
                                mTvSupplyNum.setEnabled(false);
                                mTvSupplyNum.setFocusableInTouchMode(false);
                                mTvSupplyNum.setFocusable(false);
                                if (tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                } else {
                                    try {
                                        BigDecimal priceNum = new BigDecimal(tvInputPrice.getText().toString());//期望价
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());//供应数量
                                        BigDecimal one = new BigDecimal("1");
                                        BigDecimal scale = one.divide(new BigDecimal(productData.rate), 5, BigDecimal.ROUND_HALF_UP);
                                        BigDecimal num = priceNum.multiply(supplyNum);
                                        BigDecimal setNum = num.setScale(2, BigDecimal.ROUND_HALF_UP);

                                        tvShouldPay.setText(setNum.toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
                                    }
                                }
                            }
                        }
                    }
                });
                // Recomputes the total when the price changes. An empty price shows `"0"`.
                // Otherwise the main quantity is used if present, then the metering quantity; if
                // both are empty, the total is left unchanged.
                tvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (productData == null) {
                            AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先选择产品！");
                        } else {
                            if (tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")){
                                tvShouldPay.setText("0");
                            }else {
                                if (mTvSupplyNum.getText().toString().isEmpty() || mTvSupplyNum.getText().toString().equals("")) {
                                    if (mEtMeteringNum.getText().toString().isEmpty() || mEtMeteringNum.getText().toString().equals("")) {

                                    } else {
                                        try {
                                            BigDecimal priceNum = new BigDecimal(tvInputPrice.getText().toString());//期望价
                                            BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());//供应数量
                                            BigDecimal one = new BigDecimal("1");
                                            BigDecimal scale = one.divide(new BigDecimal(productData.rate), 5, BigDecimal.ROUND_HALF_UP);
                                            BigDecimal num = priceNum.multiply(supplyNum);
                                            BigDecimal setNum = num.setScale(2, BigDecimal.ROUND_HALF_UP);
                                            tvShouldPay.setText(setNum.toString());
                                        } catch (NumberFormatException e) {
                                            tvShouldPay.setText("0");
                                        }
                                    }
                                } else {
                                    try {
                                        BigDecimal priceNum = new BigDecimal(tvInputPrice.getText().toString());//期望价
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());//供应数量
                                        // Same rounding as the quantity watchers; for example,
                                        // price 0.333 × quantity 3 gives 0.999, which shows as
                                        // `"1.00"`.
                                        tvShouldPay.setText(priceNum.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
                                    }
                                }
                            }
                        }
                    }
                });
                // Validates in order: a product picked (`skusn` set), at least one quantity, then
                // a price. The first failure shows a toast and nothing is sent.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (skusn == null || skusn.isEmpty() || skusn.equals("")) {
                            AlertHelper.getInstance(WebActivity.this).showCenterToast("请选择报价产品！");
                        } else {
                            if ((mTvSupplyNum.getText().toString() == null || mTvSupplyNum.getText().toString().isEmpty() || mTvSupplyNum.getText().toString().equals(""))
                                    && (mEtMeteringNum.getText().toString() == null || mEtMeteringNum.getText().toString().isEmpty() || mEtMeteringNum.getText().toString().equals(""))) {
                                AlertHelper.getInstance(WebActivity.this).showCenterToast("请输入供应数量！");
                            } else {
                                if (tvInputPrice.getText().toString() == null || tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                    AlertHelper.getInstance(WebActivity.this).showCenterToast("请输入报价！");
                                } else {
                                    // The main quantity is sent only when it has text and the
                                    // metering field is empty. In every other case the metering
                                    // text is sent, which is normally the only filled field
                                    // because the watchers disable the other one.
                                    if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("")
                                            && mEtMeteringNum.getText().toString().equals("")) {
                                        number = mTvSupplyNum.getText().toString();
                                        metering = "";
                                        postSupplyPrice(info.id, tvInputPrice.getText().toString());
                                    } else {
                                        number = "";
                                        metering = mEtMeteringNum.getText().toString();
                                        postSupplyPrice(info.id, tvInputPrice.getText().toString());
                                    }
                                }
                            }
                        }
                    }
                });
                btnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard before dismissing, so it does not stay open over
                        // the page.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setOutSideCancelable(false).setSelectOptions(2).build();
    }
    /**
     * Fills the quote request from the demand id, the price and the picked `skusn`. Exactly one of
     * `number` or `metering` is set, and if both are empty neither is. `Message.obtain(this)`
     * routes the presenter's reply to `handleMessage`.
     */
    private void postSupplyPrice(String id, String price) {
        AddInfoReportData.PostSupplyPriceParma parma = new AddInfoReportData.PostSupplyPriceParma();
        parma.demand_id = id;
        if (number.isEmpty() || number.equals("")) {
            if (metering.isEmpty() || metering.equals("")) {

            } else {
                parma.metering = metering;
            }
        } else {
            parma.number = number;
        }
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }
    /**
     * Every result goes to the chrome client first, whatever its code. Only request code 800 with
     * result code 800 carries a selected product, read from the `sn`, `name` and `info` extras;
     * `info` is JSON parsed into `productData`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");

            skuname = data.getExtras().getString("name");
            productData = ComCheckhelper.getJsonToObject(data.getExtras().getString("info"), AddInfoReportData.ProductListResult.ProductList.class);
            //*********设置图片*****************************************
            if (productData.imgs != null && !productData.imgs.isEmpty() && productData.imgs.size() > 0) {
                // Shows the product's first image when it has one and hides the image view
                // otherwise.
                ivProduct.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(productData.imgs.get(0)).into(ivProduct);
            } else {
                ivProduct.setVisibility(View.GONE);
            }
            tvSupplyUnit.setText(productData.unit_text);
            // The price label falls back to the main unit, matching the main-quantity field shown
            // by default.
            tvDefaultUnit.setText("元/" + productData.unit_text);
            // The metering rows are hidden when `metering_unit` is 0 or `metering_text` is null.
            // Otherwise they show with the metering unit label.
            if (productData.metering_unit == 0 || productData.metering_text == null || productData.metering_text == "") {
                mLlMiddleText.setVisibility(View.GONE);
                mLlAssistCount.setVisibility(View.GONE);
            } else {
                mLlMiddleText.setVisibility(View.VISIBLE);
                mTvMeteringUnit.setText(productData.metering_text);
                mLlAssistCount.setVisibility(View.VISIBLE);
            }
            tvSelectProduct.setText(skuname);

        }
    }
    /**
     * Builds the buy bottom sheet from a product record. Unlike the quote sheet, all of its views
     * stay local to this callback, and confirming opens the order confirmation screen instead of
     * calling the presenter.
     */
    private void initBuyOptionPicker(final AddInfoReportData.ProductListResult.ProductList info){//购买选择器


        pvBuyOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                TextView mTvRemark = (TextView) v.findViewById(R.id.tv_remark);
                TextView mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                TextView mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                TextView mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                TextView mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                TextView mTvUnitConversion = (TextView) v.findViewById(R.id.tv_unit_conversion);
                LinearLayout mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                PercentLinearLayout mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                PercentLinearLayout mLlUnitConversion = (PercentLinearLayout) v.findViewById(R.id.ll_unit_conversion);
                final EditText mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                TextView mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                TextView mTvTips = (TextView) v.findViewById(R.id.tv_tips);
                final EditText mTvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                final TextView mDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                final TextView mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                Button mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);

                // Without a metering unit, the metering rows, the tip and the conversion line are
                // all hidden.
                if (info.metering_unit == 0 || info.metering_text==null || info.metering_text==""){

                    mLlMiddleText.setVisibility(View.GONE);
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                    mLlUnitConversion.setVisibility(View.GONE);
                }else {
                    mLlMiddleText.setVisibility(View.VISIBLE);
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mLlUnitConversion.setVisibility(View.VISIBLE);
                    // `is_change` picks the direction of the conversion text. With unit `box`,
                    // metering `piece` and rate 12: value 0 gives `"1box≈12piece"`, any other
                    // value gives `"1piece≈12box"`.
                    if (info.is_change==0){
                        mTvUnitConversion.setText("1"+info.unit_text+"≈"+info.rate+info.metering_text);
                    }else{
                        mTvUnitConversion.setText("1"+info.metering_text+"≈"+info.rate+info.unit_text);
                    }
                }
                mTvProduct.setText(info.skuname);
                // Each figure is shown with the product's main unit appended directly, for example
                // stock 50 with unit `box` as `"50box"`.
                mTvPurchaseNum.setText(info.stock_num+info.unit_text);
                mTvExceptPrice.setText(info.quote+"元/"+info.unit_text);
                mTvSupplyUnit.setText(""+info.unit_text);
                mTvRemark.setText(info.desc==null?"":info.desc);
                mTvMinQuantity.setText(info.min_number+info.unit_text);

                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(WebActivity.this.context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0)).into(mIvHeader);
                }

                // Same two-field exclusion and rounding rules as the quote sheet. No product check
                // is needed because the product is fixed by `info`.
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //*********************************计算供应总价**********************************
                        if (mTvSupplyNum.getText().toString().isEmpty()||s.length()<=0 || mTvSupplyNum.getText().toString().equals("")){
                            mEtMeteringNum.setEnabled(true);
                            mEtMeteringNum.setFocusableInTouchMode(true);
                            mEtMeteringNum.setFocusable(true);
                            mEtMeteringNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }else {
                            // The price label follows whichever quantity field is active, here the
                            // main unit.
                            mDefaultUnit.setText("元/"+info.unit_text);
                            mEtMeteringNum.setEnabled(false);
                            mEtMeteringNum.setFocusableInTouchMode(false);
                            mEtMeteringNum.setFocusable(false);
                            if (mTvInputPrice.getText().toString().isEmpty()|| mTvInputPrice.getText().toString().equals("")){
                            }else{
                                try {
                                    BigDecimal priceNum = new BigDecimal(mTvInputPrice.getText().toString());//期望价
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());//供应数量
                                    mTvShouldPay.setText(priceNum.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }
                    }
                });
                mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //*********************************计算供应总价**********************************
                        if (mEtMeteringNum.getText().toString().isEmpty()||s.length()<=0 || mEtMeteringNum.getText().toString().equals("")){
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }else {
                            // While the metering quantity is in use, the price label shows the
                            // metering unit.
                            mDefaultUnit.setText("元/"+info.metering_text);
                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);
                            if (mTvInputPrice.getText().toString().isEmpty()|| mTvInputPrice.getText().toString().equals("")){
                            }else {
                                try {
                                    BigDecimal priceNum = new BigDecimal(mTvInputPrice.getText().toString());//期望价
                                    BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());//供应数量
                                    BigDecimal one = new BigDecimal("1");
                                    BigDecimal scale = one.divide(new BigDecimal(info.rate), 5, BigDecimal.ROUND_HALF_UP);
                                    BigDecimal num = priceNum.multiply(supplyNum);
                                    BigDecimal setNum = num.setScale(2,BigDecimal.ROUND_HALF_UP);
                                    mTvShouldPay.setText(setNum.toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }
                    }
                });
                // Recomputes the total on price edits. The main quantity is used if present, then
                // the metering quantity; with neither, the total stays as it was.
                mTvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mTvInputPrice.getText().toString().isEmpty()|| mTvInputPrice.getText().toString().equals("")){
                            mTvShouldPay.setText("0");
                        }else{
                            if (mTvSupplyNum.getText().toString().isEmpty()||mTvSupplyNum.getText().toString().equals("")){
                                if (mEtMeteringNum.getText().toString().isEmpty()||mEtMeteringNum.getText().toString().equals("")){
                                }else {
                                    try {
                                        BigDecimal priceNum = new BigDecimal(mTvInputPrice.getText().toString());//期望价
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());//供应数量
                                        BigDecimal one = new BigDecimal("1");
                                        BigDecimal scale = one.divide(new BigDecimal(info.rate), 5, BigDecimal.ROUND_HALF_UP);
                                        BigDecimal num = priceNum.multiply(supplyNum);
                                        BigDecimal setNum = num.setScale(2,BigDecimal.ROUND_HALF_UP);
                                        mTvShouldPay.setText(setNum.toString());
                                    } catch (NumberFormatException e) {
                                        mTvShouldPay.setText("0");
                                    }
                                }
                            }else{
                                try {
                                    BigDecimal priceNum = new BigDecimal(mTvInputPrice.getText().toString());//期望价
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());//供应数量
                                    mTvShouldPay.setText(priceNum.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }
                    }
                });
                // Checks the quantity first, then the price. A main-unit quantity below
                // `min_number` is refused; for example, with a minimum of 10, an entry of 8
                // compares as −1 and only a toast appears. A metering quantity has no minimum
                // check.
                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WebActivity.this.context,ConfirmOrderActivity.class);
                        if ((mTvSupplyNum.getText().toString()==null || mTvSupplyNum.getText().toString().isEmpty() || mTvSupplyNum.getText().toString().equals("")) && (mEtMeteringNum.getText().toString()==null || mEtMeteringNum.getText().toString().isEmpty() || mEtMeteringNum.getText().toString().equals(""))){
                            AlertHelper.getInstance(WebActivity.this).showCenterToast("请输入购买数量！");
                        }else{
                            if (mTvInputPrice.getText().toString() == null || mTvInputPrice.getText().toString().isEmpty() || mTvInputPrice.getText().toString().equals("")){
                                AlertHelper.getInstance(WebActivity.this).showCenterToast("请输入期望价格！");
                            }else {
                                if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("")
                                        && mEtMeteringNum.getText().toString().equals("")) {
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal mainNum = new BigDecimal(info.min_number);
                                    if (supplyNum.compareTo(mainNum)<0){
                                        AlertHelper.getInstance(WebActivity.this.context).showCenterToast("购买数量小于最小起订量！");
                                        return;
                                    }
                                    // Only one quantity pair is sent: `mainNum`/`mainUnit` or
                                    // `meteringNum`/`meteringUnit`, matching the field that was
                                    // used.
                                    intent.putExtra("mainNum",mTvSupplyNum.getText().toString());
                                    intent.putExtra("mainUnit",info.unit_text);
                                } else {
                                    intent.putExtra("meteringNum",mEtMeteringNum.getText().toString());
                                    intent.putExtra("meteringUnit",info.metering_text);
                                }
                                intent.putExtra("sn",info.sn);
                                intent.putExtra("skuId",info.skuid);
                                intent.putExtra("price",mTvInputPrice.getText().toString());
                                // `sumPrice` is the total exactly as currently displayed, so it
                                // reflects the last watcher update.
                                intent.putExtra("sumPrice",mTvShouldPay.getText().toString());
                                ArtUtils.startActivity(intent);
                                // The sheet is dismissed and this screen finishes, so back from
                                // the confirmation screen does not return here.
                                pvBuyOptions.dismiss();
                                finish();
                            }
                        }
                    }
                });
                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        pvBuyOptions.dismiss();
                    }
                });
            }
        })
        .setLineSpacingMultiplier(2.0f)
        .setOutSideCancelable(false)
        .setSelectOptions(2)
        .build();

    }
    /**
     * Builds `"?access_token=<token>&current_custom_id=<id>"`. The id part is empty when the login
     * info has no custom info. The leading `?` means the placeholder it replaces should sit where
     * the query string begins.
     */
    public String getURlParm()
    {
        String str=  "?access_token="
                + CommDateGlobal.getToaken(SgyApplication.getInstance().getContext())
                + "&current_custom_id="
                + (CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info!=null?CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info.id:"");
        return str;
    }

    /**
     * Bridge object registered in `initData`. Methods that open sheets hand their view work to
     * `runOnUiThread`, while the others start activities, show toasts or finish directly.
     */
    public class  AndroidJs {
        private Context mContext;
        public AndroidJs(Context context) {
            mContext = context;
        }

        /**
         * 跳转商家主页
         * @param customId
         */
        @JavascriptInterface
        public void OnToSeller(String customId,String userId) {
            // Opens the seller's company page with both ids exactly as the page passes them.
            Intent intent_edit = new Intent(WebActivity.this,EnterpriseInformationActivity.class);
            intent_edit.putExtra("customId",customId);
            intent_edit.putExtra("userId",userId);
            ArtUtils.startActivity(intent_edit);

        }
        /**
         * 跳转求购主页
         * @param customId
         */
        @JavascriptInterface
        public void OnToBuyer(String customId,String userId) {
            // Opens the buyer's demand list with both ids exactly as the page passes them.
            Intent intent_edit = new Intent(WebActivity.this,BuyerDemandListActivity.class);
            intent_edit.putExtra("customId",customId);
            intent_edit.putExtra("userId",userId);
            ArtUtils.startActivity(intent_edit);

        }

        /**
         * Returns a fixed string whatever the caller passes.
         */
        @JavascriptInterface
        public String getInfo()
        {
            return "获取手机内的信息！！";
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void OnPhone(String phone) {
            // Only users with custom info on their login record can contact sellers. `ACTION_DIAL`
            // opens the dialer with the number filled in and does not place the call.
            if (CommDateGlobal.getLoginResultInfo(WebActivity.this.context).custom_info != null) {
                if (phone != null && !phone.isEmpty() && !phone.equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
                }

            } else {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份！");
            }

        }

        /**
         * 购买方法
         */
        @JavascriptInterface
        public void OnBuy(String info) {
            // Requires custom info plus seller or buyer status 1. The earlier quote selection
            // (`skuname`, `skusn`) is cleared, then the product JSON is parsed and a fresh buy
            // sheet is built and shown on the UI thread.
            if (CommDateGlobal.getLoginResultInfo(WebActivity.this.context).custom_info != null) {
                if ((CommDateGlobal.sellerStatus==1 || CommDateGlobal.buyerStatus==1)) {
                    //清除已选产品
                    skuname= null;
                    skusn = null;
                    Gson gson = new Gson();
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gson.fromJson(info, AddInfoReportData.ProductListResult.ProductList.class);
                            initBuyOptionPicker(gson.fromJson(info, AddInfoReportData.ProductListResult.ProductList.class));
                            pvBuyOptions.show();
                        }
                    });

                } else {
                    AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份！");
                }
            } else {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份！");
            }

        }

        /**
         * 报价方法
         */
        @JavascriptInterface
        public void OnQuote(String info) {
            // Same checks as `OnBuy`. It clears the earlier product choice so a new quote must
            // pick again, then builds and shows the quote sheet for the demand parsed from the
            // JSON.
            if (CommDateGlobal.getLoginResultInfo(WebActivity.this.context).custom_info != null) {
                if ((CommDateGlobal.sellerStatus==1 || CommDateGlobal.buyerStatus==1)) {
                    //清除已选产品
                    skuname= null;
                    skusn = null;
                    Gson gson = new Gson();
                    AddInfoReportData.SuperMarketListResult mainResult = gson.fromJson(info, AddInfoReportData.SuperMarketListResult.class);
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initQuoteOptionPicker(gson.fromJson(info, AddInfoReportData.SuperMarketListResult.class));
                            pvQuoteOptions.show();
                        }
                    });
                } else {
                    AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份！");
                }
            } else {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份！");
            }

        }
        /**
         * 撤回方法
         */
        @JavascriptInterface
        public void OnCancel(String IsSuccess) {
            // Only the exact string `"1"` counts as success and closes the screen; null, empty or
            // any other value only shows a failure toast.
            if (IsSuccess != null && !IsSuccess.isEmpty() && IsSuccess.equals("1")) {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("操作成功！");
                finish();
            } else {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("操作失败！");
            }

        }

        //求购-提交审核，供应-提交审核
        @JavascriptInterface
        public void auditBuyerSuccess() {
            // Called by the page after a demand submission succeeds; it confirms and closes the
            // screen.
            AlertHelper.getInstance(WebActivity.this.context).showToast("提交审核成功！");
            finish();
        }
        //求购-提交审核，供应-提交审核
        @JavascriptInterface
        public void auditSellerSuccess() {
            // Same confirm-and-close behavior for the supply-side submission.
            AlertHelper.getInstance(WebActivity.this.context).showToast("提交审核成功！");
            finish();
        }

        /**
         * Posts the same `what` 1010 refresh message as the external-app navigation path before
         * closing, so listeners on that tag reload their data.
         */
        @JavascriptInterface
        public void closePage() {
            Message messages = new Message();
            messages.what = 1010;
            EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
            finish();
        }

        /**
         * 商城聊天事件
         * @param custom_id
         * @param skuname
         */
        @JavascriptInterface
        public void OnChat(String custom_id, String skuname) {
            //跳转聊天页面
            if (CommDateGlobal.getLoginResultInfo(WebActivity.this.context).custom_info != null) {

                // Chat needs custom info on the login record. The user's own id, turned into a
                // string, is compared with the page's `custom_id` to block a chat with oneself;
                // otherwise a private chat opens with `skuname` as the title. This `skuname`
                // parameter hides the field of the same name.
                if (("" + CommDateGlobal.getLoginResultInfo(WebActivity.this.context).custom_info.id).equals(custom_id))
                {
                    AlertHelper.getInstance(WebActivity.this.context).showCenterToast("不能对自己发起会话");
                }else{
                    RongIM.getInstance().startPrivateChat(WebActivity.this.context, "" + custom_id, skuname);
                }

            } else {
                AlertHelper.getInstance(WebActivity.this.context).showCenterToast("请先注册并审核身份");
            }

        }
    }
}
