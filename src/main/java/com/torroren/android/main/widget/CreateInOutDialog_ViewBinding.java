/*
 * Butter Knife binding that fills the view fields of a CreateInOutDialog from its layout and
 * clears them again on unbind. The fields are usable only after binding, and unbind may run just
 * once, because a second call finds no target and throws.
 */
package com.torroren.android.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class CreateInOutDialog_ViewBinding implements Unbinder {
    private CreateInOutDialog target;

    @UiThread
    public CreateInOutDialog_ViewBinding(CreateInOutDialog target) {
        // Looks views up under the dialog window's decor view, so the dialog's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInOutDialog_ViewBinding(CreateInOutDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted
        // string names the field in that error.
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.ib_delete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ib_delete'", ImageButton.class);
        target.cb_anonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cb_anonymous'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateInOutDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the check above.
        this.target = null;

        target.tv_commit = null;
        target.et_comment = null;
        target.tv_location = null;
        target.view_line = null;
        target.ib_delete = null;
        target.cb_anonymous = null;
    }
}
