/*
 * Shows one status-filtered, paginated list of demand records, with pull-to-refresh, load-more and
 * status pages for loading and empty. initData reads the status and its display name from the
 * arguments, registers the LoadSir status layer around the refresh layout, builds the adapter over
 * mDatas and requests page 1. Each request goes through the presenter with a Message bound to this
 * fragment, and the reply lands in handleMessage, which edits mDatas in place. The refresh
 * listener, the load-more listener and the reply handling all share pageNo. The adapter's rows
 * open detail screens or confirm a cancel or delete through a dialog.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.QuoteDetailActivity;
import com.torroren.android.main.mvp.ui.activity.RequirementDetailActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainRequirementFragment extends BaseFragment<CommPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    /**
     * Not bound by ButterKnife: it is looked up inside the empty page's Transport each time that
     * page is shown.
     */
    TextView mTvEmpty;
    /**
     * Stays null until initLoading runs; handleMessage checks it before switching between the
     * success and empty pages.
     */
    private LoadService loadOrderService;
    CommonAdapter mSupplierProductAdapter;
    /**
     * The adapter holds this same list, so handleMessage changes it in place and then calls
     * notifyDataSetChanged rather than swapping in a new list.
     */
    private List<ProductInfoData.DemandListResult> mDatas = new ArrayList<>();

    Context context;
    View view;
    String state = "";
    String stateName = "";
    /**
     * A 1-based page number that is sent as the request's page.
     */
    int pageNo = 1;

    /**
     * Instances must come from this factory, because initData calls getArguments().getString, and
     * getArguments() is null on a fragment that has no arguments bundle.
     */
    public static MainRequirementFragment getInstance(String state, String stateName) {
        MainRequirementFragment fragment = new MainRequirementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends both the refresh and the load-more animations, because either gesture may have started
     * the request. The null check covers calls that arrive when mRefreshLayout is null, for
     * example after unbinding.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Switches on message.what: 1 carries a page of rows in obj, and 2 is treated as a finished
     * operation that triggers a reload from page 1.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // An unchecked cast, so obj must really hold a list of DemandListResult or the
                // loop over it fails later with a ClassCastException.
                List<ProductInfoData.DemandListResult> info = (List<ProductInfoData.DemandListResult>) message.obj;
                // A non-empty page 1 replaces the whole list and a later page is appended. An
                // empty later page steps pageNo back; an empty or null page 1 shows the empty page
                // but leaves the old rows in mDatas.
                if (info != null && !info.isEmpty() && info.size() > 0) {
                    if (loadOrderService != null)
                        loadOrderService.showSuccess();
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    mDatas.size();
                    mDatas.addAll(info);
                    mSupplierProductAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    // Example: the user loads more from page 2, so pageNo becomes 3, and the reply
                    // is empty. pageNo drops back to 2, so the next load-more asks for page 3
                    // again instead of skipping it.
                    pageNo--;
                } else {
                    if (loadOrderService != null)
                        loadOrderService.showCallback(EmptyCallback.class);
                }
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                // Reloads from page 1 after a cancel or delete so the list matches the server.
                pageNo = 1;
                getDemandList();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the view field: if a view from an earlier call is still attached to a parent, it is
     * detached before a new layout is inflated. If inflation throws InflateException, view keeps
     * its earlier value, which may be null.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_requirement_list, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets context again here because initView may have left it unset when inflation threw.
        context = getActivity();
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");
        initLoading();
        // Must run before getDemandList, because a non-empty reply calls notifyDataSetChanged on
        // mSupplierProductAdapter.
        initAdpater();
        getDemandList();
    }

    /**
     * Sets up a vertical list with nested scrolling turned off so that it scrolls together with
     * the surrounding refresh layout. The adapter binds each DemandListResult to a row and wires
     * its click targets.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.DemandListResult>(getActivity(), R.layout.layout_demand_list_item, mDatas) {
            @Override
            protected void convert(final ViewHolder holder, final ProductInfoData.DemandListResult info, final int position) {
                final TextView tv_price_num = (TextView) holder.getView(R.id.tv_price_num);
                // Hides the cancel button for statuses 3 and -1. No branch in convert makes it
                // visible again.
                if (info.status == 3 || info.status == -1) {
                    holder.getView(R.id.btn_cancel_quote).setVisibility(View.GONE);
                }
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_top_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line_top).setVisibility(View.VISIBLE);
                // Each row shows the top and bottom sections and hides the bottom function bar.
                holder.getView(R.id.ll_bottom_function).setVisibility(View.GONE);
                holder.setText(R.id.tv_product, info.skuname);
                holder.setText(R.id.tv_remark, info.content);
                holder.setText(R.id.tv_quality, info.quality);
                holder.setText(R.id.tv_product_place, info.address_detail);
                tv_price_num.setTextColor(getResources().getColor(R.color.red_text));
                tv_price_num.setText("￥" + info.price);
                holder.setText(R.id.tv_purchase_num, info.number + info.unit);
                // create_time is parsed with the pattern yyyy-MM-dd and then formatted again with
                // the same pattern.
                holder.setText(R.id.tv_spread_time, TimeHelper.getDateToString(TimeHelper.getStringToDate(info.create_time, "yyyy-MM-dd"), "yyyy-MM-dd"));
                RoundImageView iv_header = (RoundImageView) holder.getView(R.id.iv_header);
                // Only the first image is loaded. The placeholder shows while it loads and the
                // default product image shows if loading fails.
                if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(iv_header);
                } else {
                    // Clearing cancels any Glide request still pending on a recycled view, so an
                    // image from an earlier row cannot arrive after the default image is set.
                    Glide.with(context).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }

                // If count is null or empty, the helper's result is parsed. A non-numeric count
                // makes parseInt throw. The quote button opens the quotes only when count is
                // above 0.
                if (Integer.parseInt(ComCheckhelper.isNullOrEmptyToStr(info.count)) > 0) {
                    // Example: a count of "5" shows 5 followed by the quote suffix, and the button
                    // opens QuoteDetailActivity with this row's id and type "1".
                    holder.setText(R.id.btn_quote_info, info.count + "个报价");
                    holder.getView(R.id.btn_quote_info).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            Intent intent = new Intent(context, QuoteDetailActivity.class);
                            intent.putExtra("id", info.id);
                            intent.putExtra("type", "1");
                            ArtUtils.startActivity(intent);
                        }
                    });
                } else {
                    holder.setText(R.id.btn_quote_info, "");
                    // The listener is removed so that a recycled holder does not keep the previous
                    // row's quote click.
                    holder.getView(R.id.btn_quote_info).setOnClickListener(null);
                }
                holder.getView(R.id.iv_delete).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ColorDialog dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该需求吗？");
                        dialog.setColor(getResources().getColor(R.color.green_light));
                        // The positive listener only dismisses the dialog. The delete is wired to
                        // the negative listener.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The dialog closes right after the request is sent. The reply
                                // reaches handleMessage.
                                destroyDemand(info.id);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });

                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Passes the row id and type "1" to the detail screen, the same extras the
                        // quote button sends to its screen.
                        Intent intent = new Intent(context, RequirementDetailActivity.class);
                        intent.putExtra("id", info.id);
                        intent.putExtra("type", "1");
                        ArtUtils.startActivity(intent);
                    }
                });
                holder.getView(R.id.btn_cancel_quote).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ColorDialog dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定取消该需求吗？");
                        dialog.setColor(getResources().getColor(R.color.green_light));
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The row is not removed locally. Only success reloads the
                                // list through what == 2, so a failed cancel keeps the row.
                                cancelDemand(info.id);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    @Override
    public void initListener() {
        // The navigator bar's right image opens the add-requirement route through ARouter.
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/purchase/add/requirement").navigation();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets pageNo to 1. Load-more increments it. getDemandList
                // sends pageNo as the request's page.
                pageNo = 1;
                getDemandList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request is sent. If the reply is empty,
                // handleMessage lowers it again.
                pageNo++;
                getDemandList();
            }
        });
    }

    @Override
    public CommPresenter obtainPresenter() {
        // Builds the presenter from the application component found through the activity.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * The request sends the status filter and the page (10 rows a page). Its reply comes back to
     * handleMessage.
     */
    private void getDemandList() {
        // Sends the status taken from the arguments, the current pageNo and a fixed limit of 10.
        ProductInfoData.DemandListParam param = new ProductInfoData.DemandListParam();
        param.status = state;
        param.page = pageNo;
        param.limit = 10;
        // Message.obtain(this) ties the reply to this fragment, so the result comes back through
        // handleMessage.
        mPresenter.getDemandList(context, com.torroren.networklib.mvp.Message.obtain(this), param);
    }

    private void cancelDemand(String id) {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = id;
        mPresenter.cancelDemand(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    private void destroyDemand(String id) {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = id;
        mPresenter.destroyDemand(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    /**
     * Registers the LoadSir status layer on mRefreshLayout so that the status pages cover the
     * refresh area. Its reload refetches the current pageNo, and its empty page fills its text
     * from stateName or from a permission check.
     */
    void initLoading() {
        // Because the field is set to null first, the check that follows always passes and each
        // call registers a new service.
        loadOrderService = null;
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // The listener reads the field rather than a local, which is already assigned
                    // by the time a reload can fire.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDemandList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    // The status name is wrapped in an HTML font tag so that it shows in orange
                    // inside the empty text.
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    // When the permission named at index 1 of goodsPermissionArr is missing, a
                    // permission message replaces the status-based text.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned = null;
                    // On API 24 and above, the flag-taking fromHtml with legacy mode is used.
                    // Older versions only have the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    /**
     * Receives event-bus posts on the main thread that carry this tag. Only what 1008 acts.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_REQUIREMENT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1008:
                // Refetches the current pageNo without resetting it. If pageNo is 3, the returned
                // rows are appended to mDatas because only page 1 clears the list.
                getDemandList();
                break;
            default:
                break;
        }
    }

}
