/*
 * Shows a paged list of reported product info rows and lets the user narrow it by a three-level
 * region and by a category. initData sets up the load-state overlay and the adapter, requests page
 * pageNo, and loads the region tables on an IO thread. A reply with what 1 reaching handleMessage
 * goes to serviceProductSuccess, which fills mDatas and notifies the adapter. Tapping the region
 * bar builds an OptionsPickerView from the loaded tables; the category bar opens another screen,
 * and a chosen category is applied in onReceive. Each filter change or clear sets areaId or
 * categoryId and fetches again, but only while the product-list permission is held.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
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

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InfoReportHistoryActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;

    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    @BindView(R.id.ll_city)
    LinearLayout mLlCity;

    @BindView(R.id.tv_city)
    TextView mTvCity;

    @BindView(R.id.tv_pinlei)
    TextView mTvPinlei;

    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel;

    @BindView(R.id.ll_pinlei)
    LinearLayout mLlPinlei;

    @BindView(R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel;

    Context context;
    /**
     * One-based page sent as search.page; serviceProductSuccess treats 1 as replace-all and higher
     * values as append, and steps it back by one when a later page comes back empty.
     */
    int pageNo = 1;
    TextView mTvEmpty;
    CommonAdapter mSupplierProductAdapter;
    /**
     * The adapter is built over this exact list, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<ProductInfoData.InfoReportListData.InfoReportListResult> mDatas = new ArrayList<>();

    /**
     * Created once by initLoading over mLlInfoLayout and null before that, which is why
     * serviceProductSuccess checks it before use.
     */
    private LoadService loadOrderService;
    /**
     * Written by the IO-thread task started in initData and read on the main thread by
     * initAddressdata; they stay null until that task finishes.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-4 children of the area last chosen in the picker, queried again on each selection.
     */
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Picker columns: options2Items.get(i) holds the children of options1Items.get(i), and
     * options3Items.get(i).get(j) those of options2Items.get(i).get(j); all stay empty until
     * initAddressdata finds the tables loaded.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();

    /**
     * Null before the first selection and "" after a clear; either value is sent as-is as
     * district_id or catid.
     */
    private String areaId, areaName;
    private String categoryId, categoryName;

    private OptionsPickerView pvCustomOptions;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        // obj must be an InfoReportListData or null; null, a null data list and an empty list all
        // take the no-data branch.
        ProductInfoData.InfoReportListData info = (ProductInfoData.InfoReportListData) obj;
        if (info != null && info.data != null
                && info.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // With 20 rows shown and page 2 returning 20 more, preEndIndex is 20 and rows 20 to 39
            // are announced as inserted, so existing rows are not rebound.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            //加载表格无数据
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                // Stepping back means the next request asks for the same page again instead of
                // skipping past the empty one; the rows already shown stay as they are.
                pageNo--;
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_info_report_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first because the overlay, the adapter and the request below all use it.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mTvCity.setSelected(true);
        mTvPinlei.setSelected(true);

        // initAdpater must run before getProductList because serviceProductSuccess notifies
        // mSupplierProductAdapter, and initLoading gives that path an overlay to update.
        initLoading();
        initAdpater();
        getProductList();

        // observeOn moves accept onto an IO thread; nothing waits for it, so a region tap before
        // it finishes builds a picker with no rows.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });

    }

    @Override
    public void initListener() {
        // NoDoubleClickListener keeps a quick double tap from running finish twice.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                InfoReportHistoryActivity.this.finish();
            }
        });
        mLlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built on first use and reused once the region lists had loaded;
                // until then it is built again on each tap.
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        mIvCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when a region filter is set; it restores the default label and the
                // down-arrow icon at its smaller 0.4 by 0.2 scale, then fetches without the
                // region.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    mIvCityCancel.setBackgroundResource(R.drawable.select_down);
                    mIvCityCancel.setScaleX(0.4f);
                    mIvCityCancel.setScaleY(0.2f);
                    mTvCity.setText("源产地");
                    areaId = "";
                    areaName = "";
                    getProductList();
                }
            }
        });

        mLlPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                // The chosen category is not returned here; it is applied in onReceive when a
                // REFRESH_PRODUCT_CATEGORY event with what 10013 arrives.
                intent.putExtra("mark", 1009);
                ArtUtils.startActivity(InfoReportHistoryActivity.this, intent);
            }
        });

        mIvPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the region clear: only a set category is reset, to the default label and
                // icon, followed by a new fetch.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    mIvPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    mIvPinleiCancel.setScaleX(0.4f);
                    mIvPinleiCancel.setScaleY(0.2f);
                    categoryId = "";
                    categoryName = "";
                    mTvPinlei.setText("品类");
                    getProductList();
                }
            }
        });

    }

    /**
     * Builds a vertical list over mDatas; each row is bound by convert with the item at that
     * position.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.InfoReportListData.InfoReportListResult>(context, R.layout.activity_info_report_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.InfoReportListData.InfoReportListResult info, int position) {

                // Both views are hidden on every bind, so a recycled row never shows them.
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                Button view = holder.getView(R.id.btn_report);

                // Concatenating with "" turns a null goods_name into the text "null" rather than
                // failing.
                holder.setText(R.id.tv_product, "" + info.goods_name);
                holder.setText(R.id.tv_info_size, "规模：" + info.scale + "亩");
                holder.setText(R.id.tv_info_remark, info.content);
                holder.setText(R.id.tv_info_type, "品种：" + info.sku_name);
                holder.setText(R.id.tv_info_output, "预计产量：" + info.stock_num + info.unit_text);
                // market_time is parsed with the yyyy-MM-dd pattern and formatted back with it, so
                // the row shows the date in that form.
                long date = TimeHelper.getStringToDate(info.market_time, "yyyy-MM-dd");
                holder.setText(R.id.tv_info_come, "预计上市：" + TimeHelper.getDateToString(date, "yyyy-MM-dd"));


                RoundImageView imageView = holder.getView(R.id.iv_header);
                // Only the first image is shown; with no images a recycled row goes back to the
                // layout's placeholder.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_loading_big_gif);
                    options.error(R.drawable.iv_advice_02);
                    // Glide shows the loading drawable while fetching and iv_advice_02 when the
                    // load fails.
                    Glide.with(context).setDefaultRequestOptions(options).load(info.imgs.get(0)).into(imageView);
                } else {
                    // Clearing first cancels any load still pending for a recycled row, so an
                    // older image cannot land after the placeholder is set.
                    Glide.with(context).clear(imageView);
                    imageView.setImageResource(R.drawable.img_placeholder);
                }


                // The listener is set again on each bind so a recycled row opens the item it now
                // shows; the detail screen gets the id as a string, type "1" and request code 100.
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(InfoReportHistoryActivity.this, InfoReportDetailActivity.class);
                        intent.putExtra("id", "" + info.id);
                        intent.putExtra("type", "1");
                        startActivityForResult(intent, 100);
                    }
                });

            }
        };

        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    void getProductList() {

        // The permission is checked on every call; with it, one page of at most 20 rows is
        // requested with the current filters and page.
        if (CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
            ProductInfoData.InfoReportListParam search = new ProductInfoData.InfoReportListParam();
            search.page = pageNo;
            search.district_id = areaId;
            search.catid = categoryId;
            search.limit = 20;
            mPresenter.getInfoReportListResult(context, Message.obtain(this), search);
        } else {
            // initLoading registers the overlay only if that has not happened yet, so showCallback
            // always has a service to act on.
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
        }

    }

    void initLoading() {
        // Registering once keeps a single overlay on mLlInfoLayout however many times this is
        // called.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mLlInfoLayout, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    // A retry from the overlay shows the loading state, then requests the current
                    // page with the current filters.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    Spanned spanned;
                    String message = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        message = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(message);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    void initShowCity() {
        // If the region tables are not loaded yet the columns stay empty and this picker shows
        // nothing, and the region click handler builds a new one on a later tap.
        initAddressdata();
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // For picks 0, 1, 2 the label is the three names joined as "A-B-C" and the id is
                // the third column's area id; a placeholder entry carries its parent's id, so the
                // parent is used as the filter.
                areaName = tx;
                areaId = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");
                // Posting puts the label change, icon change and new fetch on the main thread
                // after the picker's callback returns.
                mTvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCity.setText(areaName);
                        mIvCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvCityCancel.setScaleX(0.5f);
                        mIvCityCancel.setScaleY(0.4f);
                        getProductList();
                        LogHelper.e("选择的区域地址", areaName);
                    }
                });
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        // The three lists are handed over with their indexes aligned by initAddressdata.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    void initAddressdata() {
        // Levels one and two must be non-empty; an empty level three is allowed and gives every
        // level-2 entry a placeholder child.
        if (listTypeLeaveOne == null
                || listTypeLeaveTwo == null
                || listTypeLeaveThree == null
                || listTypeLeaveOne.size() == 0
                || listTypeLeaveTwo.size() == 0) {
            return;
        }

        // The first column is the level-1 list itself, in the order the table query returned.
        options1Items = listTypeLeaveOne;

        // Level-2 entries are grouped under the level-1 entry whose areaid equals their pid,
        // keeping options2Items at the same index as options1Items.
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A parent with no children gets one copy of itself one level down, so every column
            // has at least one row to pick.
            if (newTwoList.size() <= 0) {
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);
            }
            options2Items.add(newTwoList);

        }

        // Second pass over the same parents, building one list of level-3 lists per level-1 entry
        // in the same order as the first pass.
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
                    if (newthreeList.size() <= 0) {
                        SysAddress address = new SysAddress();
                        address.setAreaid(typeBean.getAreaid());
                        address.setName(typeBean.getName());
                        address.setPid(typeBean.getAreaid());
                        address.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(address);
                    }

                    threeList.add(newthreeList);

                }
            }
            // options3Items.size() equals the current parent's index here, since one entry is
            // added per parent; for a parent with no level-2 rows this reuses its one-element
            // placeholder list from options2Items as the single level-3 column.
            if (threeList.size() <= 0) {
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }

    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // The presenter is built from the app component held by this activity's application.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Delivered on the main thread for events tagged REFRESH_PRODUCT_CATEGORY.
     */
    @Subscriber(tag = "REFRESH_PRODUCT_CATEGORY", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        switch (message.what) {

            // 刷新选中的品类
            case 10013:

                // obj must be a list of at least two strings, the category id first and its name
                // second.
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                mTvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPinlei.setText(categoryName);
                        mIvPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvPinleiCancel.setScaleX(0.5f);
                        mIvPinleiCancel.setScaleY(0.4f);

                        // The page goes back to 1 so the filtered result replaces the list instead
                        // of being appended.
                        pageNo = 1;
                        getProductList();

                    }
                });

                break;


            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Before KitKat the top strip gets no height; from KitKat on it is as tall as the status
        // bar, so content starts below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
