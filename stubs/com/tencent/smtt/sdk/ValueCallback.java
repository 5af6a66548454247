// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): written from this project's
// callers. It hands on to android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
