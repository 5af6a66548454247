// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): written from this project's
// callers. It hands on to android.webkit.
package com.tencent.smtt.sdk;

/** The settings of one web view, handed on to its android.webkit.WebSettings. */
public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    /** android.webkit has run no plugins since API 18, so there is nothing to switch. */
    public void setPluginsEnabled(boolean enabled) {
    }

    /** android.webkit dropped the application cache in API 33, so there is nothing to switch. */
    public void setAppCacheEnabled(boolean enabled) {
    }
}
