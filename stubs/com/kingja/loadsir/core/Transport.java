// Stand-in for the LoadSir library (com.kingja.loadsir): written from this project's callers.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Lets the screen fill in a state's view each time that state is shown. */
public interface Transport {
    void order(Context context, View view);
}
