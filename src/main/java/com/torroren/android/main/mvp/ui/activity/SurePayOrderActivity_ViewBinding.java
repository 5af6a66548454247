/*
 * Binds the nine view fields of `SurePayOrderActivity` to views looked up by id under a root view,
 * which is the window's decor view by default, and clears them again in `unbind`.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;

public class SurePayOrderActivity_ViewBinding implements Unbinder {
  private SurePayOrderActivity target;

  @UiThread
  public SurePayOrderActivity_ViewBinding(SurePayOrderActivity target) {
    // Uses the decor view, so the activity's layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurePayOrderActivity_ViewBinding(SurePayOrderActivity target, View source) {
    this.target = target;

      // `findRequiredViewAsType` throws when the id is missing or the view has another type; the
      // quoted field name goes into that error message.
      target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", EditText.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", RelativeLayout.class);
    target.ll_zhifub = Utils.findRequiredViewAsType(source, R.id.ll_zhifub, "field 'll_zhifub'", SuperTextView.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", SuperTextView.class);
    target.ll_xianjin = Utils.findRequiredViewAsType(source, R.id.ll_xianjin, "field 'll_xianjin'", SuperTextView.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurePayOrderActivity target = this.target;
    // Unbinding works once: the target is cleared first, so a second call throws
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.ll_barMenu = null;
    target.btnPay = null;
    target.tv_amount = null;
    target.tv_company = null;
    target.ll_pay = null;
    target.ll_zhifub = null;
    target.ll_weixin = null;
    target.ll_xianjin = null;
    target.ll_bank = null;
  }
}
