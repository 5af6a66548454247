/*
 * Shows a paged list of entries of the kind chosen by the "Type" extra, lets the user pick one,
 * and returns it to the caller as JSON. initData reads the type, sets the title, wraps the refresh
 * layout with load and empty pages, builds the adapter and asks for page 1. Pull-to-refresh resets
 * pageNo to 1 and load-more advances it. Each reply comes back through handleMessage, which
 * replaces or extends mDatas. pageNo and mDatas are shared between the request side and the reply
 * side, so a reply is read against whatever pageNo the last request sent.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.HelpPoorData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//贫困户 选择列表
public class SelectPoorActivity extends BaseActivity<ProductMenuPresenter> implements IView {
	//下拉刷新
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.mRvmyProductList)
	RecyclerView mRvmyProductList;
	//加载页
	private LoadService loadOrderService;
	/**
	 * Set at the start of initData and then used by the adapter and presenter calls, so initData
	 * must assign it before initAdpater or getPoorList run.
	 */
	Context context;
	@BindView(R.id.ll_barMenu)
	CustomNavigatorBar llBarMenu;
	@BindView(R.id.ll_product_main)
	PercentLinearLayout llProductMain;
	@BindView(R.id.ll_line_top)
	PercentLinearLayout mLlLineTop;
	@BindView(R.id.ll_info_layout)
	RelativeLayout llInfoLayout;
	/**
	 * Filled only when the empty page is first shown, by the transport set up in initLoading.
	 */
	TextView mTvEmpty;
	/**
	 * Built over mDatas itself, so rows change only when mDatas is changed in place and a notify
	 * call follows.
	 */
	CommonAdapter mPoorAdapter;
	/**
	 * One-based page index sent with each request; load-more raises it before asking, and an empty
	 * later page lowers it back.
	 */
	int pageNo = 1;
	/**
	 * Shared by reference with mPoorAdapter; reassigning it instead of clearing it would leave the
	 * adapter showing the old list.
	 */
	private List<HelpPoorData.PoorListData> mDatas = new ArrayList<>();
	/**
	 * Raw "Type" intent extra; it picks the title and is sent as search.type.
	 */
	String type;

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {
		// Both finish calls run whichever gesture started the request, so one reply ends either a
		// refresh or a load-more animation.
		if (mRefreshLayout != null) {
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadmore();
		}
	}

	@Override
	public void showMessage(String message) {
		AlertHelper.getInstance(this).showCenterToast(message);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1://贫困户信息
				List<HelpPoorData.PoorListData> info = (List<HelpPoorData.PoorListData>) message.obj;
				// A null list and an empty list are both treated as "no rows".
				if (info != null && !info.isEmpty() ) {
					if(loadOrderService != null) loadOrderService.showSuccess();
					// Page 1 means a fresh load or a refresh, so earlier pages are dropped before
					// the new rows are added.
					if (pageNo == 1) {
						mDatas.clear();
					}
					// With 10 rows already shown and a 10-row page 2 reply, preEndIndex is 10 and
					// rows 10 to 19 are announced as inserted.
					int preEndIndex = mDatas.size();
					mDatas.addAll(info);
					if (pageNo == 1) {
						// A full notify is used here because the clear above may have removed rows
						// that a range insert would not report.
						mPoorAdapter.notifyDataSetChanged();
					} else {
						mPoorAdapter.notifyItemRangeInserted(preEndIndex, info.size());
					}
				}else {
					//没有更多数据显示
					if (pageNo == 1) {
						// An empty first page swaps the list for the empty page.
						if(loadOrderService != null)  loadOrderService.showCallback(EmptyCallback.class);
					} else if(pageNo > 1){
						// Stepping back undoes the increment from onLoadmore: if page 3 comes back
						// empty, pageNo returns to 2 and the next load-more asks for page 3 again.
						pageNo--;
					}
				}
				break;
		}
	}

	/**
	 * 返回布局资源
	 */
	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_select_product_pop;
	}

	/**
	 * 初始化控件的值的方法
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		this.context = this;
		ConfigSystemBarUtils.statuInScreen(this);
		// When the extra is absent, type is null; the equals check then fails and the second title
		// is used.
		type = getIntent().getStringExtra("Type");
		if("1".equals(type)){
			llBarMenu.setMidText("选择贫困户");
		}else {
			llBarMenu.setMidText("选择贫困企业");
		}
		// The load service must wrap mRefreshLayout and the adapter must exist before the first
		// request, because the reply shows pages and notifies the adapter.
		initLoading();
		initAdpater();
		getPoorList();
	}

	/**
	 * 绑定所有点击事件的方法
	 */
	@Override
	public void initListener() {
		//返回
		llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				finish();
			}
		});

		//下拉刷新
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Resetting to 1 makes handleMessage clear the old rows when the reply arrives.
				pageNo = 1;
				getPoorList();
			}
		});
		//上加载更多
		mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// The page is advanced before the request is sent; handleMessage steps it back if
				// that page is empty.
				pageNo++;
				getPoorList();
			}
		});

	}

	void initAdpater(){
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
		mRvmyProductList.setLayoutManager(mLayoutManager);
		mRvmyProductList.setNestedScrollingEnabled(false);

		mPoorAdapter = new CommonAdapter<HelpPoorData.PoorListData>(context,R.layout.layout_select_poor_item,mDatas) {
			@Override
			protected void convert(ViewHolder holder, HelpPoorData.PoorListData info, int position) {
				holder.setText(R.id.tv_poor_name, ComCheckhelper.isNullOrEmptyToStr(info.name));//名称
				holder.setText(R.id.tv_poor_mobile, ComCheckhelper.isNullOrEmptyToStr(info.content));//手机号
				holder.getView(R.id.ll_item_View).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						// The tapped row is serialized to JSON under "info" and returned with
						// result code 1007 before the screen closes.
						intent.putExtra("info",ComCheckhelper.getObjectToJson(info));
						setResult(1007,intent);
						finish();
					}
				});
			}
		};
		mRvmyProductList.setAdapter(mPoorAdapter);
	}


	/**
	 * Asks for 10 rows of the current pageNo and type; the presenter answers through a Message
	 * tied to this view, which lands in handleMessage.
	 */
	private void getPoorList() {
		HelpPoorData.PoorListSearch search = new HelpPoorData.PoorListSearch();
		search.type = type;
		search.page = pageNo;
		search.limit = 10;
		mPresenter.getPoorList(context, Message.obtain(this), search);
	}

	//意外加载
	void initLoading() {
		//初始化缺省图
		loadOrderService = null;
		if (loadOrderService == null) {
			// Wraps mRefreshLayout in the load-page service; retrying from a callback page shows
			// the loading page and asks again for the current pageNo.
			loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
				@Override
				public void onReload(View v) {
					loadOrderService.showCallback(LoadingCallback.class);
					getPoorList();
				}
			}).setCallBack(EmptyCallback.class, new Transport() {
				@Override
				public void order(Context context, View view) {
					// Runs when the empty page is shown; the message text depends on the
					// product-list permission check.
					mTvEmpty = (TextView)view.findViewById(R.id.tv_empty);
					String text = "没有 <font color='#ff8a00'>产品</font> 信息!";
					//权限
					if(!CommDateGlobal.isPermissionByName(context,PermissionConfig.goodsPermissionArr[1])){
						text = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
					}
					CharSequence charSequence;
					// From API 24 the flagged overload of fromHtml is used; older versions only
					// have the single-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						charSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
					} else {
						charSequence = Html.fromHtml(text);
					}
					mTvEmpty.setText(charSequence);
				}
			});
		}
	}

	/**
	 * 赋值Presenter
	 */
	@Override
	public ProductMenuPresenter obtainPresenter() {
		return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
	}

	/**
	 * 设置顶部状态栏占位的高度
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume and sizes the top spacer to the status bar height, or to 0 below
		// KitKat.
		mLlLineTop.setFitsSystemWindows(true);
		mLlLineTop.setClipToPadding(true);
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		} else {
			int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
			mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
		}
		ComCheckhelper.closeKeyboard(this);
	}

}
