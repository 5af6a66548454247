/*
 * Shows a paged list of demand records in a RecyclerView inside a pull-to-refresh layout, with a
 * LoadSir overlay for the loading and empty states. initData reads the arguments, sets up the
 * overlay and adapter, then asks the presenter for page 1. Replies come back through
 * handleMessage, which replaces or appends to mDatas. Refresh, load-more, retry, cancel and an
 * event bus message all request data again through getDemandList. pageNo is the state these paths
 * share: each sets or changes it before a request, and handleMessage reads it to choose between
 * replacing, appending and stepping back.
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.RequirementDetailActivity;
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

public class MyQuoteFragment extends BaseFragment<CommPresenter> implements IView {
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    /**
     * Factory that stores the type and category strings in the fragment's arguments.
     */
    public static MyQuoteFragment getInstance(String type, String category) {
        MyQuoteFragment fragment = new MyQuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Root view from the last initView call; a new one is inflated on every call, and the old one
     * is only detached.
     */
    View view;
    /**
     * Text view inside the empty-state overlay, looked up again each time that overlay is shown.
     */
    TextView mTvEmpty;
    Context context;
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    CommonAdapter mSupplierProductAdapter;
    /**
     * LoadSir overlay wrapped around mRefreshLayout, created once in initLoading.
     */
    private LoadService loadOrderService;
    /**
     * Rows shown by the adapter; page 1 replaces them and later pages are appended.
     */
    private List<ProductInfoData.DemandListResult> mDatas = new ArrayList<>();
    /**
     * Read from the arguments in initData; stateName fills the empty-state message.
     */
    String state = "";
    String stateName = "";

    /**
     * Page number of the latest list request, starting at 1, with 10 rows asked for per page.
     */
    int pageNo = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Detaches a kept view from its old parent, since Android throws when a view that
            // still has a parent is added again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_requirement_list, container,
                            false);
            context = getActivity();
        } catch (InflateException e) {
        }
        // If inflation threw InflateException it was swallowed, and the previous view or null is
        // returned.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");

        // The overlay and the adapter must exist before the first request, because handleMessage
        // uses both when the reply arrives.
        initLoading();
        initAdpater();

        getDemandList();
    }

    /**
     * Sets up a vertical list whose rows are drawn from mDatas, with nested scrolling turned off
     * for the list.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter
                = new CommonAdapter<ProductInfoData.DemandListResult>
                (getActivity(), R.layout.layout_demand_list_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, final ProductInfoData.DemandListResult info, int position) {
                holder.setText(R.id.tv_product, info.skuname);
                holder.setText(R.id.tv_remark, info.content);
                holder.setText(R.id.tv_product_place, info.address_detail);
                holder.setText(R.id.tv_quality, info.quality);
                holder.setText(R.id.tv_purchase_num, info.number + "");
                holder.setText(R.id.tv_spread_time, info.create_time);

                // count is parsed as a number, so a null or non-numeric value throws here. At zero
                // or below the quote label is cleared, as the layout leaves it.
                if (Integer.valueOf(info.count) > 0) {
                    holder.setText(R.id.btn_quote_info, info.count + "个报价");
                } else {
                    holder.setText(R.id.btn_quote_info, "");
                }
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Tapping a row opens RequirementDetailActivity with the record id and
                        // type "1".
                        Intent intent = new Intent(context, RequirementDetailActivity.class);
                        intent.putExtra("id", info.id);
                        intent.putExtra("type", "1");
                        ArtUtils.startActivity(intent);
                    }
                });
                holder.getView(R.id.btn_cancel_quote).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Cancel sends the record id to the presenter; handleMessage case 2 then
                        // reloads from page 1.
                        cancelDemand(info.id);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    @Override
    public void initListener() {
        // The right-hand bar image opens the "/purchase/add/requirement" route through ARouter.
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/purchase/add/requirement").navigation();
            }
        });




        // A pull to refresh resets pageNo to 1 and a load-more bumps it. getDemandList sends a
        // fresh param each time, with pageNo as its page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getDemandList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getDemandList();
            }
        });
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more animation, whichever is running; the null check
     * covers a call after the views are unbound.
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
        // Shows presenter messages as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 carries the list page. A non-empty page 1 replaces mDatas and a later page is
        // appended; an empty later page steps pageNo back, and an empty or null page 1 shows
        // EmptyCallback with the current rows kept. what 2 confirms a cancel and reloads the list
        // from page 1.
        switch (message.what) {
            case 1:
                // The page is expected in obj as a List of DemandListResult.
                List<ProductInfoData.DemandListResult> info = (List<ProductInfoData.DemandListResult>) message.obj;
                if (info != null && !info.isEmpty() && info.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // Page 1 clears mDatas first, so a refresh replaces the rows instead of adding
                    // to them.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(info);
                    mSupplierProductAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    // Example: a load-more from page 2 asks for page 3; if that page comes back
                    // empty, pageNo returns to 2 and the next load-more asks for page 3 again.
                    pageNo--;
                } else {
                    if (loadOrderService != null) {
                        loadOrderService.showCallback(EmptyCallback.class);
                    }
                }
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                // Reset so that the reload clears mDatas and shows page 1 afresh.
                pageNo = 1;
                getDemandList();
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * (我的需求)列表展示
     */
    private void getDemandList() {
        // A new request object each call, with page taken from pageNo and limit fixed at 10.
        ProductInfoData.DemandListParam param = new ProductInfoData.DemandListParam();
        param.page = pageNo;
        param.limit = 10;
        // Passes this fragment as the target of the reply message.
        mPresenter.getDemandList(context, Message.obtain(this), param);
    }

    private void cancelDemand(String id) {
        // The cancel request carries only the record id.
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = id;
        mPresenter.cancelDemand(context, Message.obtain(this), parma);
    }

    /**
     * 初始化loading
     */
    void initLoading() {
        // Registers only once; later calls keep the existing overlay and its callbacks.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading state and requests the current pageNo again, not
                    // page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDemandList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when EmptyCallback is shown and writes the message into its tv_empty
                    // view.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    // Without the permission named by goodsPermissionArr[1], the message reports
                    // the missing permission instead of naming stateName.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned = null;
                    // From Android N the one-argument fromHtml is deprecated, so the legacy mode
                    // flag is passed there; both calls turn the font tag into colored text.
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
     * Receives event bus messages with this tag on the main thread.
     */
    @Subscriber
    (mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_REQUIREMENT")

    public void onReceive(android.os.Message message) {
        // what 1008 requests data again without resetting pageNo, so at page 1 the list is
        // replaced, while at page 3 the returned rows are appended.
        switch (message.what) {
            case 1008:
                getDemandList();
                break;
        }
    }
}
