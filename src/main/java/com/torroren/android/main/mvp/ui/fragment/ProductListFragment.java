/*
 * Shows a paged, filterable product list for a supplier or a retailer and lets the user edit,
 * delete, shelve, restock or batch-move stock for products. initData sets up the loading/empty
 * views and the adapter, requests page 1, and loads the address tree on an io thread for the
 * origin picker. getProductList builds each query from shared fields (pageNo, categoryId, areaId,
 * type, searchText, isOnsale), and handleMessage feeds what 1 replies into serviceProductSuccess,
 * which replaces or appends rows in mDatas. Every filter change sets pageNo to 1 before it calls
 * getProductList, so the reply replaces the list instead of appending to it. Batch mode keeps the
 * selected rows in slelectSaveMap and passes them to StockInOrOutActivity.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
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
import com.torroren.android.main.db.MyProduct;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;
import com.torroren.android.main.mvp.ui.activity.AddRetailProductActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.mvp.ui.activity.StockInOrOutActivity;
import com.torroren.android.main.mvp.ui.adapter.ProductListAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 描述: 商品列表主页
 */

public class ProductListFragment extends BaseFragment<ProductMenuPresenter> implements IView {

    /**
     * Set from getActivity in both initView and initData, and used for dialogs, presenter calls
     * and toasts.
     */
    Context context;
    /**
     * Inflated once and cached, so a later initView returns the same view tree after detaching it
     * from its old parent.
     */
    View view;
    /**
     * Read from the "type" argument with a default of 0. It is sent as is_retail and picks the
     * edit screen and the category mark.
     */
    int type;//判断供应商，还是零售商
    /**
     * Bottom bar that holds the batch controls. It is hidden when page 1 comes back empty and
     * shown again when data arrives.
     */
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    /**
     * Select-all box. onSelect checks it only when no loaded row is left unselected.
     */
    @BindView(R.id.spc_cb_all)
    CheckBox spcCbAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /**
     * Stock in/out button, visible only while batch mode is on.
     */
    @BindView(R.id.tv_in_or_out)
    TextView tvInOrOut;
    /**
     * Batch button. It swaps places with the batch controls on each click.
     */
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * Pull-to-refresh reloads page 1 and load-more asks for the next page. LoadSir also wraps this
     * layout to show its loading and empty views.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;


    @BindView(R.id.ll_info_layout)
    RelativeLayout ll_info_layout;
    /**
     * Every change to the query text reloads page 1 through MySearchViewListener.
     */
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    /**
     * Shows which shelf status is being listed. The llProductStatus click toggles it.
     */
    @BindView(R.id.tv_product_status)
    TextView tvProductStatus;
    @BindView(R.id.ll_product_status)
    LinearLayout llProductStatus;
    /**
     * Cancel icon for the category filter. It switches between a down arrow (no filter) and a
     * check icon (filter set).
     */
    @BindView(R.id.iv_pinlei_cancel)
    ImageView ivPinleiCancel;
    @BindView(R.id.tv_pinlei)
    TextView tvPinlei;
    @BindView(R.id.ll_pinlei)
    LinearLayout llPinlei;
    /**
     * Cancel icon for the origin filter. It follows the same icon rule as ivPinleiCancel.
     */
    @BindView(R.id.iv_city_cancel)
    ImageView ivCityCancel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;

    @BindView(R.id.ll_top_search)
    PercentLinearLayout ll_top_search;

    @BindView(R.id.ll_top_sort)
    PercentLinearLayout llTopSort;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout llProductMain;


    /**
     * 1-based page of the latest request. Load-more raises it before asking, an empty load-more
     * reply lowers it back, and filters reset it to 1.
     */
    int pageNo = 1;
    /**
     * Sent as keywords. It starts empty and holds the latest search text.
     */
    private String searchText = "";
    private LinearLayoutManager mLayoutManager;
    CommonAdapter mSupplierProductAdapter;
    /**
     * Backing list shared with the adapter, which receives this same reference. It is changed in
     * place and the adapter is notified, so it must not be replaced with a new list.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();

    ProductListAdapter adapter;

    /**
     * Selected rows keyed by sn, so two rows with the same sn share one entry. It is sent to
     * StockInOrOutActivity and cleared on Done and on every page 1 load.
     */
    Map<String, AddInfoReportData.ProductListResult.ProductList> slelectSaveMap = new HashMap<>();

    String category;//当前分类
    /**
     * Set from the category message in onReceive and cleared to an empty string by the category
     * cancel icon. It is sent as catid.
     */
    private String categoryId;
    private String categoryName;
    /**
     * Area id of the chosen third-level address, or empty after cancel. It is sent as district_id,
     * and areaName holds the joined three-level label.
     */
    private String areaId;
    private String areaName;

    /**
     * Address levels 1 to 3, assigned on an io thread in initData and null until then. volatile
     * makes those assignments visible to the UI thread that reads them in initAddressdata.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Children at level 4 of the chosen area, loaded when the picker reports a choice.
     */
    List<SysAddress> listTypeLeaveFour = null;

    /**
     * Origin picker, built lazily by initShowCity on the first city click.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * The picker's columns, indexed in parallel: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of
     * options2Items.get(i).get(j).
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private List<SysAddress> options4Items = new ArrayList<>();
    private OptionsPickerView pvQuoteOptions;


    /**
     * Sent as shelf_status "1" when true and "0" when false.
     */
    boolean isOnsale = true;  //上架
    /**
     * The value the batch button next copies into every row's isShowCb. true means the next click
     * enters batch mode, and Done, the status toggle and page 1 loads reset it to true.
     */
    boolean isShowCb = true;  //是否显示多选按钮
    /**
     * Created once by initLoading. serviceProductSuccess skips the success and empty views while
     * it is null.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    private String skusn;
    private String skuname;

    /**
     * @param type 1 零售 0普通
     */
    public static ProductListFragment getInstance(int type, String category) {
        ProductListFragment sf = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("category", category);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list,
                        container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        tvCity.setSelected(true);  //字体样式
        tvPinlei.setSelected(true);
        type = getArguments().getInt("type", 0);  //上一级列表选择类型，供应商或零售厅，默认供应商
        category = getArguments().getString("category");  //选择的分类
        // Starts in the non-batch state: batch button shown, stock and Done buttons hidden.
        tvInOrOut.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvBatch.setVisibility(View.VISIBLE);
        ll_line_top.setVisibility(View.GONE);
        llTopSort.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);
        ll_top_search.setVisibility(View.VISIBLE);
        llProductStatus.setVisibility(View.VISIBLE);

        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        ll_top_search.setBackgroundColor(getResources().getColor(R.color.green_light));

        MyProduct p = new MyProduct();
        p.setCurryType(CommDateGlobal.getLoginResultInfo(context).type);
        p.setUserId("" + CommDateGlobal.getLoginResultInfo(context).id);
        // Must run before the first request, because serviceProductSuccess only switches LoadSir
        // views when loadOrderService already exists.
        initLoading();
        // The adapter must exist before the first reply arrives, because serviceProductSuccess
        // notifies it.
        initAdpater();
        getProductList();


        // just(0) emits once, and observeOn moves accept onto the io scheduler, so the database
        // reads run off the UI thread. Until they finish, the lists stay null and initAddressdata
        // returns early, leaving the picker empty.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });


    }

    /**
     * Initialize the adapter
     */
    void initAdpater() {
        adapter = new ProductListAdapter(getActivity(), mDatas, true);
        // Each callback receives a position into mDatas as reported by the adapter.
        adapter.setOnDelListener(new ProductListAdapter.onSwipeListener() {
            @Override
            public void onDel(final int pos) {
                final ColorDialog dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该商品吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();

                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // The delete request is sent and the row is removed locally right away,
                        // without waiting for the server reply.
                        doDelete(mDatas.get(pos).goods_id);
                        mDatas.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        dialog.dismiss();
                    }
                }).show();

            }

            @Override
            public void onEdit(int pos) {
                // Both edit screens get the same two extras, sn as "Skusn" and skuid as "SkuId".
                // Only the target activity depends on type.
                if (type == 0) { //供应商进入编辑界面
                    Intent intent = new Intent(getActivity(), AddProductNewActivity.class);
                    intent.putExtra("Skusn", mDatas.get(pos).sn);
                    intent.putExtra("SkuId", mDatas.get(pos).skuid);
                    ArtUtils.startActivity(intent);
                } else { //零售商进入编辑界面
                    Intent intent = new Intent(getActivity(), AddRetailProductActivity.class);
                    intent.putExtra("Skusn", mDatas.get(pos).sn);
                    intent.putExtra("SkuId", mDatas.get(pos).skuid);
                    ArtUtils.startActivity(intent);
                }

            }

            @Override
            public void onCancel(int pos) {
                // The row is read before the dialog opens. shelf_status "1" means it is listed as
                // on shelf, so the prompt asks to take it down, and any other value asks to put it
                // up.
                final AddInfoReportData.ProductListResult.ProductList swipeBean = mDatas.get(pos);
                ColorDialog dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                if(swipeBean!=null&&("1".equals(swipeBean.shelf_status)||"1"==swipeBean.shelf_status)){
                    dialog.setContentText("你确定下架该商品吗？");
                }else{
                    dialog.setContentText("你确定上架该商品吗？");
                }
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();

                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // After the status flips, the row no longer matches the shelf status being
                        // listed, so it is removed from the current list.
                        doShelves(swipeBean.shelf_status,swipeBean.goods_id);
                        mDatas.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        if (mDatas.size() <= 0) {
                            initLoading();
                        }
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onDetail(int pos) {
                Intent intent = new Intent(getActivity(), ProductInfoNewActivity.class);
                intent.putExtra("Skusn", mDatas.get(pos).sn);
                intent.putExtra("SkuId",mDatas.get(pos).skuid);
                intent.putExtra("from", "supplier");
                ArtUtils.startActivity(intent);

            }

            @Override
            public void onSelect(int pos) {
                // Flips the row and then rebuilds the select-all state. With 3 rows all selected,
                // contains(false) is false and the box is checked. One unselected row unchecks it.
                mDatas.get(pos).isSelected = !mDatas.get(pos).isSelected;
                List<Boolean> shoplist = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    shoplist.add(mDatas.get(i).isSelected);
                }
                //判断选中个数，全选
                if (shoplist.contains(false)) {
                    spcCbAll.setChecked(false);
                } else {
                    spcCbAll.setChecked(true);
                }
                // Toggling the sn key mirrors the row's isSelected flip, so the map holds exactly
                // the rows the user has ticked.
                if (slelectSaveMap.containsKey(mDatas.get(pos).sn)) {
                    slelectSaveMap.remove(mDatas.get(pos).sn);
                } else {
                    slelectSaveMap.put(mDatas.get(pos).sn, mDatas.get(pos));
                }
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void onReplenishment(int pos) {
                // 补货: only this row is restocked, so the selection is neither sent nor changed.
                Map<String, AddInfoReportData.ProductListResult.ProductList> singleMap = new HashMap<>();
                singleMap.put(mDatas.get(pos).sn, mDatas.get(pos));
                // Uses method "1", the same value the inbound (入库) button sends, but passes a map
                // holding only this row.
                Intent intent = new Intent(context, StockInOrOutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", (Serializable) singleMap);

                bundle.putString("method", "1");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        mRvmyProductList.setAdapter(adapter);
        mRvmyProductList.setLayoutManager(mLayoutManager = new LinearLayoutManager(getActivity()));
        // On finger-up anywhere in the list, the one swipe menu that is currently open is closed.
        // Returning false lets the RecyclerView still scroll and click normally.
        mRvmyProductList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //获取 item 上的菜单布局
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        //关闭 item 上的菜单布局
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }

    //上下架
    private void doShelves(String status,String goods_id) {
        AddInfoReportData.ShelvesParma parma = new AddInfoReportData.ShelvesParma();
        parma.goods_id = goods_id;
        if(status.equals("1")||status=="1"){
            parma.status = "0";
        }else{
            parma.status = "1";
        }
        mPresenter.doShelves(context, Message.obtain(this), parma);
    }

    /**
     * Uses the same parameter type as the shelf call but fills in only goods_id.
     */
    private void doDelete(String goods_id) {
        AddInfoReportData.ShelvesParma parma = new AddInfoReportData.ShelvesParma();
        parma.goods_id = goods_id;
        mPresenter.doDelete(context,Message.obtain(this),parma);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes serviceProductSuccess clear the old rows before it adds the new
                // ones.
                pageNo = 1;
                getProductList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 to 3 shown, this asks for page 4. If page 4 comes back
                // empty, serviceProductSuccess sets pageNo back to 3, so the next load-more asks
                // for page 4 again.
                pageNo++;
                getProductList();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());  //动态搜索


        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the address data was still loading when the picker was last built,
                // options1Items is still empty, so the picker is rebuilt with the data now
                // available.
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        llPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen category is applied in onReceive under message codes 10014 and 10015.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                if (type == 0) {
                    intent.putExtra("mark", 1012);  //供应商
                } else {
                    intent.putExtra("mark", 1013);  //零售商
                }
                ArtUtils.startActivity(getActivity(), intent);
            }
        });

        llProductStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The status toggle resets pageNo and reloads, so the page 1 result clears the
                // old rows.
                isOnsale = !isOnsale;
                if (isOnsale) {
                    tvProductStatus.setText("上架");
                } else {
                    tvProductStatus.setText("下架");
                }

                pageNo = 1;
                getProductList();
                // Leaves batch mode in the UI, matching the reset that the page 1 reply also
                // performs.
                isShowCb = true;
                tvInOrOut.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvBatch.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
            }
        });

        ivCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when an area filter is set. It restores the down arrow and placeholder
                // text and reloads page 1 with district_id empty.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {

                    ivCityCancel.setBackgroundResource(R.drawable.select_down);
                    ivCityCancel.setScaleY(0.2f);
                    tvCity.setText("源产地");
                    areaId = "";
                    areaName = "";
                    pageNo = 1;
                    getProductList();
                }

            }
        });
        ivPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a category filter is set. It restores the down arrow and
                // placeholder text and reloads page 1 with catid empty.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    ivPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    ivPinleiCancel.setScaleY(0.2f);
                    categoryId = "";
                    categoryName = "";
                    tvPinlei.setText("品类");
                    pageNo = 1;
                    getProductList();
                }

            }
        });




        tvBatch.setOnClickListener(new View.OnClickListener() { //批量
            @Override
            public void onClick(View v) {
                // Copies the current isShowCb into every loaded row, then flips it. Example: on
                // the first click it is true, so checkboxes appear, the batch controls show, and
                // isShowCb becomes false for the next click.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isShowCb = isShowCb;
                }

                if (isShowCb) {
                    tvBatch.setVisibility(View.GONE);
                    spcCbAll.setVisibility(View.VISIBLE);
                    tvInOrOut.setVisibility(View.VISIBLE);
                    tvComplete.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.VISIBLE);
                } else {
                    spcCbAll.setVisibility(View.GONE);
                    tvInOrOut.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvSelectAll.setVisibility(View.GONE);
                    tvBatch.setVisibility(View.VISIBLE);
                }
                isShowCb = !isShowCb;
                adapter.notifyDataSetChanged();
            }
        });
        // Done leaves batch mode and clears row selection and slelectSaveMap.
        tvComplete.setOnClickListener(new View.OnClickListener() {  //完成
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isShowCb = false;
                    mDatas.get(i).isSelected = false;
                }
                slelectSaveMap.clear();
                spcCbAll.setChecked(false);
                // Reset to true so the next batch click enters batch mode again.
                isShowCb = true;
                adapter.notifyDataSetChanged();
                spcCbAll.setVisibility(View.GONE);
                tvInOrOut.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                tvBatch.setVisibility(View.VISIBLE);
            }
        });

        spcCbAll.setOnClickListener(new View.OnClickListener() {  //全选
            @Override
            public void onClick(View v) {
                // By the time the click arrives, the checkbox has already toggled, so is holds the
                // new state. Every loaded row and its sn entry in the map follow it.
                boolean is = spcCbAll.isChecked();
                for (int i = 0; i < mDatas.size(); i++) { //全选或者全部不选中状态
                    mDatas.get(i).isSelected = is;
                    if (is) {
                        slelectSaveMap.put(mDatas.get(i).sn, mDatas.get(i));
                    } else {
                        slelectSaveMap.remove(mDatas.get(i).sn);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });
        // Both buttons send the whole selection map, with method "0" for outbound (出库) and "1" for
        // inbound (入库). The map is sent even when nothing is selected.
        tvInOrOut.setOnClickListener(new NoDoubleClickListener() {   //出入库
            @Override
            protected void onNoDoubleClick(View v) {
                final ColorDialog dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("选择 出库 或者 入库 ");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("出库", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        Intent intent = new Intent(context, StockInOrOutActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", (Serializable) slelectSaveMap);

                        bundle.putString("method", "0");
                        intent.putExtras(bundle);
                        ProductListFragment.this.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeListener("入库", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {

                        Intent intent = new Intent(context, StockInOrOutActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", (Serializable) slelectSaveMap);
                        bundle.putString("method", "1");
                        intent.putExtras(bundle);
                        ProductListFragment.this.startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }

    /**
     * Builds the query from the current filters. pageNo is not reset here, so callers that change
     * a filter must set pageNo to 1 themselves where they want a fresh list. The search, city,
     * category-cancel and status toggle paths reset it.
     */
    public void getProductList() {
        AddInfoReportData.ProductListSearch p = new AddInfoReportData.ProductListSearch();
        // from is always "1" and limit is always 10. page, catid, district_id, keywords and
        // shelf_status come from the current filter fields.
        p.from = "1";
        p.page = pageNo;
        p.catid = categoryId;
        p.district_id=areaId;
        p.is_retail = "" + type;
        p.keywords = searchText;
        p.limit = 10;  //分页集合
        p.shelf_status = isOnsale ? "1" : "0";
        // handleMessage acts on replies with what 1, which carries a product page, and what 2,
        // which triggers a reload of page 1 with a success toast.
        mPresenter.getProductListByPage(context, Message.obtain(this), p);
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the app component found through the host activity.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Registers LoadSir on refreshLayout only once. A reload tap shows the loading view and
     * requests the current pageNo again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {

                    // The empty view's text is built each time that view is shown, so a permission
                    // change takes effect on the next empty result.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String result = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    // Without the permission at goodsPermissionArr[1], the empty view says the
                    // user lacks permission instead of saying there are no products.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        result = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence text = null;

                    // The two-argument fromHtml with a mode flag exists from API 24 (N). Older
                    // versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        text = Html.fromHtml(result);
                    }
                    mTvEmpty.setText(text);
                }
            });

        }

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animations, whichever one is running. The null
        // check covers calls that arrive after the bound views are gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the presenter's message as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 2:
                // An operation succeeded, so page 1 is reloaded to bring the list in line with the
                // server.
                pageNo = 1;
                getProductList();
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                break;
            default:
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        // A null reply, null data or zero rows all count as empty. An empty page 1 shows the empty
        // view and hides the bottom bar, and an empty later page only lowers pageNo.
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Example: 10 rows are shown and page 2 returns 7, so rows 10 to 16 are inserted with
            // notifyItemRangeInserted(10, 7).
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                // A fresh page 1 drops the selection and leaves batch mode, because the selected
                // rows may no longer be in the list.
                slelectSaveMap.clear();
                spcCbAll.setChecked(false);
                isShowCb = true;
                adapter.notifyDataSetChanged();
                spcCbAll.setVisibility(View.GONE);
                tvInOrOut.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                tvBatch.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
            // Brings the bottom bar back if an earlier empty page 1 had hidden it.
            if (layoutBottom.getVisibility() == View.GONE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
        } else if (pageNo == 1) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            layoutBottom.setVisibility(View.GONE);
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 0:
            case 1:
                YoYo.with(Techniques.FadeIn).duration(700).playOn(llProductMain);
                break;
            case 1007:  //更新
            case 1010:
            case 1060:
                pageNo = 1;
                getProductList();
                break;
            case 10014:  //品类选择
            case 10015:
                // obj must be a list with the category id at index 0 and its name at index 1.
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                // Runs the label update and reload through the view's message queue, after this
                // handler returns.
                tvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        tvPinlei.setText(categoryName);
                        ivPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivPinleiCancel.setScaleY(0.5f);
                        pageNo = 1;
                        getProductList();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Builds the picker. The llCity click listener creates it when pvCustomOptions is null or the
     * address data had not loaded yet, and otherwise reuses it.
     */
    void initShowCity() {
        // Fills the option lists first. If the address data is not loaded yet, this returns early
        // and the picker is built with empty lists.
        initAddressdata();
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(option2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                areaName = tx;
                // Example: picking the first entry in each column gives areaName "A-B-C", built
                // from the three picker texts, and areaId is the third entry's id.
                areaId = "" + options3Items.get(options1).get(option2).get(options3).getAreaid();

                // Loads the level-4 children of the chosen area by its id.
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");
                // The label update and reload of page 1 run through the text view's message queue.
                tvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCity.setText(areaName);
                        ivCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivCityCancel.setScaleY(0.5f);
                        pageNo = 1;
                        getProductList();
                        LogHelper.e("选择的区域地址", areaName);
                    }
                });

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消").build();
        // Hands the picker the three parallel lists described at options1Items.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
    }

    void initAddressdata() {
        // Any of the lists may still be null while they are being loaded.
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            return;
        }

        // options1Items becomes the same list object as listTypeLeaveOne, so the first column
        // lists level-1 areas in database order.
        options1Items = listTypeLeaveOne;

        // Each level-1 area collects the level-2 rows whose pid equals its areaid. When it has
        // none, a synthetic child copies its id and name with level plus one, so the second column
        // is never empty.
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            if (newTwoList.size() <= 0) {
                SysAddress s = new SysAddress();
                s.setAreaid(fType.getAreaid());
                s.setName(fType.getName());
                s.setPid(fType.getAreaid());
                s.setLevel(fType.getLevel() + 1);
                newTwoList.add(s);
            }

            // options2Items is appended to and never cleared. Once filled, options1Items is not
            // empty and the picker is reused, which keeps the lists from being filled twice.
            options2Items.add(newTwoList);
        }

        // This second pass visits level-2 rows in the same order as the first pass, so each
        // level-3 list lines up with its index in options2Items.
        for (SysAddress fType : listTypeLeaveOne) {
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) {
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) {
                            newthreeList.add(playChildBean);
                        }
                    }

                    // A level-2 area with no level-3 rows gets one synthetic child that copies its
                    // own id and name, so the third column is never empty.
                    if (newthreeList.size() <= 0) {
                        SysAddress s = new SysAddress();
                        s.setAreaid(typeBean.getAreaid());
                        s.setName(typeBean.getName());
                        s.setPid(typeBean.getAreaid());
                        s.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(s);
                    }

                    threeList.add(newthreeList);
                }

            }
            // When a level-1 area had no level-2 rows, options3Items.size() equals that area's
            // index. Its one-element synthetic list from options2Items is then reused as the
            // single third-column list. Example: the third level-1 area with no children uses
            // options2Items.get(2).
            if (threeList.size() <= 0) {
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }
    }


    /**
     * Searches as the user types: each change stores the text, resets to page 1 and reloads.
     * Submit only consumes the event, because the text has already been searched.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        /**
         * 当SearchView的内容发生变化的时候的回调方法
         */
        @Override
        public boolean onQueryTextChange(String query) {
            searchText = query;
            pageNo = 1;
            getProductList();
            return true;
        }

        /**
         * 当点击输入法搜索按钮时的回调方法
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }

    }
}
