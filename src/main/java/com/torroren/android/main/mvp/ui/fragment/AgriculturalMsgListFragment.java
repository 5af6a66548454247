/*
 * Fragment that shows a messages web page in an X5WebView under a navigation bar, with
 * pull-to-refresh and back navigation. initView inflates the layout once and reuses the cached
 * view on later calls. initData configures the web view, builds the URL from WebConstant, and
 * loads it. Any baseParam placeholder in the URL is replaced by a query string carrying the access
 * token and the current custom id. The refresh listener reloads that same URL. onResume sizes a
 * top spacer to the status bar height. No presenter is created, and most IView callbacks do
 * nothing.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.PaxWebChromeClient;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.widget.X5WebView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgriculturalMsgListFragment extends BaseFragment<ProductMenuPresenter> implements  IView{
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.webview)
    X5WebView mWebView;
    PaxWebChromeClient chromeClient;
    Context context;
    String url;
    /**
     * Inflated layout cached across initView calls so the fragment keeps one view and one web
     * page.
     */
    View view;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view may still be attached to an earlier container; Android refuses to add
            // a view that already has a parent, so it is detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_regulator_msg_type, container, false);
            }
            context=getActivity();
        } catch (InflateException e) { }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context=getActivity();
        url= WebConstant.regulatornewsindexUrl;
        mLlBarMenu.getLeftImageView().setVisibility(View.VISIBLE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginsEnabled(true);              //设置允许使用插件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Every link is loaded back into this same WebView, and returning true tells the view that
        // the host has handled the navigation.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", " url:" + url);
                view.loadUrl(url);
                return true;
            }
        });
        // Page scripts can reach the AndroidJs object under the name "AndroidJs"; only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new AndroidJs(getActivity()), "AndroidJs");
        chromeClient = new PaxWebChromeClient(getActivity());
        mWebView.setWebChromeClient(chromeClient);


        mLlBarMenu.setMidText("消息");
        if (!ComCheckhelper.isNullOrEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
            // The placeholder is swapped for the query string built in getURlParm, and the result
            // is kept in url so refresh reloads the same address.
            if (url.contains(WebConstant.baseParam)){
                String parm=getURlParm();
                url=url.replace(WebConstant.baseParam,parm);
            }
        mWebView.loadUrl(url);

    }
    /**
     * Builds "?access_token=<token>&current_custom_id=<id>"; the id part is left empty when the
     * login result has no custom_info.
     */
    public String getURlParm() {
        return "?access_token=" + CommDateGlobal.getToaken(SgyApplication.getInstance().getContext())+"&current_custom_id="+( CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info!=null?CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info.id:"");
    }
    /**
     * JavaScript bridge for the page; OnChat only logs the string it receives.
     */
    public class AndroidJs {

        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;

        }

        @JavascriptInterface
        public void OnChat(String object) {
            Log.d("123", "JSHook.JavaMethod() called! + " + object);
        }
    }

    @Override
    public void initListener() {
        // Reloads the stored URL and ends the refresh indicator straight away, without waiting for
        // the page to finish loading.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mWebView.loadUrl(url);
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back only within the web view's own history; on the first page the button
                // does nothing.
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled.
        switch (message.what){

        }
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Returns null, so this fragment runs with no presenter.
        return null;
    }

    @Override
    public void setData(Object data) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The spacer height is 0 before KitKat and the status bar height from then on, so content
        // sits below the status bar only on versions that take that space.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(getActivity())));
        }
    }
    /**
     * Looks up the framework dimension "status_bar_height" by name and returns its size in pixels,
     * relying on the platform to define it.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
