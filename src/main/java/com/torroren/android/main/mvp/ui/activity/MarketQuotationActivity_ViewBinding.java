/*
 * Binds the twelve view fields of MarketQuotationActivity by id under a root view, casting each to
 * its field's type, and sets all twelve back to null on unbind. The quotation screen uses these
 * fields: the navigator bar, the city and pinlei filter rows with their text and cancel icons, an
 * update-time label, a title row, the market-type list and the refresh layout. Binding fails at
 * once if any id is missing from the layout or has an unexpected view type.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MarketQuotationActivity_ViewBinding implements Unbinder {
  private MarketQuotationActivity target;

  @UiThread
  public MarketQuotationActivity_ViewBinding(MarketQuotationActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketQuotationActivity_ViewBinding(MarketQuotationActivity target, View source) {
    this.target = target;

    // The field ll_line comes from the id ll_line_top; the field names and ids do not always
    // match.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_city_cancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'iv_city_cancel'", ImageView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tv_pinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tv_pinlei'", TextView.class);
    target.iv_pinlei_cancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'iv_pinlei_cancel'", ImageView.class);
    target.ll_pinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'll_pinlei'", LinearLayout.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    // rl_top_title_view is cast to LinearLayout, so the layout view with this id must be a
    // LinearLayout or a subclass of it.
    target.rl_top_title_view = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'rl_top_title_view'", LinearLayout.class);
    target.mRvMarketType = Utils.findRequiredViewAsType(source, R.id.rv_market_type, "field 'mRvMarketType'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketQuotationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.mLlBarMenu = null;
    target.tv_city = null;
    target.iv_city_cancel = null;
    target.ll_city = null;
    target.tv_pinlei = null;
    target.iv_pinlei_cancel = null;
    target.ll_pinlei = null;
    target.tv_update_time = null;
    target.rl_top_title_view = null;
    target.mRvMarketType = null;
    target.mRefreshLayout = null;
  }
}
