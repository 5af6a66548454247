/*
 * Wires twenty-two views of the purchase detail layout into fields of a PurchaseDetailActivity and
 * clears them again through ButterKnife's Unbinder interface. The two-argument constructor does
 * all lookups against a given root view, and the one-argument form supplies the window's decor
 * view as that root. unbind() nulls exactly the fields the constructor set, and a binding instance
 * can be unbound only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); its null value afterwards is what marks the binding as
   * already cleared.
   */
  private PurchaseDetailActivity target;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // The decor view covers the whole window, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
    // Saved for unbind(); the lookups below write straight into the activity's fields, not into
    // this object.
    this.target = target;

    // Field names and IDs differ here: ll_line is read from ll_line_top, and scrollView below is
    // read from scrollView_container. Search by the ID when editing the layout.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    // The banner must be declared in the layout as an MZBannerView, or the cast fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // A missing ID or a wrong widget type makes findRequiredViewAsType throw IllegalStateException
    // naming the quoted field. That ends the constructor, leaving earlier fields set and later
    // ones untouched.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDing = Utils.findRequiredViewAsType(source, R.id.tv_ding, "field 'tvDing'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvIdText = Utils.findRequiredViewAsType(source, R.id.tv_id_text, "field 'tvIdText'", TextView.class);
    target.llTextView = Utils.findRequiredViewAsType(source, R.id.ll_text_view, "field 'llTextView'", PercentLinearLayout.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvBaseLoc = Utils.findRequiredViewAsType(source, R.id.tv_base_loc, "field 'tvBaseLoc'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_container, "field 'scrollView'", NestedScrollView.class);
    target.ivIsFollow = Utils.findRequiredViewAsType(source, R.id.iv_isFollow, "field 'ivIsFollow'", ImageView.class);
    target.tFocusText = Utils.findRequiredViewAsType(source, R.id.t_focus_text, "field 'tFocusText'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // btnQuote is the only Button bound in this class; the focus, phone and chat rows above are
    // bound only as LinearLayouts.
    target.btnQuote = Utils.findRequiredViewAsType(source, R.id.btn_quote, "field 'btnQuote'", Button.class);
    target.llBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'llBottomFunction'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // The stored target is the bound/unbound flag: null means unbind() already ran, so a repeat
    // call throws instead of doing the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-two view fields so the activity no longer holds the views. This list must
    // stay in step with the constructor's assignments.
    target.ll_line = null;
    target.llBarMenu = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvDing = null;
    target.tvContent = null;
    target.tvIdText = null;
    target.llTextView = null;
    target.tvQuality = null;
    target.tvBaseLoc = null;
    target.tvReceivingAddress = null;
    target.tvDesc = null;
    target.scrollView = null;
    target.ivIsFollow = null;
    target.tFocusText = null;
    target.llFocus = null;
    target.llPhone = null;
    target.llChat = null;
    target.llContainer = null;
    target.btnQuote = null;
    target.llBottomFunction = null;
  }
}
