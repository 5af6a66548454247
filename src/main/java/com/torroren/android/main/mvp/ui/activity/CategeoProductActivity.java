/*
 * Shows a paged, pull-to-refresh list of the products in one category, where the category id and
 * title come from the launching Intent. initData builds the adapter, registers the loading and
 * empty-state wrapper, then requests page 1 through the presenter. Refresh sets pageNo back to 1
 * and load-more raises it before each request. The presenter's reply reaches handleMessage, which
 * passes it to serviceProductSuccess; that method replaces or appends to mDatas, the list the
 * adapter reads. hideLoading, part of the IView contract, stops both the refresh and the load-more
 * indicators.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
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
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.ProductListAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CategeoProductActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;

    @BindView(R.id.rv)
    RecyclerView rvProduct;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;

    ProductListAdapter adapter;
    /**
     * The 1-based page the next request asks for. Refresh resets it, load-more raises it before
     * requesting, and an empty reply for a later page lowers it again.
     */
    int pageNo=1;
    Context context;
    /**
     * Category id read from the "catid" extra and sent with every page request.
     */
    String catid;
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Backing list handed to the adapter when it is built. It is changed in place, never
     * reassigned, so the adapter and the notify calls keep seeing the same list.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<AddInfoReportData.ProductListResult.ProductList>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Guarded so nothing is called on the refresh layout when the field is null.
        if(refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_attention_goods;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context =this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Uses a fixed default title when the "SkuName" extra is null or empty, and the extra's
        // value otherwise.
        llBarMenu.setMidText(ComCheckhelper.isNullOrEmpty(getIntent().getExtras().getString("SkuName"))?"商品":getIntent().getExtras().getString("SkuName"));
        catid=getIntent().getExtras().getString("catid");
        // The adapter and the loading wrapper are set up before the first request, so a reply
        // always finds them ready.
        initAdpater();
        initLoading();
        getProduct();
    }

    @Override
    public void initListener() {
        // Back arrow closes the screen, with quick repeated taps filtered out by the listener.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo=1;
                getProduct();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is raised before getProduct reads it, so the request asks for the next
                // page.
                pageNo++;
                getProduct();
            }
        });
    }
    /**
     * Builds the row adapter over mDatas and routes its row callbacks to other screens by the
     * tapped position.
     */
    void initAdpater() {
        adapter = new ProductListAdapter(this,mDatas,false);
        adapter.setOnDelListener(new ProductListAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                Intent intent = new Intent(CategeoProductActivity.this, AddProductNewActivity.class);
                // The delete callback opens AddProductNewActivity and passes the row's sn as
                // "Skusn".
                intent.putExtra("Skusn",mDatas.get(pos).sn);
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onEdit(int pos) {

            }

            @Override
            public void onCancel(int pos) {

            }

            @Override
            public void onDetail(int pos) {
                // Opens the detail screen with the row's sn and skuid and marks the source as
                // "supplier".
                Intent intent = new Intent(CategeoProductActivity.this, ProductInfoNewActivity.class);
                intent.putExtra("Skusn",mDatas.get(pos).sn);
                intent.putExtra("SkuId",mDatas.get(pos).skuid);
                intent.putExtra("from","supplier");
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onSelect(int pos) {

            }

            @Override
            public void onReplenishment(int pos) {

            }
        });
        rvProduct.setAdapter(adapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When a finger lifts anywhere on the list, the swipe menu that SwipeMenuLayout
                // has cached as open is closed.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and row taps
                // still work.
                return false;
            }
        });

    }
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            // Only what == 1 is treated as a product-list reply; any other message is ignored.
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }
    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult)obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Page 1 replaces the list, so a refresh never shows old rows next to new ones.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is where the new rows start. For example, 10 rows plus a page of 10
            // gives notifyItemRangeInserted(10, 10).
            int preEndIndex = mDatas.size ();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged ();
            } else {
                adapter.notifyItemRangeInserted (preEndIndex, info.data.size ());
            }

        } else {
            // An empty first page shows the empty-state view instead of the list.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback (EmptyCallback.class);
                }

            } else if (pageNo > 1) {
                // An empty later page undoes the raise from load-more. For example, if page 3 is
                // empty, pageNo goes back to 2, so the next load-more asks for page 3 again.
                pageNo--;
            }
        }
    }
    /**
     * 初始缺省和错误
     */
    void initLoading() {
        // Registers only once, so repeated calls do not wrap the refresh layout again.
        if (loadOrderService == null) {
            // LoadSir wraps refreshLayout so the loading and empty states can take its place.
            // Tapping the replaced view calls onReload.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading state and asks again for the current pageNo.
                    loadOrderService.showCallback (LoadingCallback.class);
                    getProduct();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String  str= "没有 <font color='#ff8a00'>产品</font> 信息!";
                    // Without the product-list permission, the empty view shows a permission
                    // message instead of the "no products" text.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str= "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence=null;
                    // From Android N, fromHtml needs a mode flag; older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence=Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence=Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }
    @Nullable
    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the app component taken from this activity's context.
        return  new ProductMenuPresenter (ArtUtils.obtainAppComponentFromContext (this));
    }
    /**
     * Reads pageNo and catid at call time, so callers must set pageNo first.
     */
    private void getProduct() {
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.page=pageNo;
        search.catid=catid;
        // Fixed page size of 10, with status "1" sent on every request.
        search.limit=10;
        search.status="1";
        mPresenter.getProductListByPage(context,Message.obtain (this),search);
    }

    @Override
    public void onResume() {
        super.onResume();
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        // Sizes the top spacer to the status bar height so the content starts below it. Before
        // KitKat the height is 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard (this);
    }
}
