/*
 * Shows a paged, pull-to-refresh list of agricultural policy items filtered by the type name
 * passed in its arguments, and each row opens a web page for that item. initData reads the
 * arguments, requests page one, then sets up the LoadSir status layer and the RecyclerView
 * adapter. The refresh and load-more listeners adjust pageNo and request again. Results arrive
 * through handleMessage, which passes them to serviceAgriculturalPolicySuccess to replace or
 * extend mDatas, the list shared with the adapter. hideLoading ends whichever refresh or load-more
 * animation is running.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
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
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData.AgriculturalPolicyListResult.AgriculturalPolicyList;
import com.torroren.android.main.mvp.entity.AddInfoReportData.DisasterPreventionListParma;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AgriculturalPolicyFragment extends BaseFragment<RegulatorPresenter>
        implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * state and typeName come from the arguments set by getInstance; typeName is sent as the
     * request's type and appears in the empty-state text.
     */
    String state = "", typeName="";
    /**
     * One-based page number sent with each request: refresh resets it to 1, load-more increments
     * it, and an empty later page steps it back.
     */
    int pageNo = 1;
    Context context;
    View view;

    CommonAdapter mSupplierProductAdapter;
    TextView mTvEmpty;

    /**
     * Handed to the adapter by reference, so it is cleared and appended in place and never
     * reassigned; a new list object would leave the adapter showing the old one.
     */
    private List<AgriculturalPolicyList> mDatas = new ArrayList<>();
    private LoadService loadOrderService;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Bound views are null once the bindings are cleared, hence the check; calling both finish
        // methods ends whichever of refresh or load-more started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        int code = message.what;

        // Only what == 1 carries a policy list; every other code is ignored.
        switch (code) {
            case 1:
                serviceAgriculturalPolicySuccess(message.obj);
                break;

            default:
                break;
        }
    }

    /**
     * 农业政策列表回调
     */
    private void serviceAgriculturalPolicySuccess(Object object) {
        List<AgriculturalPolicyList> info = (List<AgriculturalPolicyList>) object;
        // For a null or empty page, page 1 shows the empty-state layer, while a later page rolls
        // pageNo back. For example, an empty page 3 leaves pageNo at 2, so the next load-more asks
        // for page 3 again.
        if (info == null || info.isEmpty() || info.size() <= 0) {
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }

            return;
        }

        if (loadOrderService != null)
            loadOrderService.showSuccess();

        // Page 1 replaces the list (first load or refresh); later pages append to it.
        if (pageNo == 1) {
            mDatas.clear();
        }
        // Index where the new rows start. With 20 rows held and 10 received this gives
        // notifyItemRangeInserted(20, 10), so only the new rows are bound.
        int preEndIndex = mDatas.size();
        mDatas.addAll(info);

        if (pageNo == 1) {
            mSupplierProductAdapter.notifyDataSetChanged();
        } else {
            mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.size());
        }
    }

    /**
     * The arguments bundle keeps state and typeName across fragment re-creation, and initData
     * reads them back.
     */
    public static AgriculturalPolicyFragment getInstance(String state, String typeName) {
        AgriculturalPolicyFragment newFragment = new AgriculturalPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("typeName", typeName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so any earlier view is detached from its old
            // container before a fresh layout is inflated and returned.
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
        context = getActivity();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);

        mLlTopSearch.setVisibility(View.VISIBLE);

        // state falls back to "0" when absent; typeName has no fallback.
        state = getArguments().getString("state", "0");
        typeName = getArguments().getString("typeName");


        // The first page is requested before the status layer and adapter are set up; the response
        // handler uses the adapter that initAdpater creates.
        getAgriculturalPolicyList();


        initLoading();
        initAdpater();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 so that the success handler clears the list
                // before adding rows.
                pageNo = 1;
                getAgriculturalPolicyList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getAgriculturalPolicyList();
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


    void  initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter=new CommonAdapter<AgriculturalPolicyList>(getActivity(),R.layout.layout_agriculpolicy_list_item,mDatas){
            @Override
            protected void convert(ViewHolder holder, final AgriculturalPolicyList info, int position) {
                // create_time is parsed and then reformatted with the same "yyyy-MM-dd" pattern,
                // so the row shows only the date part.
                String time= TimeHelper.getDateToString(TimeHelper.getStringToDate(info.create_time,"yyyy-MM-dd"),
                        "yyyy-MM-dd");
                holder.setText(R.id.tv_news_title,info.title);
                holder.setText(R.id.tv_publish_time,time);
                ImageView iv_header=holder.getView(R.id.iv_header);
                // The loading picture shows while the first image loads, and the default product
                // picture replaces it if that load fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // Items without images get no Glide request; the recycled row's pending load is
                // cleared and the default picture is shown instead.
                if(info.images!=null&&!info.images.isEmpty()&&info.images.size()>0){
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).
                            load(info.images.get(0)).into(iv_header);
                } else {
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebActivity.class);
                        // The detail page URL is regulatorpolicyUrl with the item's id appended as
                        // an &id= parameter, and the item title is passed along as titleName.
                        intent.putExtra("url", WebConstant.regulatorpolicyUrl+"&id=" + info.id);
                        intent.putExtra("titleName",info.title);
                        ArtUtils.startActivity(intent);
                    }
                });

            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);
    }


    void  initLoading(){
        loadOrderService = null;
        if (loadOrderService == null) {
            // The status layer wraps mRefreshLayout; tapping reload shows the loading state and
            // requests the current pageNo again.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAgriculturalPolicyList();

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty state is shown and fills tv_empty with HTML that shows
                    // typeName in orange.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String tips = "没有 <font color='#ff8a00'>" + typeName + "</font> 信息!";
                    Spanned spanned;
                    // The flag-taking Html.fromHtml exists only from API 24 (N), so older devices
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(tips);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    /**
     *按当前页码和类型请求农业政策列表
     */
    private  void  getAgriculturalPolicyList(){
        // Page size is fixed at 10; the result is posted back to this view as a Message and
        // handled in handleMessage.
        DisasterPreventionListParma parma=new DisasterPreventionListParma();
        parma.page=pageNo;
        parma.limit=10;
        parma.type=typeName;
        mPresenter.getAgriculturalPolicyList(context, Message.obtain(this), parma);
    }


}
