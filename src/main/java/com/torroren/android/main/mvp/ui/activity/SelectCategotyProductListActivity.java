/*
 * Lets the user pick products by category or by keyword and hands the picks back to the caller as
 * a JSON extra. initData reads any earlier selection from the "productList" extra, sets up the
 * vertical product list and the horizontal strip of chosen items, and asks the presenter for the
 * category tree. handleMessage takes the replies: case 3 fills the expandable category menu and
 * starts a product search, and case 1 fills the product list. slelectMap, keyed by skuid, holds
 * the selection; the strip's list is rebuilt from it, and each product row reads its selected
 * state from it. The right bar button returns the map's values with RESULT_OK.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.android.main.mvp.ui.adapter.TowExpandableListViewAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCategotyProductListActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.lv_menu)
    ExpandableListView lv_menu;

    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.mRvSelectProductList)
    RecyclerView mRvSelectProductList;
    @BindView(R.id.sv_search)
    SearchView sv_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Context context;

    private CommonAdapter mCategoryListAdapter;

    /**
     * Read in serviceProductSuccess: while this is 1, an empty reply clears the list and shows the
     * empty view.
     */
    int pageNo = 1;
    /**
     * Text of the last submitted search, or null before any submit. Both getProductList overloads
     * send it.
     */
    String keywords;
    ProductInfoData.ProductCategoryResult curryCategory;
    /**
     * Backing list of the product adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current data.
     */
    private List<ProductInfoData.PriceProductIdResult> mDatas = new ArrayList<>();
    /**
     * Current selection keyed by skuid, so the same product selected twice is stored once. Both
     * the row icons and the bottom strip are derived from this map.
     */
    Map<String, ProductInfoData.PriceProductIdResult> slelectMap = new HashMap<>();
    CommonAdapter mSupplierProductAdapter;
    CommonAdapter mSelectProductAdapter;
    View view;
    /**
     * Backing list of the bottom strip, rebuilt from slelectMap by initSelectProducrDate. It
     * follows HashMap iteration order, which need not match the order of selection.
     */
    List<ProductInfoData.PriceProductIdResult> slelectMapList = new ArrayList<>();

    /**
     * Selection passed in by the caller, parsed from JSON. It is null when the extra is missing or
     * empty. Rows whose skuid matches one of its items are moved into slelectMap as they bind.
     */
    private ProductInfoData.SelectProductList productList;


    /**
     * Category tree from the presenter. It is reassigned on each case 3 reply, and the menu
     * adapter built after that reply uses the new list.
     */
    private List<ProductInfoData.ProductCategoryResult> mCategoryDatas = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below KitKat the top spacer collapses to zero height. From KitKat on it takes the status
        // bar's height, so the navigator bar sits below the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0
            ));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                ScreenUtils.getStatusBarHeight(this)
                                        )
            );
        }
        ComCheckhelper.closeKeyboard(this);

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_warehouse_category;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        ConfigSystemBarUtils.statuInScreen(this);

        ComCheckhelper.SearchViewUI(sv_search, context);

        // Without extras the screen cannot start: it shows a toast and finishes before any adapter
        // or request is set up.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            this.finish();
            return;
        }
        String info = bundle.getString("productList");
        if (!ComCheckhelper.isNullOrEmpty(info)) {
            productList = ComCheckhelper.getJsonToObject(info, ProductInfoData.SelectProductList.class);
        }


        // The strip adapter must exist before any product row binds, because binding a preselected
        // row calls initSelectProducrDate, which notifies mSelectProductAdapter. Rows bind only
        // after a product reply fills mDatas, so both adapters are ready by then.
        initAdpater();

        initSelectProductAdpater();

        getCategory();

    }


    /**
     * Requests the category tree with status 1 for the logged-in customer. custom_id stays unset
     * when the login info has no custom_info. The reply is handled in handleMessage case 3.
     */
    void getCategory() {
        ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
        if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
            search.custom_id = CommDateGlobal.getLoginResultInfo(context).custom_info.id;
        }
        search.status = 1;
        search.tree = true;
        mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);
    }

    /**
     * Builds the expandable category menu over mCategoryDatas. It must run after case 3 has
     * assigned that list, because the adapter keeps the list it is given here.
     */
    void initCategoryAdpater() {
        TowExpandableListViewAdapter adapter = new TowExpandableListViewAdapter(mCategoryDatas, this);
        lv_menu.setGroupIndicator(null);
        lv_menu.setAdapter(adapter);
        lv_menu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping a group loads that category's products. Returning false lets the list
                // still expand or collapse the group as usual.
                getProductList(mCategoryDatas.get(groupPosition));
                return false;
            }
        });
        //当某一个一级菜单展开时，其它的一级菜单收起
        lv_menu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just expanded, so at most one stays open.
                // For example, with groups 0 to 3 and group 2 expanded, groups 0, 1 and 3 are
                // collapsed.
                for (int j = 0; j < mCategoryDatas.size(); j++) {
                    if (groupPosition != j) {
                        lv_menu.collapseGroup(j);
                    }
                }
            }
        });
    }


    /**
     * Sets up the vertical product list over mDatas. Each row shows the product's details and a
     * select icon, and tapping the row toggles the product in slelectMap.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.PriceProductIdResult>(
                this
                , R.layout.activity_select_product_item
                , mDatas) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder
                    , ProductInfoData.PriceProductIdResult productInfo
                    , int position) {
                holder.setText(R.id.tv_product, "" + productInfo.skuname);
                holder.setText(R.id.tv_count, "经营类型：" + productInfo.type_text);
                holder.setText(R.id.tv_spec, "规格：" + productInfo.spec);

                ImageView imageView = holder.getView(R.id.iv_header);
                // The product image is hidden when on_off is set to anything other than empty or
                // "0". For example, "1" hides it, while a null image center, a null on_off, "" or
                // "0" all show it.
                if (CommDateGlobal.getImageCenter(context) != null && CommDateGlobal.getImageCenter(context).on_off != null && !"".equals(CommDateGlobal.getImageCenter(context).on_off)
                        && !"0".equals(CommDateGlobal.getImageCenter(context).on_off)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_buy_address, "" + productInfo.district);
                ImageView view = holder.getView(R.id.tv_buy_select);

                // Every item passed in the extra whose skuid matches is copied into slelectMap the
                // first time it binds, then dropped from the extra so a later removal stays.
                if (productList != null && productList.list != null && productList.list.size() > 0) {
                    for (int i = 0; i < productList.list.size(); i++) {
                        if (productList.list.get(i).skuid.equals(productInfo.skuid)) {
                            slelectMap.put(productInfo.skuid, productList.list.get(i));
                            productList.list.remove(i--);
                            holder.setImageResource(R.id.tv_buy_select, R.drawable.iv_p_select);
                            productInfo.isSelect = true;
                            holder.setText(R.id.tv_state, "");
                            initSelectProducrDate();
                        }
                    }
                }
                // Icon and isSelect are set from slelectMap on every bind because holders are
                // recycled. A holder that last showed selected product A must show the state of
                // product B when it is reused for B.
                if (slelectMap.containsKey("" + productInfo.skuid)) {
                    productInfo.isSelect = true;
                    holder.setImageResource(R.id.tv_buy_select, R.drawable.iv_p_select);
                    holder.setText(R.id.tv_state, "");
                } else {
                    productInfo.isSelect = false;
                    holder.setImageResource(R.id.tv_buy_select, R.drawable.iv_p_unselect);
                    holder.setText(R.id.tv_state, "");
                }


                // Tapping a row adds its skuid to slelectMap or removes it, updates the icon, then
                // rebuilds the strip so the change appears there at once.
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!slelectMap.containsKey("" + productInfo.skuid)) {
                            slelectMap.put(productInfo.skuid, productInfo);
                            holder.setImageResource(R.id.tv_buy_select, R.drawable.iv_p_select);
                            productInfo.isSelect = true;
                            holder.setText(R.id.tv_state, "");
                        } else {
                            slelectMap.remove(productInfo.skuid);
                            holder.setImageResource(R.id.tv_buy_select, R.drawable.iv_p_unselect);
                            productInfo.isSelect = false;
                            holder.setText(R.id.tv_state, "");
                        }
                        initSelectProducrDate();
                    }
                });

            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }


    TextView mTvEmpty;
    /**
     * LoadSir wrapper around refreshLayout. It stays null until the first category reply, which is
     * why serviceProductSuccess checks it before use.
     */
    private LoadService loadOrderService;

    /**
     * Registers refreshLayout with LoadSir on the first call only; later calls keep the existing
     * service. A reload shows the loading view and repeats the keyword-only product search.
     */
    void initLoading() {
          /*注册界面*/
        if(loadOrderService==null){
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("该品类没有产品信息！");
                }
            });
        }


    }


    /**
     * Rebuilds the strip list from slelectMap and refreshes the strip. Clearing first prevents
     * duplicates: with two items already shown, a third pick gives three rows rather than five.
     */
    void initSelectProducrDate() {

        if (slelectMapList != null) {
            slelectMapList.clear();
        }
        for (Map.Entry<String, ProductInfoData.PriceProductIdResult> entry : slelectMap.entrySet()) {
            slelectMapList.add(entry.getValue());
        }
        mSelectProductAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the horizontal strip over slelectMapList. That list object must never be replaced,
     * because the adapter holds this reference. Each item's remove icon takes the product out of
     * the selection.
     */
    void initSelectProductAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvSelectProductList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectProductList.setLayoutManager(mLayoutManager);
        mRvSelectProductList.setNestedScrollingEnabled(false);
        mSelectProductAdapter = new CommonAdapter<ProductInfoData.PriceProductIdResult>(this
                , R.layout.layout_select_category_list_bottom
                , slelectMapList) {

            @Override
            protected void convert(ViewHolder holder, ProductInfoData.PriceProductIdResult productInfo, int position) {
                holder.setText(R.id.tv_name, "" + productInfo.skuname);
                ImageView superTextView = holder.getView(R.id.iv_cal);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slelectMap.remove(productInfo.skuid);
                        // The item is dropped from the strip list, then the list is rebuilt and both
                        // adapters refreshed so the main list's select icon clears too.
                        slelectMapList.remove(productInfo);
                        initSelectProducrDate();
                        mSupplierProductAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        mRvSelectProductList.setAdapter(mSelectProductAdapter);
    }

    @Override
    public void initListener() {
        // Leaving by the left text sets no result, so the caller receives RESULT_CANCELED and the
        // selection is discarded.
        ll_barMenu.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with nothing selected only shows a toast, and the screen stays open.
                if (slelectMap == null || slelectMap.size() == 0) {
                    AlertHelper.getInstance(context).showToast("请选择产品！");
                    return;
                }
                // The chosen products go back as "productList", in the form the extra came in.
                ProductInfoData.SelectProductList selected = new ProductInfoData.SelectProductList();
                selected.list.addAll(slelectMap.values());
                setResult(RESULT_OK, new Intent().putExtra("productList", ComCheckhelper.getObjectToJson(selected)));
                finish();
            }
        });

        sv_search = (SearchView) findViewById(R.id.sv_search);
        sv_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query and searches without a category id. Returning false
                // leaves the default submit handling to the SearchView.
                keywords = query;
                getProductList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Pull-to-refresh only ends the refresh animation and requests no data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Searches by keyword only, with no catid, so results are not limited to a category. It is
     * used after the category reply, on search submit and on reload.
     */
    void getProductList() {
        ProductInfoData.SelectProduct search = new ProductInfoData.SelectProduct();
        search.keywords = keywords;
        mPresenter.getProductList(context, Message.obtain(this), search);

    }

    /**
     * Same request as the keyword search, limited to the tapped category's id. The last submitted
     * keyword still applies: after searching "x", tapping a category returns only that category's
     * products matching "x".
     */
    public void getProductList(ProductInfoData.ProductCategoryResult curryCategory) {
        ProductInfoData.SelectProduct search = new ProductInfoData.SelectProduct();
        search.catid = curryCategory.id;
        search.keywords = keywords;
        mPresenter.getProductList(context, Message.obtain(this), search);

    }


    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained through this context.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation only when the view is bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Case 1 carries the product list and case 3 the category list. Any other code is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 3:

                mCategoryDatas = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                // A null or empty category list shows toasts and finishes the screen. The return
                // below stops the loading wrapper, the menu and the product request from being set
                // up on an empty list.
                if (mCategoryDatas == null || mCategoryDatas.size() == 0) {
                    AlertHelper.getInstance(context).showCenterToast("没有经营品类");
                    finish();
                }
                if (mCategoryDatas == null || mCategoryDatas.size() == 0) {
                    AlertHelper.getInstance(context).showToast("品类信息不存在！");
                    finish();
                    return;
                }
                // After categories arrive, the loading wrapper is registered, the menu is built,
                // and products are loaded without a category, so the list fills before any group
                // is tapped.
                initLoading();

                initCategoryAdpater();
                getProductList();
                break;
            default:
                break;
        }

    }

    /**
     * A non-empty reply replaces mDatas entirely rather than appending, so a list of 5 followed by
     * a reply of 3 shows 3. An empty reply on page 1 clears the list and shows the empty view. Any
     * selected-state change in rows comes from slelectMap at bind time.
     */
    public void serviceProductSuccess(Object obj) {

        List<ProductInfoData.PriceProductIdResult> list = (List<ProductInfoData.PriceProductIdResult>) obj;

        if (list != null && list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            mDatas.clear();
            mDatas.addAll(list);
            mSupplierProductAdapter.notifyDataSetChanged();
        } else {
            if (pageNo == 1) {
                mDatas.clear();
                mSupplierProductAdapter.notifyDataSetChanged();
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }

    }

}
