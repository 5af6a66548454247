// Stand-in for the LoadSir library (com.kingja.loadsir): written from this project's callers.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One load state (loading, empty, error ...): a layout shown over the registered view.
 */
public abstract class Callback {

    /** Tells the screen that the user tapped a state view and wants the data again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Layout resource of this state. */
    protected abstract int onCreateView();

    /** Inflates this state's layout into the load container. */
    public final View inflateView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(onCreateView(), container, false);
    }
}
