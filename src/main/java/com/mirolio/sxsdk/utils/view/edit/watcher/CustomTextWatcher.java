package com.mirolio.sxsdk.utils.view.edit.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only need the field's new text: it is handed to
 * onTextChanged(String) after every change.
 */
public abstract class CustomTextWatcher implements TextWatcher {

    public abstract void onTextChanged(String newText);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s.toString());
    }
}
