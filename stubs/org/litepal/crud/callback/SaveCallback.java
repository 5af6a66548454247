// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal.crud.callback;

/** Told on the main thread when an asynchronous save is done. */
public interface SaveCallback {
    void onFinish(boolean success);
}
