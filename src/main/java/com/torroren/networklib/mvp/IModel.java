package com.torroren.networklib.mvp;

/**
 * A repository (the model layer of a presenter).
 */
public interface IModel {

    /**
     * Called when the presenter that holds this model is destroyed.
     */
    void onDestroy();
}
