/*
 * A comment-entry dialog whose views ButterKnife binds only in onCreate, so the bound fields stay
 * null until the dialog is first created. The location can be set before or after that:
 * setLocation stores it and redraws only once the views exist, and onCreate draws whatever was
 * stored. The delete button and the commit button read the same location field, so a deleted
 * location reaches the listener as null.
 */
package com.torroren.android.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroren.android.R;

/**
 * A dialog to write a comment: the text, an optional location line (removable with its delete
 * button) and an "anonymous" check box; "发布" hands text, location and the box to the listener
 * and closes the dialog. An empty comment is not sent.
 */
public class CreateInOutDialog extends Dialog {

    public interface OnCommitListener {
        void onCommit(String comment, String location, boolean anonymous);
    }

    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ib_delete)
    ImageButton ib_delete;
    @BindView(R.id.cb_anonymous)
    CheckBox cb_anonymous;

    private OnCommitListener onCommitListener;
    private String location;

    public CreateInOutDialog(Context context) {
        super(context);
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    /**
     * The location shown under the text; null or empty hides the line.
     */
    public void setLocation(String location) {
        this.location = location;
        // tv_location is still null before onCreate has bound the views; in that case the stored
        // value is drawn later by onCreate.
        if (tv_location != null) {
            showLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_in_out);
        // This must follow setContentView, since ButterKnife finds the views in the content just
        // set. showLocation comes after it because it needs the bound fields.
        ButterKnife.bind(this);
        showLocation();
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location = null;
                showLocation();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and sets the error,
                // while a text such as "  ok " is sent as "ok".
                String comment = et_comment.getText().toString().trim();
                if (comment.isEmpty()) {
                    et_comment.setError("请输入内容");
                    return;
                }
                if (onCommitListener != null) {
                    onCommitListener.onCommit(comment, location, cb_anonymous.isChecked());
                }
                // The dialog is dismissed even when no listener is set, and the text is then
                // dropped.
                dismiss();
            }
        });
    }

    private void showLocation() {
        // TextUtils.isEmpty is true for both null and the empty string, so a deleted or never-set
        // location hides the text, the delete button and the divider together.
        boolean show = !TextUtils.isEmpty(location);
        tv_location.setText(show ? location : "");
        tv_location.setVisibility(show ? View.VISIBLE : View.GONE);
        ib_delete.setVisibility(show ? View.VISIBLE : View.GONE);
        view_line.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
