// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): written from this project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the caller's own picker layout (setLayoutRes) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
