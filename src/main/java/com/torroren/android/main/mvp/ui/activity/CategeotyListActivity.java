/*
 * Shows product categories in a four-column grid and, when one is tapped, opens a screen chosen by
 * the "enterType" extra. initData sets the title, reads enterType, builds the adapter, registers
 * the loading and empty-state wrapper and requests the categories. The presenter's reply reaches
 * handleMessage, which fills mDatas, the list the grid adapter reads. Refresh resets pageNo to 1
 * and reloads. Load-more is switched off, so pageNo normally stays 1 and each reply replaces the
 * whole list. enterType also shapes the request: only "0" adds a type filter.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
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
import com.torroren.android.main.mvp.entity.ProductInfoData;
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

/*
菜单分类
 */
public class CategeotyListActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.rv)
    RecyclerView rvMenus;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;

    Context context;
    private CommonAdapter mMenuAdapter;
    /**
     * Taken from the "enterType" extra. "0", "1" and "2" each pick a destination screen; any other
     * value, or null, leaves taps with no effect.
     */
    private String enterType;
    /**
     * Kept at 1 while load-more is off; the decrement branch in handleMessage only matters for
     * pages above 1.
     */
    int pageNo=1;
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Backing list passed to the grid adapter and changed in place, so the notify calls match what
     * the adapter holds.
     */
    private List<ProductInfoData.ProductCategoryResult> mDatas = new ArrayList<ProductInfoData.ProductCategoryResult>();
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Like the product list, this finishes refresh and load-more so their animations stop.
        AlertHelper.getInstance(context).hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            // Only what == 2 carries the category list; other messages are ignored.
            case 2:
                // Unchecked cast: the reply object is assumed to be a list of category results.
                List<ProductInfoData.ProductCategoryResult> menuData = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                if (menuData != null && menuData.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // A page-1 reply replaces the current categories instead of adding to them.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // The old size marks where new items start. For example, 8 items plus 4 more
                    // gives notifyItemRangeInserted(8, 4).
                    int preEndIndex = mDatas.size ();
                    mDatas.addAll(menuData);
                    if (pageNo == 1) {
                        mMenuAdapter.notifyDataSetChanged ();
                    } else {
                        mMenuAdapter.notifyItemRangeInserted (preEndIndex, menuData.size ());
                    }
                } else {
                    // An empty first reply shows the empty-state view.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback (EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_attention_goods;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context=this;
        ConfigSystemBarUtils.statuInScreen(this);
        llBarMenu.setMidText("全部品类");
        // Gives the grid a white background.
        rvMenus.setBackgroundResource(R.color.white);
        // Read before initAdapter, because the click handlers and getMenuList both depend on it.
        enterType=getIntent().getExtras().getString("enterType");
        initAdapter();
        initLoading();
        getMenuList();
    }

    @Override
    public void initListener() {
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
                getMenuList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                getMenuList();
            }
        });
        // The category request is not paged, so the full list arrives with the first load.
        refreshLayout.setEnableLoadmore(false);
    }
    /**
     * Lays the categories out in rows of four. For example, 9 categories fill two full rows and a
     * third row with one item.
     */
    private void initAdapter() {
//        加载menu的item
        rvMenus.setLayoutManager(new GridLayoutManager(this, 4));
        // convert fills each cell with the category name and the image loaded by Glide from
        // info.img.
        mMenuAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(context,R.layout.item_homemenu,mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.ProductCategoryResult info, int position) {
                ImageView ivIcon=(ImageView) holder.getView(R.id.ivIcon);
                holder.setText(R.id.tvTitle,info.name );
                Glide.with(context).load(info.img ).into(ivIcon);
                // The click listener is set on every bind, so a recycled cell always opens the
                // category it currently shows.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Each destination gets the category's id as "catid" and its name as
                        // "SkuName".
                        if ("0".equals(enterType)) {
                            Intent intentCategeo=new Intent(context, CategeoProductActivity.class);
                            intentCategeo.putExtra("catid",info.id  );
                            intentCategeo.putExtra("SkuName",info.name  );
                            startActivity(intentCategeo);
                        }else if ("1".equals(enterType)) {
                            Intent intentSupply=new Intent(context, SearchSupplyActivity.class);
                            intentSupply.putExtra("catid",info.id );
                            intentSupply.putExtra("SkuName",info.name );
                            startActivity(intentSupply);
                        }  else if ("2".equals(enterType)) {
                            Intent intent=new Intent(context, SearchSupperMarketActivity.class);
                            intent.putExtra("catid",info.id );
                            intent.putExtra("SkuName",info.name );
                            startActivity(intent);
                        }
                    }
                });

            }

        };
        rvMenus.setAdapter(mMenuAdapter);
    }
    @Nullable
    @Override
    public ProductMenuPresenter obtainPresenter() {
        return  new ProductMenuPresenter (ArtUtils.obtainAppComponentFromContext (this));
    }
    private void getMenuList() {
        ProductInfoData.getProductCategory info=new  ProductInfoData.getProductCategory();
        // The request fields are fixed, so each refresh or reload sends the same query.
        info.pid=0;
        info.status=1;
        info.tree=false;
        info.page="false";

        // Only enterType "0" sets type to 1; other entry types leave type unset.
        if ("0".equals(enterType)) {
            info.type=1;
        }

        // The reply comes back through handleMessage.
        mPresenter.getProductCategoryInfoByPage(context,Message.obtain (this),info);
    }
    /**
     * 初始缺省和错误
     */
    void initLoading() {
        // Registers the wrapper only once; onReload shows the loading state and requests the
        // categories again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback (LoadingCallback.class);
                    getMenuList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String  str= "没有 <font color='#ff8a00'>品类</font> 信息!";
                    // Without the product-list permission, the empty view shows a permission
                    // message instead of the "no categories" text.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str= "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence=null;
                    // fromHtml takes a mode flag from Android N on; older versions use the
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

    @Override
    public void onResume() {
        super.onResume();
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        // Makes the top spacer as tall as the status bar so the content starts below it. Before
        // KitKat the height is 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard (this);
    }
}
