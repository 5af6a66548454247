package com.torroren.networklib.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the model and the subscriptions of the running requests, and
 * disposes them when the screen goes away.
 */
public class BasePresenter<M extends IModel> implements IPresenter {

    protected M mModel;

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model) {
        this.mModel = model;
    }

    /**
     * Keeps the subscription so that {@link #onDestroy()} cancels it.
     */
    public void addDispose(Disposable disposable) {
        // Created on first use, so a presenter that starts no requests holds none.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // Cancels every kept subscription at once.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        // The model may be null when the subclass passed none.
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }
}
