/*
 * Shows a paged list of products, lets the user pick one, and returns its sn, name and JSON form
 * to the caller. initData reads the "Type" extra, wraps the refresh layout with load and empty
 * pages, builds the adapter and requests page 1. Refresh and load-more change pageNo before
 * calling getProductList. Replies arrive in handleMessage, where serviceProductSuccess replaces or
 * extends mDatas against the current pageNo. Each row's thumbnail column is shown or hidden from
 * the shared image-center setting.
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
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListResult;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListSearch;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.widget.RoundImageView;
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

//选择产品 选择列表
public class SelectProductPopActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    //加载页
    private LoadService loadOrderService;
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    TextView mTvEmpty;
    /**
     * Built over mDatas by reference, so every list change must be made in place and followed by a
     * notify call.
     */
    CommonAdapter mSupplierProductAdapter;
    /**
     * One-based page index; it is raised before load-more and lowered back when a later page
     * returns no rows.
     */
    int pageNo = 1;
    /**
     * Shared by reference with mSupplierProductAdapter; it must be cleared and extended, never
     * reassigned.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Raw "Type" extra, sent as the status filter; it is null when the extra is absent.
     */
    String type;

    @Override
    public void onResume() {
        super.onResume();
        // Re-sizes the top spacer on every resume: 0 below KitKat, otherwise the status bar
        // height.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, since the same reply path serves both
        // gestures.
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
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://服务产品
                // Only reply id 1 is handled; it carries a ProductListResult.
                serviceProductSuccess(msg.obj);
                break;
        }
    }

    private void serviceProductSuccess(Object o) {
        ProductListResult info = (ProductListResult) o;
        // A null result, a null data list and an empty data list all count as "no rows".
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            // Page 1 is a first load or a refresh, so the old rows are dropped first.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // With 20 rows shown and a 10-row page 3 reply, the insert is announced from index 20
            // with count 10.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                // A full notify covers the rows removed by the clear above.
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {//没有更多数据显示
            if (pageNo == 1) {
                // An empty first page switches the view to the empty page.
                if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                // Undoes the load-more increment: after an empty page 2, pageNo goes back to 1, so
                // the next load-more asks for page 2 again.
                pageNo--;
            }
        }
    }

    /**
     * 初始化 视图 layout 或者 fragment 视图
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_product_pop;
    }

    /**
     * 初始化视图控件的值
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        type = getIntent().getStringExtra("Type");

        //初始化刷新loading
        initLoading();
        //初始化adpater
        initAdpater();

        // This runs after initLoading and initAdpater so that the first reply has a load service
        // and an adapter to update.
        getProductList();
    }

    /**
     * 绑定事件
     */
    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pageNo makes the reply clear the list rather than append to it.
                pageNo = 1;
                getProductList();
            }
        });
        //上加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; serviceProductSuccess reverses it on an empty page.
                pageNo++;
                getProductList();
            }
        });
    }

    /**
     * 赋值Presenter
     */
    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);

        mSupplierProductAdapter = new CommonAdapter<ProductListResult.ProductList>(context,R.layout.layout_product_manager_item,mDatas){
            @Override
            protected void convert(ViewHolder holder,final ProductListResult.ProductList info, int position) {
                // This row layout is shared with another list; the bottom actions and the divider
                // are hidden for picking.
                holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.setText(R.id.tv_product,""+info.skuname);
                // The price is built by joining the quote, a fixed yuan-per separator and the unit
                // text; for example 12 and "kg" give "12元/kg".
                holder.setText(R.id.tv_price,info.quote+"元/"+info.unit_text);
                // The minimum quantity and the unit text are joined, so 5 and "kg" show as "5kg".
                holder.setText(R.id.tv_ding,info.min_number+info.unit_text);
                holder.setText(R.id.tv_buy_address,""+info.area_text);
                holder.setText(R.id.tv_state,info.status_text);
                // The text is "下架" for status "1" and "上架" for any other value, including a null
                // status.
                if("1".equals(info.status)){
                    holder.setText(R.id.btn_report,"下架");
                }else {
                    holder.setText(R.id.btn_report,"上架");
                }

                // An empty or missing description clears the remark, so a recycled row does not
                // keep another item's text.
                if(ComCheckhelper.isNullOrEmpty(info.desc)){
                    holder.setText(R.id.tv_remark,"");
                }else {
                    holder.setText(R.id.tv_remark,""+info.desc);
                }


                RoundImageView imageView = (RoundImageView) holder.getView(R.id.iv_header);
                LinearLayout ll_left = (LinearLayout)holder.getView(R.id.ll_left);
                // The thumbnail column shows when the image-center setting is missing, its on_off
                // is null or empty, or on_off is "0"; any other value hides it.
                if(CommDateGlobal.getImageCenter(context) == null
                        || CommDateGlobal.getImageCenter(context).on_off == null
                        || "".equals(CommDateGlobal.getImageCenter(context).on_off)
                        || "0".equals(CommDateGlobal.getImageCenter(context).on_off)){
                    ll_left.setVisibility(View.VISIBLE);
                }else {
                    ll_left.setVisibility(View.GONE);
                }
                // Only the first image is loaded, with a loading placeholder and a default image
                // on error. Rows without images show the default image.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() >0) {
                    //第一张图
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(imageView);
                } else {
                    // Clearing cancels any pending load on this recycled view, so an image from an
                    // earlier row cannot land after the default is set.
                    Glide.with(context).clear(imageView);
                    imageView.setImageResource(R.drawable.iv_product_default);
                }

                //点击事件
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Returns sn, name and the whole row as JSON with result code 800, then
                        // closes the screen.
                        intent.putExtra("sn",info.sn);
                        intent.putExtra("name",info.skuname);//返回产品名称
                        intent.putExtra("info",ComCheckhelper.getObjectToJson(info));
                        setResult(800,intent);
                        finish();
                    }
                });

            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);

    }

    //加载页
    void initLoading(){
        //初始化缺省图
        loadOrderService = null;
        if (loadOrderService == null) {
            // Wraps mRefreshLayout; retrying from a callback page shows loading and re-requests
            // the current pageNo.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty page is shown; a failed product-list permission check
                    // swaps the message text.
                    mTvEmpty = (TextView)view.findViewById(R.id.tv_empty);
                    String text = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    //权限
                    if(!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])){
                        text = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence;
                    // API 24 and above use the flagged fromHtml; older devices use the
                    // single-argument form.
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

    //产品接口
    public void getProductList() {
        // Asks the presenter for 10 products of the current page, with fixed source, retail and
        // shelf flags and status taken from type; the reply returns through handleMessage.
        AddInfoReportData.ProductListSearch search = new ProductListSearch();
        search.from = "1";//来源
        search.page = pageNo;//第几页
        search.is_retail = "0";//是否零售下单
        search.shelf_status = "1";//是否上架
        // String concatenation turns a null type into the text "null".
        search.status = "" + type;
        search.limit = 10;
        mPresenter.getProductListByPage(context, Message.obtain(this), search);
    }

}
