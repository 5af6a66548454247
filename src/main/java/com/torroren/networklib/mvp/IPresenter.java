package com.torroren.networklib.mvp;

/**
 * A presenter that its screen destroys together with itself.
 */
public interface IPresenter {

    /**
     * Called when the owning screen is destroyed; releases the requests still running.
     */
    void onDestroy();
}
