/*
 * Finds each view the publish-requirement screen uses, starting from one root view, and stores it
 * in the matching field of a PublishRequirementActivity. It also clears those fields again when
 * unbind is called. The one-argument constructor passes the window's decor view to the
 * two-argument one, which does all the lookups. The stored target reference is the only state: it
 * is set at construction and nulled by the first unbind, so a second unbind throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class PublishRequirementActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind, and null after that, so it also records
	 * whether the bindings are still live.
	 */
	private PublishRequirementActivity target;

	@UiThread
	public PublishRequirementActivity_ViewBinding(PublishRequirementActivity target) {
		// Searches the whole window hierarchy, so each id is found only if the activity's layout
		// has already been inflated into its window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PublishRequirementActivity_ViewBinding(PublishRequirementActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
		// is absent or the view has another type. A layout change that drops or retypes any of
		// these ids therefore fails here, at bind time.
		target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
		target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
		// Despite their tv prefix, mTvName and mTvSpecial are bound as EditText, as are
		// mTvInputPrice and mTvMinimumScale below, so the layout must keep editable views for
		// these ids.
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
		target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
		target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
		target.mLlBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'mLlBaseLocation'", LinearLayout.class);
		target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
		target.mLlTvCategory = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'mLlTvCategory'", LinearLayout.class);
		target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
		target.mLlTvQuality = Utils.findRequiredViewAsType(source, R.id.ll_tv_quality, "field 'mLlTvQuality'", LinearLayout.class);
		target.mTvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'mTvUnits'", TextView.class);
		target.mLlTvUnits = Utils.findRequiredViewAsType(source, R.id.ll_tv_units, "field 'mLlTvUnits'", LinearLayout.class);
		target.mTvInputPrice = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'mTvInputPrice'", EditText.class);
		target.mDefaultUnit = Utils.findRequiredViewAsType(source, R.id.default_unit, "field 'mDefaultUnit'", TextView.class);
		target.mIvMapLocation = Utils.findRequiredViewAsType(source, R.id.iv_map_location, "field 'mIvMapLocation'", ImageView.class);
		target.mTvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'mTvSelectContact'", TextView.class);
		target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
		target.mTvMinimumScale = Utils.findRequiredViewAsType(source, R.id.tv_minimum_scale, "field 'mTvMinimumScale'", EditText.class);
		target.mMinimumScaleUnit = Utils.findRequiredViewAsType(source, R.id.minimum_scale_unit, "field 'mMinimumScaleUnit'", TextView.class);
		target.mTvReceivedAddress = Utils.findRequiredViewAsType(source, R.id.tv_received_address, "field 'mTvReceivedAddress'", TextView.class);
		target.mLlReceivedAddress = Utils.findRequiredViewAsType(source, R.id.ll_received_address, "field 'mLlReceivedAddress'", LinearLayout.class);
		target.mLlSelectContact = Utils.findRequiredViewAsType(source, R.id.ll_select_contact, "field 'mLlSelectContact'", LinearLayout.class);
		target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
		target.mLlIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'mLlIvHeader'", LinearLayout.class);
		// mAddSpecification, mIvIssueInput and mBbBt are PercentLinearLayout containers despite
		// their names, so the layout must keep that class for these ids.
		target.mAddSpecification = Utils.findRequiredViewAsType(source, R.id.add_specification, "field 'mAddSpecification'", PercentLinearLayout.class);
		target.mIvIssueInput = Utils.findRequiredViewAsType(source, R.id.iv_issue_input, "field 'mIvIssueInput'", PercentLinearLayout.class);
		target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
		target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
		// Each lookup depends only on source and its own id, so the lookups can be reordered or
		// removed one at a time without affecting the others.
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
	}

	/**
	 * The CallSuper annotation means a subclass that overrides unbind must call this method, or
	 * the fields below stay set.
	 */
	@Override
	@CallSuper
	public void unbind() {
		// Reads the target into a local first, so the field can be nulled before the views are
		// cleared while this method keeps its handle.
		PublishRequirementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the field releases the binding's reference to the activity, and it makes any
		// later unbind call fail at the check above.
		this.target = null;

		// After this point every bound field is null, so activity code that touches these views
		// after unbind gets a NullPointerException.
		target.mLlLineTop = null;
		target.mLlBarMenu = null;
		target.mTvName = null;
		target.mTvSpecial = null;
		target.mTvBaseLocation = null;
		target.mLlBaseLocation = null;
		target.mTvCategory = null;
		target.mLlTvCategory = null;
		target.mTvQuality = null;
		target.mLlTvQuality = null;
		target.mTvUnits = null;
		target.mLlTvUnits = null;
		target.mTvInputPrice = null;
		target.mDefaultUnit = null;
		target.mIvMapLocation = null;
		target.mTvSelectContact = null;
		target.mRvUploadImage = null;
		target.mTvMinimumScale = null;
		target.mMinimumScaleUnit = null;
		target.mTvReceivedAddress = null;
		target.mLlReceivedAddress = null;
		target.mLlSelectContact = null;
		target.mIvHeader = null;
		target.mLlIvHeader = null;
		target.mAddSpecification = null;
		target.mIvIssueInput = null;
		target.mTvPushBt = null;
		target.mBbBt = null;
		target.mScrollView = null;
	}
}
