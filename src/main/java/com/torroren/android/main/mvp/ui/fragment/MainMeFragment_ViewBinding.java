/*
 * Binds the views of a "me" screen layout to fields of MainMeFragment and later clears those
 * fields again. The constructor looks up every view by its resource id inside the inflated root
 * view and stores it, cast to the expected type, in the matching field of the fragment. unbind()
 * reverses this by nulling the same fields, so the fragment stops holding the view hierarchy. The
 * one shared piece of state is the stored target: the constructor sets it, and unbind() consumes
 * it. A second unbind() call is rejected.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentFrameLayout;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps the returned instance and calls unbind()
 * once when the fragment's views are torn down.
 */
public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null from construction until the first
   * unbind(), and that call uses it to detect a repeated unbind.
   */
  private MainMeFragment target;

  /**
   * Must be called on the UI thread with the root view that contains every id below. The target is
   * stored before any lookup. If one lookup throws, the fields assigned before it remain set and
   * the binding is never completed.
   */
  @UiThread
  public MainMeFragment_ViewBinding(MainMeFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches the source tree for the id and casts the result to
    // the given class. It throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted field description is used in that exception's message.
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'ivHeadimg'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvIdentityName = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'tvIdentityName'", TextView.class);
    target.ivArrowD0 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_d0, "field 'ivArrowD0'", ImageView.class);
    target.llChangeIdentity = Utils.findRequiredViewAsType(source, R.id.ll_change_identity, "field 'llChangeIdentity'", LinearLayout.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rl_tel, "field 'rlTel'", PercentRelativeLayout.class);
    target.tvBePurchaser = Utils.findRequiredViewAsType(source, R.id.tv_be_purchaser, "field 'tvBePurchaser'", TextView.class);
    target.tvBeRegulator = Utils.findRequiredViewAsType(source, R.id.tv_be_regulator, "field 'tvBeRegulator'", TextView.class);
    target.tvBeSupplier = Utils.findRequiredViewAsType(source, R.id.tv_be_supplier, "field 'tvBeSupplier'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount, "field 'tvOrderTotalAmount'", TextView.class);
    target.llViewOrderAmoney = Utils.findRequiredViewAsType(source, R.id.ll_view_order_amoney, "field 'llViewOrderAmoney'", PercentRelativeLayout.class);
    target.tvSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_supplier_count, "field 'tvSupplierCount'", TextView.class);
    target.tvSupplierTitle = Utils.findRequiredViewAsType(source, R.id.tv_supplier_title, "field 'tvSupplierTitle'", TextView.class);
    target.llViewSupplier = Utils.findRequiredViewAsType(source, R.id.ll_view_supplier, "field 'llViewSupplier'", PercentRelativeLayout.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.llViewProduct = Utils.findRequiredViewAsType(source, R.id.ll_view_product, "field 'llViewProduct'", PercentRelativeLayout.class);
    target.tvLogisticsCount = Utils.findRequiredViewAsType(source, R.id.tv_logistics_count, "field 'tvLogisticsCount'", TextView.class);
    target.llLogisticsCount = Utils.findRequiredViewAsType(source, R.id.ll_logistics_count, "field 'llLogisticsCount'", PercentRelativeLayout.class);
    target.llTotaldata = Utils.findRequiredViewAsType(source, R.id.ll_totaldata, "field 'llTotaldata'", PercentLinearLayout.class);
    target.rvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'rvUserInfo'", PercentRelativeLayout.class);
    target.rlHeadTop = Utils.findRequiredViewAsType(source, R.id.rl_head_top, "field 'rlHeadTop'", PercentFrameLayout.class);
    // This field is bound with ImageView as the cast type despite its text-style name. Its
    // declaration in the fragment must accept an ImageView, and the layout's view with this id
    // must be one.
    target.tvOrderTotalAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount1, "field 'tvOrderTotalAmount1'", ImageView.class);
    target.tvPayTypeV = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_v, "field 'tvPayTypeV'", TextView.class);
    target.llViewOrderSure = Utils.findRequiredViewAsType(source, R.id.ll_view_order_sure, "field 'llViewOrderSure'", PercentRelativeLayout.class);
    // Like tvOrderTotalAmount1 above, this tv-named field is cast to ImageView. The same holds for
    // tvOrderTotalCount and tvReceiveCount further down.
    target.tvNofinishCount = Utils.findRequiredViewAsType(source, R.id.tv_nofinish_count, "field 'tvNofinishCount'", ImageView.class);
    target.tvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'tvFinishTitle'", TextView.class);
    target.llViewOrderFinish = Utils.findRequiredViewAsType(source, R.id.ll_view_order_finish, "field 'llViewOrderFinish'", PercentRelativeLayout.class);
    target.tvOrderTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count, "field 'tvOrderTotalCount'", ImageView.class);
    target.tvOrderTotalCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count_title, "field 'tvOrderTotalCountTitle'", TextView.class);
    target.llViewOrderDevidy = Utils.findRequiredViewAsType(source, R.id.ll_view_order_devidy, "field 'llViewOrderDevidy'", PercentRelativeLayout.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'tvReceiveCount'", ImageView.class);
    target.tvReceiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_title, "field 'tvReceiveTitle'", TextView.class);
    target.llViewRecept = Utils.findRequiredViewAsType(source, R.id.ll_view_recept, "field 'llViewRecept'", PercentRelativeLayout.class);
    target.llOrderFunction = Utils.findRequiredViewAsType(source, R.id.ll_order_function, "field 'llOrderFunction'", PercentLinearLayout.class);
    // The RecyclerView is only located here. No adapter or layout manager is attached, so the
    // fragment has to configure it after binding.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The six settings-style rows from here down are cast to SuperTextView. They include
    // ll_advice, whose field name uses an underscore unlike the others, and the reflective message
    // quotes it exactly as declared.
    target.llTodoList = Utils.findRequiredViewAsType(source, R.id.ll_todo_list, "field 'llTodoList'", SuperTextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", SuperTextView.class);
    target.llSoftware = Utils.findRequiredViewAsType(source, R.id.ll_software, "field 'llSoftware'", SuperTextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", SuperTextView.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", SuperTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'llHomemeMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the instance field can be cleared before the
    // per-field nulling starts.
    MainMeFragment target = this.target;
    // A null target means unbind() already ran, so a repeated call fails fast here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes any later unbind() hit the check above, even
    // if nulling a field below were to fail.
    this.target = null;

    // Every field assigned in the constructor is set back to null in the same order. A field added
    // to the constructor without a matching line here would keep its view reachable after unbind.
    target.llBarMenu = null;
    target.ivHeadimg = null;
    target.tvUserName = null;
    target.tvIdentityName = null;
    target.ivArrowD0 = null;
    target.llChangeIdentity = null;
    target.ivTel = null;
    target.tvTel = null;
    target.rlTel = null;
    target.tvBePurchaser = null;
    target.tvBeRegulator = null;
    target.tvBeSupplier = null;
    target.linearLayout = null;
    target.tvOrderTotalAmount = null;
    target.llViewOrderAmoney = null;
    target.tvSupplierCount = null;
    target.tvSupplierTitle = null;
    target.llViewSupplier = null;
    target.tvProductCount = null;
    target.tvProductTitle = null;
    target.llViewProduct = null;
    target.tvLogisticsCount = null;
    target.llLogisticsCount = null;
    target.llTotaldata = null;
    target.rvUserInfo = null;
    target.rlHeadTop = null;
    target.tvOrderTotalAmount1 = null;
    target.tvPayTypeV = null;
    target.llViewOrderSure = null;
    target.tvNofinishCount = null;
    target.tvFinishTitle = null;
    target.llViewOrderFinish = null;
    target.tvOrderTotalCount = null;
    target.tvOrderTotalCountTitle = null;
    target.llViewOrderDevidy = null;
    target.tvReceiveCount = null;
    target.tvReceiveTitle = null;
    target.llViewRecept = null;
    target.llOrderFunction = null;
    target.rvContent = null;
    target.llTodoList = null;
    target.llSetting = null;
    target.llSoftware = null;
    target.llShare = null;
    target.ll_advice = null;
    target.llVersion = null;
    target.refreshLayout = null;
    // This is the last field bound in the constructor. After this assignment the fragment holds no
    // view reference from this binding, and the binding itself no longer references the fragment.
    target.llHomemeMain = null;
  }
}
