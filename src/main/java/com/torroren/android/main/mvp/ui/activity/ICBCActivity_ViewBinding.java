/*
 * Binds the activity's form views to its fields by looking each id up under a root view, and
 * clears those fields on unbind. The one-argument constructor uses the window's decor view as that
 * root. The two-argument constructor fills every field in one pass. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class ICBCActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private ICBCActivity target;

  @UiThread
  public ICBCActivity_ViewBinding(ICBCActivity target) {
    // Delegates with the decor view, so every id below is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCActivity_ViewBinding(ICBCActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // The quoted field name is only used in that error message, so a layout mismatch fails here at
    // bind time.
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", EditText.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", EditText.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", EditText.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.llBankType = Utils.findRequiredViewAsType(source, R.id.ll_bank_type, "field 'llBankType'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tvOpenBank'", TextView.class);
    target.llOpenBank = Utils.findRequiredViewAsType(source, R.id.ll_open_bank, "field 'llOpenBank'", LinearLayout.class);
    target.llParentOpenBank = Utils.findRequiredViewAsType(source, R.id.ll_parent_open_bank, "field 'llParentOpenBank'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and then nulls the field, so a second unbind call hits the
    // null check and throws instead of clearing twice.
    ICBCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no view references after
    // unbind.
    target.ll_line_top = null;
    target.llBarMenu = null;
    target.tvPhoneNumber = null;
    target.tvMerchantName = null;
    target.tvAccountName = null;
    target.tvAccountNumber = null;
    target.tvBankType = null;
    target.llBankType = null;
    target.scrollView = null;
    target.btnCommit = null;
    target.tvOpenBank = null;
    target.llOpenBank = null;
    target.llParentOpenBank = null;
  }
}
