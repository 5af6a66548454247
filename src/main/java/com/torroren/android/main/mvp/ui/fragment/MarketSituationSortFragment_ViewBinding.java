/*
 * Connects MarketSituationSortFragment's @BindView fields to views in an inflated layout and
 * clears them again. The constructor finds each id in source and casts it to the field's type.
 * unbind nulls the same eight fields, so the fragment keeps no views once its view is gone.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MarketSituationSortFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MarketSituationSortFragment target;

  /**
   * source is the fragment's inflated root, and the lookups must run on the UI thread.
   */
  @UiThread
  public MarketSituationSortFragment_ViewBinding(MarketSituationSortFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type.
    target.mCvPmPaper = Utils.findRequiredViewAsType(source, R.id.cv_pmPaper, "field 'mCvPmPaper'", CustomViewPaper.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SegmentControl.class);
    target.mRlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'mRlTopTitleView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSituationSortFragment target = this.target;
    // A second unbind call ends here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvPmPaper = null;
    target.top_line = null;
    target.mLlBarMenu = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mPmTabLayout = null;
    target.mSwitchButton = null;
    target.mRlTopTitleView = null;
  }
}
