package com.torroren.networklib.mvp;

import android.support.annotation.NonNull;

/**
 * A screen that a presenter reports to: loading state, short messages, and the replies that
 * arrive as {@link Message}s.
 */
public interface IView {

    /**
     * Called by the presenter around a request. The results arrive through handleMessage.
     */
    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    /**
     * Receives a reply on the main thread; {@code what}, {@code arg1}, {@code obj}... say what it is.
     */
    void handleMessage(@NonNull Message message);
}
