/*
 * Shows a paged list of subsidy application history, filtered by a status string that getInstance
 * stores in the arguments. initData reads those arguments, wraps the refresh layout in a LoadSir
 * service, builds the adapter and requests page 1. A result with what == 1 is passed to
 * serviceSubsidySuccess, which merges the rows into mDatas, the list the adapter reads directly.
 * Pull-to-refresh sets pageNo to 1 before each request, and load-more increments it. An empty or
 * null later page rolls pageNo back.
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
import android.widget.TextView;

import butterknife.BindView;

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
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.SubsidyApplicationHistoryDetailActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubsidyApplicationHistoryFragment extends BaseFragment<ProductMenuPresenter> implements IView {

    /**
     * Root view returned from initView; if it is still attached to an earlier parent it is
     * detached before a new one is inflated.
     */
    View view;

    Context context;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    CommonAdapter mSupplierProductAdapter;

    /**
     * 1-based number of the page last requested; refresh, load-more, reload and the result handler
     * all read or change it.
     */
    int pageNo = 1;

    /**
     * Sent as the status filter of every request, while stateName is used only in the empty-state
     * message.
     */
    String state = "";
    String stateName = "";

    /**
     * Handed to the adapter by reference, so rows appear only after this list changes and a notify
     * call follows.
     */
    private List<AddInfoReportData.SubsidyHistoryListResult.SubsidyHistoryList> mDatas = new ArrayList<>();

    private LoadService loadOrderService;

    TextView mTvEmpty;

    /**
     * Stores both values in the arguments bundle for initData to read back; getArguments() returns
     * null on a fragment created without this factory, and initData would then fail.
     */
    public static SubsidyApplicationHistoryFragment getInstance(String state, String stateName) {
        SubsidyApplicationHistoryFragment fragment = new SubsidyApplicationHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both animations whichever one started the request, so refresh and load-more share
        // this single completion path.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context)
                .showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only code 1 carries the history list; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceSubsidySuccess(message.obj);
                break;
            default:
                break;
        }
    }

    public void serviceSubsidySuccess(Object obj) {
        // Unchecked cast: obj must be a list of these rows or null, or a ClassCastException is
        // thrown here.
        List<AddInfoReportData.SubsidyHistoryListResult.SubsidyHistoryList> info = (List<AddInfoReportData.SubsidyHistoryListResult.SubsidyHistoryList>) obj;

        if (info != null && info.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            // Page 1 replaces the contents, while later pages are appended.
            if (pageNo == 1) {
                mDatas.clear();
            }

            // Example: with 10 rows shown and page 2 returning 4, preEndIndex is 10 and positions
            // 10 to 13 are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);

            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        } else {
            // An empty first page switches to the empty view. An empty later page undoes the
            // increment, e.g. page 3 empty sets pageNo back to 2, so the next load-more asks for
            // page 3 again.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An InflateException is swallowed, and whatever view was held before, possibly null, is
        // returned.
        try {

            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            // Inflates a new root on each call, replacing the one held in view.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_requirement_list, container, false);

            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Re-read here as well as in initView so the presenter call and adapter get the current
        // activity.
        context = getActivity();
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");

        // The LoadSir service is registered before the first request, so the reply's showSuccess
        // or showCallback has a service to act on; the adapter must exist before a reply arrives,
        // because serviceSubsidySuccess calls it without a null check.
        initLoading();
        initAdpater();
        getSubsidyHistoryList();
    }

    private void getSubsidyHistoryList() {
        AddInfoReportData.GetFollowSellerParma parma = new AddInfoReportData.GetFollowSellerParma();
        // Requests the current pageNo with a fixed page size of 10.
        parma.page = pageNo;
        parma.limit = 10;
        parma.status = state;

        mPresenter.getSubsidyHistoryList(context, Message.obtain(this), parma);
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);


        // The adapter reads mDatas directly, so serviceSubsidySuccess only has to change that list
        // and notify.
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.SubsidyHistoryListResult.SubsidyHistoryList>(getActivity(), R.layout.layout_subsidy_history_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.SubsidyHistoryListResult.SubsidyHistoryList info, int position) {
                holder.setText(R.id.tv_subsidy_title, info.title);
                // The amount is shown with the 元 unit appended.
                holder.setText(R.id.tv_subsidy_num, info.amount + "元");
                // Status 0 and 1 each get their own label and shape; every other value, including
                // unknown codes, falls to the third label with the red shape.
                if (info.status == 0) {
                    holder.setText(R.id.tv_subsidy_state, "待审批");
                    holder.getView(R.id.tv_subsidy_state).setBackgroundResource(R.drawable.btn_blue_deep_shape);
                } else if (info.status == 1) {
                    holder.setText(R.id.tv_subsidy_state, "已通过");
                    holder.getView(R.id.tv_subsidy_state).setBackgroundResource(R.drawable.btn_green_shape);
                } else {
                    holder.setText(R.id.tv_subsidy_state, "未通过");
                    holder.getView(R.id.tv_subsidy_state).setBackgroundResource(R.drawable.btn_red_deep_shape);
                }
                holder.setText(R.id.tv_subsidy_type, info.type);
                holder.setText(R.id.tv_subsidy_time, info.create_time);

                // A new listener is set on each bind and captures this row's info, so a recycled
                // view opens the row it currently shows.
                holder.getView(R.id.ll_item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), SubsidyApplicationHistoryDetailActivity.class);
                        // The id is sent as a string extra under "infoId"; for example, id 42
                        // becomes "42".
                        intent.putExtra("infoId", info.id + "");
                        startActivity(intent);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes serviceSubsidySuccess clear the list before adding
                // rows.
                pageNo = 1;
                getSubsidyHistoryList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; if the page comes back empty,
                // serviceSubsidySuccess decrements it again.
                pageNo++;
                getSubsidyHistoryList();
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initLoading() {
        // Clearing the field first makes the check below always true, so each call registers a new
        // service.
        loadOrderService = null;
        if (loadOrderService == null) {
            // Reload shows the loading view and re-requests the current pageNo unchanged.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);

                    getSubsidyHistoryList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty view is prepared. The text names stateName in a
                    // highlighted color and is replaced by a permission message when the check on
                    // the second entry of goodsPermissionArr fails.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned = null;
                    // API 24 and above use the two-argument fromHtml, where flag 0 is the legacy
                    // mode; older versions use the one-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        spanned = Html.fromHtml(str, 0);
                    else
                        spanned = Html.fromHtml(str);
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

}
