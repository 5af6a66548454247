package com.torroren.android.app.callback;

import com.kingja.loadsir.callback.Callback;
import com.torroren.android.R;

/**
 * LoadSir state that shows layout_loading while a list is being fetched.
 */
public class LoadingCallback extends Callback {

    /**
     * LoadSir inflates this layout when the loading state is shown. No views are bound here.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
