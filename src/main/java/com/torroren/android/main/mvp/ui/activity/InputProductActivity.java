/*
 * Lets the user pick products from a supplier's catalogue and pass them on to AddProductActivity.
 * initData requests the supplier list. When that list arrives in handleMessage, the first supplier
 * is selected and its products are requested, and the product results come back through
 * handleMessage into serviceProductSuccess. slelectMap, keyed by skuid, holds the checked
 * products: product rows read their check state from it on each bind, and the bottom strip mirrors
 * it through slelectMapList. The title bar's right text turns the selection into SkuInfo records
 * and, depending on the InputType extra, either starts AddProductActivity or returns the list as
 * the activity result.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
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
import com.torroren.android.main.db.MyProduct;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements IView so the presenter can deliver results through handleMessage and text through
 * showMessage.
 */
public class InputProductActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;
    Context context;
    TextView mTvEmpty;
    @BindView(R.id.main_product_search)
    SearchView main_product_search;
    @BindView(R.id.mRvSelectProductList)
    RecyclerView mRvSelectProductList;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    /**
     * Adapter for the horizontal strip of chosen products, backed by slelectMapList.
     */
    CommonAdapter mSelectProductAdapter;
    /**
     * Adapter for the product rows, backed by mDatas; it is notified after mDatas is changed in
     * place.
     */
    CommonAdapter mSupplierProductAdapter;
    private CommonAdapter mSupplierListListAdapter;
    /**
     * Supplier whose products are shown; getProductList() reads its id without a null check, so it
     * must be set first.
     */
    private SupplierData.MySupplierList.SupplierInfo supplierInfo;
    /**
     * Last non-empty search text; a search submit sends this value rather than the query string it
     * receives.
     */
    String Keywrods = "";
    /**
     * Page number sent with product requests; both request methods ask for 100 items per page.
     */
    int pageNo = 1;
    /**
     * Read from the launching intent and forwarded unchanged to AddProductActivity.
     */
    int intoKey = 0;
    int InputType = 0;
    HashMap<Integer, Boolean> state = new HashMap<>();
    View view;
    /**
     * Backing list of mSupplierProductAdapter; it is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<ProductInfoData.getInputProductResult.Result> mDatas = new ArrayList<>();
    /**
     * Copy of slelectMap's values for the bottom adapter, rebuilt by initSelectProducrDate.
     */
    List<ProductInfoData.getInputProductResult.Result> slelectMapList = new ArrayList<>();
    /**
     * Checked products keyed by skuid; a product counts as selected exactly when its skuid is a
     * key here, and putting the same skuid twice keeps one entry.
     */
    Map<String, ProductInfoData.getInputProductResult.Result> slelectMap = new HashMap<>();
    /**
     * Starts empty so the data checks in the refresh and reload handlers work before the supplier
     * list arrives; the presenter's result replaces it.
     */
    private SupplierData.MySupplierList mySupplierList = new SupplierData.MySupplierList();
    /**
     * Created by initLoading once the supplier list has arrived; null checks guard the calls that
     * can run before then.
     */
    private LoadService loadOrderService;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_product_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity itself serves as the context for toasts, Glide loads and presenter calls.
        context = this;
        MyProduct product = new MyProduct();
        product.setCurryType(CommDateGlobal.getLoginResultInfo(context).type);
        product.setUserId(CommDateGlobal.getLoginResultInfo(context).id + "");
        // Requires the launching intent to carry extras; intoKey is 0 when the extras lack it.
        intoKey = getIntent().getExtras().getInt("intoKey");
        ComCheckhelper.SearchViewUI(main_product_search,context);
        // Suppliers are requested first; the product request only follows once handleMessage has a
        // supplier to use.
        getMemberList();
        // Both product adapters are built here, so they exist by the time results and selection
        // clicks use them.
        initAdpater();
        initSelectProductAdpater();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh needs suppliers, because getProductList() reads supplierInfo, which is
                // set from the first supplier.
                if (mySupplierList.data != null && mySupplierList.data.size() != 0) {
                    pageNo = 1;
                    // The keyword is cleared and this request carries no keywords, so a refresh
                    // reloads the unfiltered first page.
                    Keywrods = "";
                    getProductList();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("没有关联客户信息");
                }
                // The spinner closes at once; results arrive later through handleMessage.
                refreshLayout.finishRefresh();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getIntent().getExtras();//得到传过来的bundle
                // InputType 1: each selected product becomes a new SkuInfo, and the list is sent
                // as JSON to a new AddProductActivity with intoType 2.
                if (bundle.getInt("InputType") == 1) {
                    List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skuList = new ArrayList<>();
                    if (slelectMap == null || slelectMap.size() == 0) {
                        AlertHelper.getInstance(context).showToast("请选择产品！");
                    } else {
                        // Entries come out in HashMap order, so the SkuInfo order need not match
                        // the order in which products were checked.
                        Iterator<Map.Entry<String, ProductInfoData.getInputProductResult.Result>> entries = slelectMap.entrySet().iterator();
                        while (entries.hasNext()) {
                            ProductInfoData.ProductSpuInfoResult.SkuInfo sku = new ProductInfoData.ProductSpuInfoResult.SkuInfo();
                            Map.Entry<String, ProductInfoData.getInputProductResult.Result> q = entries.next();
                            ProductInfoData.getInputProductResult.Result info = q.getValue();
                            sku.spec = info.spec;
                            sku.localsn = info.localsn;
                            sku.stock_num = info.stock_num;
                            sku.skuname = info.skuname;
                            sku.quote = info.quote;
                            sku.rate = info.rate;
                            sku.unit = info.unit;
                            sku.unit_text = info.unit_text;
                            skuList.add(sku);
                        }
                        // Without custom_info on the login record, the user is sent to
                        // LoginOldActivity and the selection is not passed on.
                        if (CommDateGlobal.getLoginResultInfo(context).custom_info == null) {
                            ArtUtils.startActivity(LoginOldActivity.class);
                        } else {
                            Intent intent = new Intent(context, AddProductActivity.class);
                            Gson gson = new Gson();
                            String gsonStr = gson.toJson(skuList);
                            intent.putExtra("skulist", gsonStr);
                            intent.putExtra("intoType", 2);
                            intent.putExtra("intoKey", intoKey);
                            ArtUtils.startActivity(intent);
                        }
                    }
                }
                // InputType 2: the caller's existing list arrives as JSON under mDatas. Selections
                // are appended to it, this time copying district as well, and the merged list is
                // returned as the activity result with addType 4.
                if (bundle.getInt("InputType") == 2) {
                    List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skuList = new ArrayList<>();
                    Gson gson = new Gson();
                    skuList = gson.fromJson(bundle.getString("mDatas"),
                            new TypeToken<List<ProductInfoData.ProductSpuInfoResult.SkuInfo>>() {
                            }.getType());
                    if (slelectMap == null || slelectMap.size() == 0) {
                        AlertHelper.getInstance(context).showToast("请选择产品！");
                    } else {
                        Iterator<Map.Entry<String, ProductInfoData.getInputProductResult.Result>> entries = slelectMap.entrySet().iterator();
                        while (entries.hasNext()) {
                            ProductInfoData.ProductSpuInfoResult.SkuInfo sku = new ProductInfoData.ProductSpuInfoResult.SkuInfo();
                            Map.Entry<String, ProductInfoData.getInputProductResult.Result> q = entries.next();
                            ProductInfoData.getInputProductResult.Result info = q.getValue();
                            sku.spec = info.spec;
                            sku.localsn = info.localsn;
                            sku.stock_num = info.stock_num;
                            sku.skuname = info.skuname;
                            sku.quote = info.quote;
                            sku.rate = info.rate;
                            sku.district = info.district;
                            sku.unit = info.unit;
                            sku.unit_text = info.unit_text;
                            skuList.add(sku);
                        }
                        if (CommDateGlobal.getLoginResultInfo(context).custom_info == null) {
                            ArtUtils.startActivity(LoginOldActivity.class);
                        } else {
                            Intent intent = new Intent(context, AddProductActivity.class);
                            Gson gson2 = new Gson();
                            String gsonStr = gson2.toJson(skuList);
                            intent.putExtra("skulist", gsonStr);
                            intent.putExtra("addType", 4);
                            intent.putExtra("intoKey", intoKey);
                            // setResult comes before finish so the caller receives the list.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                // InputType 3: the entry at position in the caller's list is re-pointed to exactly
                // one selected product, and then the whole list is returned.
                if (bundle.getInt("InputType") == 3) {
                    List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skuList = new ArrayList<>();
                    Gson gson = new Gson();
                    skuList = gson.fromJson(bundle.getString("mDatas"),
                            new TypeToken<List<ProductInfoData.ProductSpuInfoResult.SkuInfo>>() {
                            }.getType());
                    int position = bundle.getInt("position");
                    // More than one selection is refused here; the empty case is handled in the
                    // branch below.
                    if (slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showCenterToast("只能选择一条品种");
                    } else {
                        if (slelectMap == null || slelectMap.size() == 0) {
                            AlertHelper.getInstance(context).showToast("请选择产品！");
                        } else {
                            Iterator<Map.Entry<String, ProductInfoData.getInputProductResult.Result>> entries = slelectMap.entrySet().iterator();
                            while (entries.hasNext()) {
                                ProductInfoData.ProductSpuInfoResult.SkuInfo sku = new ProductInfoData.ProductSpuInfoResult.SkuInfo();
                                Map.Entry<String, ProductInfoData.getInputProductResult.Result> q = entries.next();
                                ProductInfoData.getInputProductResult.Result info = q.getValue();
                                // Only the entry at position changes. Example: with three entries,
                                // position 1 and a selected skuid "55", entry 1 gets pid "55" and
                                // the selected product's skuname in parent_info. A position
                                // outside the list changes nothing.
                                for (int i = 0; i < skuList.size(); i++) {
                                    if (i == position) {
                                        sku = skuList.get(position);
                                        sku.pid = info.skuid;
                                        sku.parent_info.skuname = info.skuname;
                                        skuList.set(position, sku);
                                    }
                                }
                            }
                            // The modified list replaces the caller's copy through the result,
                            // again with addType 4.
                            Intent intent = new Intent(context, AddProductActivity.class);
                            Gson gson2 = new Gson();
                            String gsonStr = gson2.toJson(skuList);
                            intent.putExtra("skulist", gsonStr);
                            intent.putExtra("addType", 4);
                            intent.putExtra("intoKey", intoKey);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }

            }
        });
        // A tap on the search view reruns the search with the stored keyword.
        main_product_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductList(Keywrods);
            }
        });
        main_product_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            /**
             * 点击搜索按钮触发事件
             */
            @Override
            public boolean onQueryTextSubmit(String query) {
                getProductList(Keywrods);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            /**
             * 当输入框内容改变的时候回调
             */
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box does not clear Keywrods, so the next search still uses the
                // previous text.
                if (!TextUtils.isEmpty(newText)) {
                    Keywrods = newText;
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请输入内容");
                }
                return false;
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as centred toasts.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 3, or what 1 with arg1 101, carries a product list; any other what 1 carries the
        // supplier list.
        switch (message.what) {
            case 3:
                serviceProductSuccess(message.obj);
                break;
            case 1:
                if (message.arg1 == 101) {
                    serviceProductSuccess(message.obj);
                } else {
                    mySupplierList = (SupplierData.MySupplierList) message.obj;
                    if (mySupplierList.data != null && mySupplierList.data.size() != 0) {
                        // The LoadSir wrapper is registered only once suppliers have arrived, and
                        // both outcomes below use it.
                        initLoading();
                        // The first supplier is preselected so products can be requested at once;
                        // its isSelect flag drives the highlight in the side list.
                        supplierInfo = mySupplierList.data.get(0);
                        supplierInfo.isSelect = true;
                        mySupplierList.data.set(0, supplierInfo);
                        initSupplierListAdpater();
                        getProductList();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("没有关联客户信息");
                        initLoading();
                        // With no suppliers, the empty page is shown and no product request is
                        // made.
                        if (loadOrderService != null)
                            loadOrderService.showCallback(EmptyCallback.class);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // The presenter is built from the application component obtained through this context.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initLoading() {
        // Registers only once; later calls keep the existing service.
        if (this.loadOrderService == null) {
            // Wraps refreshLayout, so the loading and empty states take its place while they are
            // shown.
            this.loadOrderService = LoadSir.getDefault().register(this.refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    // A retry fetches products when suppliers exist; otherwise the empty state
                    // stays.
                    if (mySupplierList.data != null && mySupplierList.data.size() != 0) {
                        getProductList();

                    } else if (loadOrderService != null)
                        loadOrderService.showCallback(EmptyCallback.class);
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty-state text is set each time the empty callback is shown.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("该品类没有产品信息！");
                }
            });
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);


        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.getInputProductResult.Result>(this, R.layout.layout_input_product_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.getInputProductResult.Result info, int position) {
                // String concatenation turns a null skuname into the text "null" instead of
                // failing.
                holder.setText(R.id.tv_product, info.skuname + "");
                holder.setText(R.id.tv_price, "售价： " + info.quote + " 元");
                if (info.district != null) {
                    holder.setText(R.id.tv_buy_address, "产地：" + info.district + "");
                } else {
                    holder.setText(R.id.tv_buy_address, "产地：");
                }
                if (info.custom_info.fullname != null) {
                    holder.setText(R.id.tv_buy_provide, "供应商：" + info.custom_info.fullname + "");
                } else {
                    holder.setText(R.id.tv_buy_provide, "供应商：");
                }
                RoundImageView imageView = holder.getView(R.id.iv_header);
                // The image is hidden when the image-center setting's on_off is present, non-empty
                // and not "0"; with no setting, the image is shown.
                if (CommDateGlobal.getImageCenter(context) != null && CommDateGlobal.getImageCenter(context).on_off != null && !"".equals(CommDateGlobal.getImageCenter(context).on_off) && !"0".equals(CommDateGlobal.getImageCenter(context).on_off)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // The first image URL is loaded, with the loading placeholder meanwhile and the
                // default drawable on error; with no images, the default drawable is loaded
                // directly.
                if (info.imgs != null && info.imgs.size() > 0) {
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0))
                            .into(imageView);
                } else {
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(R.drawable.iv_product_default)
                            .into(imageView);
                }
                // Rows are recycled, so the check state is reset from slelectMap on every bind.
                // The old listener is detached first, so setting the check cannot fire it for the
                // previous item.
                ((CheckBox) holder.getView(R.id.tv_selected)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.tv_selected, false);
                CheckBox check = holder.getView(R.id.tv_selected);
                LinearLayout item_layout = holder.getView(R.id.item_layout);
                // isSelect is kept equal to map membership because the same Result objects are
                // bound again and again.
                if (slelectMap.containsKey(info.skuid + "")) {
                    info.isSelect = true;
                    check.setChecked(true);
                } else {
                    info.isSelect = false;
                    check.setChecked(false);
                }
                // Checking adds the product under its skuid and unchecking removes it; the bottom
                // strip is then rebuilt.
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            info.isSelect = true;
                            slelectMap.put(info.skuid, info);
                        } else {
                            info.isSelect = false;
                            slelectMap.remove(info.skuid);
                        }
                        initSelectProducrDate();
                    }
                });

                // A tap anywhere on the row flips the checkbox. Because the checkbox listener is
                // attached, setChecked also runs it; the put or remove here repeats that change,
                // which leaves the map as it is.
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check.isChecked()) {
                            check.setChecked(false);
                            info.isSelect = false;
                            slelectMap.remove(info.skuid);
                        } else {
                            check.setChecked(true);
                            info.isSelect = true;
                            slelectMap.put(info.skuid, info);
                        }
                        initSelectProducrDate();
                    }
                });
                // slelectMap is keyed by String skuid, so the row's skuid is looked up. The state
                // matches the one set above, so the attached listener does not fire.
                check.setChecked(slelectMap.containsKey(info.skuid + ""));
            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    void initSelectProductAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectProductList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectProductList.setLayoutManager(mLayoutManager);
        mRvSelectProductList.setNestedScrollingEnabled(false);


        // Shares slelectMapList, so rebuilding that list and notifying updates the strip.
        mSelectProductAdapter = new CommonAdapter<ProductInfoData.getInputProductResult.Result>(this, R.layout.layout_select_category_list_bottom, slelectMapList) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.getInputProductResult.Result productInfo, int position) {
                holder.setText(R.id.tv_name, productInfo.skuname + "");
                ImageView superTextView = holder.getView(R.id.iv_cal);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing an item from the strip deselects the product. The main adapter
                        // is notified so the row's checkbox, which reads slelectMap on rebind, is
                        // cleared.
                        slelectMap.remove(productInfo.skuid);
                        slelectMapList.remove(productInfo);
                        initSelectProducrDate();
                        mSupplierProductAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRvSelectProductList.setAdapter(mSelectProductAdapter);
    }

    //供应商列表
    void initSupplierListAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_menu.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        lv_menu.setItemAnimator(new DefaultItemAnimator());
        lv_menu.setLayoutManager(mLayoutManager);
        lv_menu.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        lv_menu.setNestedScrollingEnabled(false);
        // Shares mySupplierList.data, the list whose first element was marked selected before this
        // call.
        mSupplierListListAdapter = new CommonAdapter<SupplierData.MySupplierList.SupplierInfo>(context, R.layout.activity_select_product_category_item, mySupplierList.data
        ) {
            @Override
            protected void convert(ViewHolder holder, SupplierData.MySupplierList.SupplierInfo info, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(info.name);
                if (info.isSelect) {
                    holder.getView(R.id.line_v).setVisibility(View.VISIBLE);
                    tv.setTextColor(getResources().getColor(R.color.app_title_bar_color));
                } else {
                    holder.getView(R.id.line_v).setVisibility(View.GONE);
                    tv.setTextColor(getResources().getColor(R.color.c666666));
                }
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is single: every flag is cleared before the tapped supplier is
                        // marked, and then its products are fetched. slelectMap is kept, so picks
                        // made under other suppliers stay selected.
                        for (SupplierData.MySupplierList.SupplierInfo itemBean : mySupplierList.data) {
                            itemBean.isSelect = false;
                        }
                        info.isSelect = true;
                        supplierInfo = info;
                        mSupplierListListAdapter.notifyDataSetChanged();
                        getProductList();
                    }
                });
            }
        };
        lv_menu.setAdapter(mSupplierListListAdapter);
    }


    // 根据已选产品刷新底部已选列表
    void initSelectProducrDate() {
        // Rebuilt from scratch so that removals from slelectMap disappear from the strip; the
        // order follows HashMap iteration.
        if (slelectMapList != null) {
            slelectMapList.clear();
        }
        Iterator<Map.Entry<String, ProductInfoData.getInputProductResult.Result>> entries = slelectMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, ProductInfoData.getInputProductResult.Result> q = entries.next();
            ProductInfoData.getInputProductResult.Result info = q.getValue();
            slelectMapList.add(info);
        }
        mSelectProductAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the current page without keywords; the shown list stays until serviceProductSuccess
     * replaces it.
     */
    void getProductList() {
        ProductInfoData.getInputProduct search = new ProductInfoData.getInputProduct();
        // seller_id is the selected supplier's id, so the results belong to the supplier
        // highlighted in the side list.
        search.seller_id = supplierInfo.id;
        search.page = pageNo + "";
        search.limit = "100";
        mPresenter.getSkuCustomListByPageProduct(context, Message.obtain(this), search);
    }

    void getProductList(String Keywrods) {
        // Stops a search made before any supplier is known.
        if (supplierInfo == null) {
            AlertHelper.getInstance(context).showCenterToast("没有关联客户信息");
            return;
        }
        // A keyword search always restarts at page 1 and empties the product list before the
        // request, so old rows vanish while waiting.
        ProductInfoData.getInputProduct search = new ProductInfoData.getInputProduct();
        pageNo = 1;
        search.seller_id = supplierInfo.id;
        search.page = pageNo + "";
        search.limit = "100";
        search.keywords = Keywrods;
        mDatas.clear();
        mSupplierProductAdapter.notifyDataSetChanged();
        mPresenter.getSkuCustomListByPageProduct(context, Message.obtain(this), search);
    }


    public void serviceProductSuccess(Object obj) {
        // A non-List object fails this cast; the element type is not checked here.
        List<ProductInfoData.getInputProductResult.Result> info = (List<ProductInfoData.getInputProductResult.Result>) obj;
        // A non-empty result replaces the shown list rather than appending to it, and hides any
        // loading or empty state.
        if (info != null && info.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();
            mDatas.clear();
            mDatas.addAll(info);
            mSupplierProductAdapter.notifyDataSetChanged();
        } else {
            // An empty result on page 1 clears the list and shows the empty state; on any other
            // page the current rows stay.
            if (pageNo == 1) {
                mDatas.clear();
                mSupplierProductAdapter.notifyDataSetChanged();
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1006:
                android.os.Message messages = new android.os.Message();
                messages.what = 1007;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                finish();
                break;
        }
    }

    //客户列表
    void getMemberList() {
        // status 1, type_name seller and to_relation_count 1 filter the list, and results sort by
        // weight ascending, then id descending. name uses Keywrods, which is still empty when
        // initData calls this.
        SupplierData.CustomSearch search = new SupplierData.CustomSearch();
        search.status = 1;
        search.type_name = "seller";
        search.name = Keywrods;
        search.to_relation_count = 1;
        search.attrs = new String[]{"goods_category_info"};
        search.order = "weight asc,id desc";
        mPresenter.getMyMemberListByPage(context, Message.obtain(this), search);
    }

}
