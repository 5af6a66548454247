package com.mirolio.sxsdk.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.ui.dialog.base.BaseDialog;

/**
 * The loading dialog: a spinner with a line of text, the same look as SxUtils.showMyProgressDialog
 * (layout common_loading, style common_progressloading_dialog).
 */
public class ProgressDialog extends BaseDialog {

    private final TextView descView;

    public ProgressDialog(Context context) {
        super(context, R.style.common_progressloading_dialog);
        // Inflated without a parent because setContentView gives it the dialog's window as parent.
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading, null);
        descView = (TextView) view.findViewById(R.id.tv_dialog_text);
        dialog.setContentView(view);
    }

    /**
     * Returns this so setting the text chains with the other setup calls.
     */
    public ProgressDialog setDesc(String desc) {
        descView.setText(desc);
        return this;
    }
}
