/*
 * Shows a paged list of subsidy approval items, filtered by an integer status from getInstance's
 * arguments. initData reads the arguments, registers a LoadSir service around the refresh layout
 * once, builds the adapter and requests page 1. A result with what == 1 reaches
 * serviceSubsidyApprovalSuccess, which merges rows into mDatas, the list the adapter reads
 * directly. Refresh resets pageNo to 1, load-more increments it, and an empty or null later page
 * rolls it back. Each row shows a thumbnail loaded with Glide and opens a review screen with the
 * row object as an extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.SubsidyReviewActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubsidyApprovalFragment extends BaseFragment<RegulatorPresenter> implements IView {

    /**
     * Inflated only once and reused; if the root is still attached to an earlier parent, it is
     * detached before being returned again.
     */
    View view;

    Context context;

    private LoadService loadOrderService;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout ll_info_layout;

    private LinearLayoutManager mLayoutManager;
    TextView mTvEmpty;

    CommonAdapter mSupplierProductAdapter;

    /**
     * 1-based number of the page last requested; refresh, load-more, reload and the result handler
     * share it.
     */
    int pageNo = 1;

    /**
     * Sent as the status filter on every request; defaults to -2 when the argument is absent.
     */
    int status;

    /**
     * Used only in the empty-state message.
     */
    String category;

    /**
     * Passed to the adapter by reference; adapter updates come only from changing this list and
     * notifying.
     */
    private List<AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList> mDatas = new ArrayList<>();


    /**
     * Stores status as an int and category as a string for initData to read back.
     */
    public static SubsidyApprovalFragment getInstance(int status, String category) {
        SubsidyApprovalFragment fragment = new SubsidyApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, since either may have triggered the
        // request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context)
                .showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only code 1 carries the approval list; other codes are ignored.
        switch (message.what) {
            case 1:
                serviceSubsidyApprovalSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    private void serviceSubsidyApprovalSuccess(Object obj) {
        // Unchecked cast: obj must be a list of these rows or null.
        List<AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList> info = (List<AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList>) obj;
        if (info != null && !info.isEmpty() && info.size() > 0) {

            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            // Page 1 replaces the list contents; later pages append to them.
            if (pageNo == 1) {
                mDatas.clear();
            }

            // Example: with 20 rows present and page 3 returning 7, items 20 to 26 are announced
            // as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);

            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                int size = info.size();
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, size);
            }
        } else {
            // An empty first page shows the empty view. An empty later page moves pageNo back,
            // e.g. from 4 to 3, so the next load-more asks for page 4 again.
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
        // An InflateException is swallowed, and the currently held view, possibly null, is
        // returned.
        try {

            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            // The existing view is reused, so its earlier content and bound children carry over.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list, container, false);
            }

            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Reads status with a fallback of -2; getArguments() returns null on a fragment created
        // without getInstance, and this line would then fail.
        status = getArguments().getInt("status", -2);
        category = getArguments().getString("category");

        // Registers the LoadSir service before the first request so the reply can switch its
        // state, and builds the adapter before any reply uses it.
        initLoading();
        initAdpater();
        getSubsidyApprovalList();
    }

    private void getSubsidyApprovalList() {
        AddInfoReportData.GetFollowBuyerParma parma = new AddInfoReportData.GetFollowBuyerParma();
        // Asks for the current pageNo with a fixed page size of 10 and the integer status filter.
        parma.page = pageNo;
        parma.limit = 10;
        parma.status = status;
        mPresenter.getSubsidyApprovalList(context, Message.obtain(this), parma);
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);

        // The adapter binds rows straight from mDatas.
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList>(getActivity(),
                R.layout.layout_subsidy_approval_item,
                mDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList info, int position) {
                TextView tv_apply_name = holder.getView(R.id.tv_apply_name);
                tv_apply_name.setSelected(true);
                holder.getView(R.id.tv_type_text).setBackgroundResource(R.drawable.btn_green_deep_shape);
                RoundImageView mIvHeader = (RoundImageView) holder.getView(R.id.iv_header);
                // Parses create_time with the yyyy-MM-dd pattern and formats it back with the same
                // pattern before display.
                String time = TimeHelper.getDateToString(TimeHelper.getStringToDate(info.create_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                // Only the first image is loaded. When there are no images, the default picture
                // is shown.
                if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(mIvHeader);
                } else {
                    // Clearing cancels any pending load on this recycled image view so an earlier
                    // row's image cannot replace the default set next.
                    Glide.with(mContext).clear(mIvHeader);
                    mIvHeader.setImageResource(R.drawable.iv_product_default);
                }

                holder.setText(R.id.tv_news_title, info.content);
                // A row without custom_info shows an empty name.
                tv_apply_name.setText(info.custom_info != null ? info.custom_info.name : "");
                holder.setText(R.id.tv_publish_time, time);
                holder.setText(R.id.tv_type_text, info.type);
                // A new listener per bind captures this row's info, so a recycled view opens the
                // row it currently shows.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), SubsidyReviewActivity.class);
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the result handler clear the list before adding rows.
                pageNo = 1;
                getSubsidyApprovalList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; an empty result decrements it again.
                pageNo++;
                getSubsidyApprovalList();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
    }


    void initLoading() {
        // Registers the service only on the first call, so repeated initData calls keep the same
        // wrapper.
        if (loadOrderService == null) {
            // Reload shows the loading view and repeats the request for the current pageNo.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);

                    getSubsidyApprovalList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty view is prepared. The text names the category in a
                    // highlighted color and is replaced by a permission message when the check on
                    // the second entry of goodsPermissionArr fails.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + category + "</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) //if version is 7.0 (api level 24) or higher
                        spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    else spanned = Html.fromHtml(str);
                    mTvEmpty.setText(spanned);
                }
            });
        }

    }
}
