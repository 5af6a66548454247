/*
 * Connects the four view fields of GuidePageActivity to their views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or the view has another type.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
    private GuidePageActivity target;

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
        this.target = target;

        target.layout_dotView = Utils.findRequiredViewAsType(source, R.id.layout_dotView, "field 'layout_dotView'", LinearLayout.class);
        target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
        target.ty = Utils.findRequiredViewAsType(source, R.id.btn_gp_ty, "field 'ty'", Button.class);
        target.iv_jump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'iv_jump'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePageActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.layout_dotView = null;
        target.vp_guide = null;
        target.ty = null;
        target.iv_jump = null;
    }
}
