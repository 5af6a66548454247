// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler): written from this project's callers.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Told about every error that reaches an ErrorHandleSubscriber. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
