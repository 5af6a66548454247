/*
 * Looks up fifteen views by resource id in a view hierarchy, casts each to its expected type and
 * stores it in a field of a RecentlyBrowsedActivity, then sets those fields back to null on
 * unbind. The one-argument constructor takes the activity window's decor view as the search root
 * and passes it to the two-argument constructor, which does every lookup. Unbind works once only:
 * after the first call the stored target is null, so a second call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class RecentlyBrowsedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here is how a repeated unbind is
   * detected.
   */
  private RecentlyBrowsedActivity target;

  @UiThread
  public RecentlyBrowsedActivity_ViewBinding(RecentlyBrowsedActivity target) {
    // The decor view is the window's root, so the lookups search the whole window; the activity's
    // content must already be set, or the required views are missing and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyBrowsedActivity_ViewBinding(RecentlyBrowsedActivity target, View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType throws if the id is absent or the
    // view has another type, and its message names the field from the given description string.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
    target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
    target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
    target.mLlTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'mLlTopSort'", PercentLinearLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable, so its fields can still be cleared after
    // this.target is reset to null.
    RecentlyBrowsedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references into the view tree, so these fields
    // must not be used after unbind.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mTvCity = null;
    target.mIvCityCancel = null;
    target.mLlCity = null;
    target.mTvPinlei = null;
    target.mIvPinleiCancel = null;
    target.mLlPinlei = null;
    target.mLlTopSort = null;
    target.mRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
