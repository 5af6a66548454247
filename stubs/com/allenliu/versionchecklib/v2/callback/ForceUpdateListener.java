// Stand-in for the AllenVersionChecker library (com.allenliu.versionchecklib.v2.callback): written from this project's callers.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down an update that the app says is required. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
