/*
 * LoadSir state whose view is inflated from the error layout.
 */
package com.torroren.android.app.callback;

import com.kingja.loadsir.callback.Callback;
import com.torroren.android.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

}
