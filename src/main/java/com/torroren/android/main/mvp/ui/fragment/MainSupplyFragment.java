/*
 * Shows a supply marketplace screen: an auto-playing banner, a five-column grid of top-level
 * product categories and a paged product list that can be filtered by origin area and by category.
 * initData registers the loading/empty overlay, builds the adapters and the supply/purchase popup,
 * loads three address levels on an IO thread and then asks the presenter for the banner, the menu
 * and the first product page. Every reply comes back through handleMessage, which routes on
 * message.what (and on arg1 for the banner). pageNo, areaId, categoryId and searchText are shared
 * state read by getProductList, and each filter change sets pageNo to 1 so that
 * serviceProductSuccess replaces the rows instead of appending them. A quote dialog per product
 * row computes a total from an entered quantity and price and passes both to order confirmation.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firejun.bannerviewhelper.Utils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.app.utils.SwipRefreshLayout;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.CategeotyListActivity;
import com.torroren.android.main.mvp.ui.activity.ConfirmOrderActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.SearchActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupplyActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.mvp.ui.adapter.MainSupplyAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 货源
 */
public class MainSupplyFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    /**
     * Set to getActivity() in both initView and initData, and used as the Context for toasts,
     * Glide, intents and presenter calls.
     */
    Context context;
    @BindView(R.id.refresh)
    SwipRefreshLayout refreshLayout;
    /**
     * Found only when the empty callback's Transport runs, so it stays null until the empty screen
     * has been shown once.
     */
    TextView mTvEmpty;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.mMenu)
    RecyclerView mMenu;
    private CommonAdapter mMenuAdapter;
    @BindView(R.id.hBanner)
    MZBannerView hBanner;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.llChange)
    RelativeLayout llChange;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; set in
     * initListener from 155dp.
     */
    private int height;

    @BindView(R.id.tv_hall_name)
    TextView tvHallName;
    private EasyPopup mDaySelectPop;
    private TextView tvSupply;
    private TextView tvPurchase;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.vScan)
    LinearLayout vScan;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.vBar)
    View vBar;
    MainSupplyAdapter adapter;
    View view;
    int type;
    String skusn;
    String skuname;
    @BindView(R.id.tv_pinlei)
    TextView tvPinlei;

    @BindView(R.id.ll_pinlei)
    LinearLayout llPinlei;
    @BindView(R.id.iv_pinlei_cancel)
    ImageView ivPinleiCancel;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.iv_city_cancel)
    ImageView ivCityCancel;

    @BindView(R.id.ll_product_status)
    LinearLayout llProductStatus;


    @BindView(R.id.tv_product_status)
    TextView tvProductStatus;

    @BindView(R.id.ll_top_sort)
    PercentLinearLayout llTopSort;

    /**
     * Reuses one inflated view across calls. A cached view is first detached from its old parent,
     * because a View can have only one parent and adding it again would throw
     * IllegalStateException. If inflation throws InflateException, the exception is dropped and
     * whatever view holds (null on the first call) is returned.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }

            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_supply, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }
    /**
     * Created lazily by initLoading; it wraps mRvmyProductList so the list can be swapped for the
     * loading or empty screen.
     */
    private LoadService loadOrderService;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters. initAdpater must run before any reply reaches handleMessage, which
        // notifies adapter and mMenuAdapter, and initPop creates tvSupply and tvPurchase, which
        // initListener wires up.
        context = getActivity();
        tvCity.setSelected(true);
        tvPinlei.setSelected(true);

        initLoading();

        initAdpater();

        initPop();
        //先初始化数据
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });

        // These three requests are independent; each reply arrives in handleMessage on its own.
        getBanner();
        getMenuList();
        getProductList();
    }



    /**
     * Guarded so it registers only once. getProductList calls it again to be sure the service
     * exists before showing the empty screen. Reload shows the loading view and refetches the
     * current pageNo.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRvmyProductList, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    CharSequence str;
                    String html = "没有 <font color='#ff8a00'>产品</font> 信息!";

                    if (!CommDateGlobal.isPermissionByName(context,PermissionConfig.goodsPermissionArr[1])){
                        html = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }

                    // From API 24 the single-argument fromHtml is deprecated, so the flag form is
                    // used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        str = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        str = Html.fromHtml(html);
                    }
                    mTvEmpty.setText(str);
                }
            });
        }

    }

    @Override
    public void initListener() {

        // Pull-to-refresh restarts at page 1 and reloads all three sources. Load more only
        // advances pageNo, and serviceProductSuccess steps it back if the page comes back empty.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getBanner();
                getMenuList();
                getProductList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getProductList();
            }
        });

        // Turns 155dp into pixels for the current screen density, so the fade distance looks the
        // same on every device.
        height = Utils.dp2px(context, 155);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses, so negating it gives the distance scrolled.
                ScrollUnm = -verticalOffset;
                if (ScrollUnm <= 0) {//小于改透明度
                    llChange.setBackgroundColor(Color.argb(0, 23, 187, 137));
                } else if (ScrollUnm > 0 && ScrollUnm <= height) {     //临界点，逐渐增加
                    // Alpha grows linearly with the scroll. Example: with height 465px (155dp at
                    // density 3), an offset of -93 gives 93 / 465 * 255 = 51.
                    double alpha = (((double) ScrollUnm / (double) height) * 255D);
                    llChange.setBackgroundColor(Color.argb((int) alpha, 23, 187, 137));

                } else {
                    // Past the fade distance the bar stays fully opaque in the same green.
                    llChange.setBackgroundColor(Color.argb(255, 23, 187, 137));
                }

                if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {

                }

            }
        });

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built on first tap so it reads address lists that were loaded in
                // the background; it is rebuilt later only while those lists had not loaded.
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                // By this point pvCustomOptions is never null, because the check above builds it
                // whenever it is missing.
                pvCustomOptions.show();
            }
        });

        llPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen category does not come back as an activity result. It arrives as an
                // event on tag REFRESH_PRODUCT_CATEGORY with what 10010, handled in onReceive.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1006);
                ArtUtils.startActivity(getActivity(), intent);
            }
        });

        // Tapping the title bar opens the search screen with enterType "1"; NoDoubleClickListener
        // filters out repeated taps.
        llChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("enterType", "1");
                ArtUtils.startActivity(intent);
            }
        });



        vScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shows the supply/purchase switcher popup anchored below the hall name.
                mDaySelectPop.showAtAnchorView(tvHallName, 2, 4, -10, 0);
            }
        });

        tvSupply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The switch is not handled here. A Message is posted under tag PAGE_REFRESH with
                // what 110012 for supply (110013 below for purchase), and then the popup closes.
                Message messages = new Message();
                messages.what = 110012;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mDaySelectPop.onDismiss();

            }
        });

        tvPurchase.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Message messages = new Message();
                messages.what = 110013;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mDaySelectPop.onDismiss();

            }
        });

        ivCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works only when an area filter is set. It restores the down-arrow icon at 0.4 by
                // 0.2 scale and the default "源产地" label, which undoes what the picker's selection
                // set.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    ivCityCancel.setBackgroundResource(R.drawable.select_down);
                    ivCityCancel.setScaleX((float) 0.4);
                    ivCityCancel.setScaleY((float) 0.2);
                    tvCity.setText("源产地");
                    // pageNo goes back to one so the unfiltered list replaces the old rows.
                    areaId = "";
                    areaName = "";

                    pageNo = 1;
                    getProductList();
                }
            }
        });


        ivPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the city cancel: it acts only while a category is set, restores
                // the icon and the "品类" label, and reloads page 1 without the catid filter.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    ivPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    ivPinleiCancel.setScaleX((float) 0.4);
                    ivPinleiCancel.setScaleY((float) 0.2);
                    categoryId = "";
                    categoryName = "";
                    tvPinlei.setText("品类");

                    pageNo = 1;
                    getProductList();
                }
            }
        });

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Also ends any pull-to-refresh or load-more animation. The null check keeps this from failing
     * when refreshLayout is not bound.
     */
    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {

        // The banner reply and the product-list reply both use what 1; the banner is told apart by
        // arg1 20205, and the break inside the if keeps it from reaching serviceProductSuccess.
        switch (message.what) {
            case 1:
                if (message.arg1 == 20205) {
                    List<ProductInfoData.BannerData> bannerData = (List<ProductInfoData.BannerData>) message.obj;
                    // An empty or null banner reply leaves the banner pages that are already
                    // shown.
                    if (bannerData != null && !bannerData.isEmpty()) {
                        mBannerData.clear();
                        mBannerData.addAll(bannerData);

                        hBanner.setPages(mBannerData, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                    }
                    break;
                }
                // Animations are stopped here as well, because a product reply might not be
                // followed by hideLoading.
                serviceProductSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
            case 2:
                // Keeps at most the first nine categories. When nine are kept, a synthetic "更多"
                // entry with a fixed image URL is added, so the grid shows at most ten cells.
                // Example: 12 categories give 9 plus "更多" = 10; 5 categories give 5 and no "更多".
                List<ProductInfoData.ProductCategoryResult> menuData = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                if (menuData != null && !menuData.isEmpty()) {
                    menuDatas.clear();
                    for (int m = 0; m < menuData.size(); m++) {
                        if (m < 9)
                            menuDatas.add(menuData.get(m));
                    }
                    if (menuDatas.size() > 8) {
                        ProductInfoData.ProductCategoryResult menuMore = new ProductInfoData.ProductCategoryResult();
                        menuMore.name = "更多";
                        menuMore.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=4078592468,2974861366&fm=26&gp=0.jpg";
                        menuDatas.add(menuMore);
                    }
                    mMenuAdapter.notifyDataSetChanged();
                }
                break;
            // After unfollowing, page 1 is fetched again so that each row's is_follow flag and
            // button match the server.
            case 11005:
                AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                pageNo = 1;
                getProductList();

                break;
            //关注
            case 3:
                // Follow success reloads page 1 for the same reason as the unfollow case.
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                pageNo = 1;
                getProductList();

                break;

                default:
                    break;
        }
    }

    /**
     * Built on the first tap of the city filter by initShowCity, and rebuilt while the address
     * lists are still empty.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * These three lists are written on the IO thread started in initData and read on the main
     * thread; volatile makes the finished references visible there.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Filled with SysAddressHelper.getChildAddressList for the chosen area id and level "4" each
     * time an area is picked.
     */
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * The three picker columns are parallel lists: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of
     * options2Items.get(i).get(j). The picker indexes them that way, so the shapes must match.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private List<SysAddress> options4Items = new ArrayList<>();

    /**
     * If the address lists have not loaded yet, initdata leaves all the options empty and the
     * picker opens with nothing to choose; the guard in the select listener then ignores the
     * confirm.
     */
    void initShowCity() {

        initdata();

        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                // Joins the names of the three chosen levels with "-", for example "A-B-C", and
                // this becomes the label shown in tvCity.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();


                areaName = tx;

                // Always the id of the level-three entry. When that entry is a placeholder, it
                // carries its parent's areaid, so the filter falls back to the level-two area.
                areaId = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();

                listTypeLeaveFour = SysAddressHelper.getChildAddressList(""+areaId,"4");

                // Posting to tvCity runs the label and icon change and the page 1 reload on the UI
                // thread, after the picker's callback has returned.
                tvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCity.setText(areaName);
                        // Swaps the down arrow for a clear icon at 0.5 by 0.4 scale; the cancel
                        // handler on ivCityCancel reverses this.
                        ivCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivCityCancel.setScaleX((float) 0.5);
                        ivCityCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        getProductList();
                        LogHelper.e("选择的区域地址",areaName);
                    }
                });


            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);

    }

    /**
     * Precondition: levels one and two must be loaded and non-empty, and level three must be
     * non-null (it may be empty). Otherwise nothing is built and options1Items keeps its empty
     * list, which is what makes llCity's click handler call initShowCity again.
     */
    void initdata() {
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            return;
        }

        // Uses the loaded list itself as the first column; it is not copied.
        options1Items = listTypeLeaveOne;

        for (SysAddress fType : listTypeLeaveOne) {

            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                // Children are matched to their parent by pid equal to the parent's areaid, with a
                // full scan of the next level for each parent.
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);

                }
            }
            // A level-one area with no children gets one synthetic child that copies its own id
            // and name at the next level. That way the second column is never empty and getAreaid
            // still gives a usable filter.
            if (newTwoList.size() <= 0) {
                //新增空数据
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);

            }
            options2Items.add(newTwoList);
        }

        // Second pass, run after every options2Items entry exists, because the fallback below
        // reads options2Items by index.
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
                    // A level-two area with no children gets the same kind of self-copy
                    // placeholder in the third column.
                    if (newthreeList.size() <= 0) {
                        //新增空数据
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
            if (threeList.size() <= 0) {
                // options3Items gains one entry per outer pass, so its size equals the index of
                // fType here. That picks fType's own second-column list (the placeholder when it
                // had no children) as its single third-column group.
                threeList.add(options2Items.get(options3Items.size()));
            }

            options3Items.add(threeList);


        }

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter is built from the app component taken from the host activity.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * serviceProductSuccess edits mDatas and then notifies adapter, so every list update goes
     * through that method.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setLayoutManager(manager);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());

        adapter = new MainSupplyAdapter(getActivity(), mDatas, true);
        mRvmyProductList.setAdapter(adapter);



        // Each callback gets an adapter position and reads the row from mDatas at that index.
        adapter.setOnDelListener(new MainSupplyAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                // Quoting needs a logged-in customer whose seller or buyer status is 1; otherwise
                // a toast asks the user to register and be verified. onFocus and onChat repeat the
                // same gate.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        return;
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    return;
                }
                AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                // A new quote dialog is built for every tap, so its listeners work on this row's
                // info and never on a row quoted earlier.
                skuname = null;
                skusn = null;
                initQuoteOptionPicker(info);
                pvQuoteOptions.show();
            }

            @Override
            public void onFocus(int pos) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        return;
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    return;
                }


                AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);

                // is_follow 0 means not followed yet. The server reply comes back as case 3 or
                // 11005 in handleMessage, which reloads page 1.
                if (info.is_follow == 0) {
                    //关注商品传参
                    followProduct(info.skuid);
                }else {
                    cancelfollowRequir(info.skuid);
                }
            }

            @Override
            public void onChat(int pos) {
                AddInfoReportData.ProductListResult.ProductList list_info = mDatas.get(pos);

                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        return;
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    return;
                }
                // Chat is refused when the seller's user_id equals the current user's. Otherwise a
                // private conversation opens with the seller's id as a string, and the bundle
                // carries the row as JSON and type 2.
                if (RongIM.getInstance() != null) {

                    if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                        if (mDatas.get(pos).custom.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                            AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));//传入的是bean时
                            bundle.putInt("type", 2);

                            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).custom.user_id + "", mDatas.get(pos).custom.name, bundle);
                        }
                    }else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        return;
                    }

                }

            }

            @Override
            public void onDetail(int pos) {

                // The detail screen gets the row's sn, its skuid and the fixed origin tag
                // "purchase".
                Intent it = new Intent(getActivity(), ProductInfoNewActivity.class);

                it.putExtra("Skusn", mDatas.get(pos).sn);

                it.putExtra("SkuId", mDatas.get(pos).skuid);

                it.putExtra("from", "purchase");
                ArtUtils.startActivity(it);
            }
        });


        // Five columns, so the at most ten menu entries fill two rows.
        mMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        // Bound to menuDatas, which handleMessage clears and refills before calling
        // notifyDataSetChanged.
        mMenuAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>
                (getActivity(), R.layout.item_homemenu, menuDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductInfoData.ProductCategoryResult info, int position) {

                ImageView ivIcon = holder.getView(R.id.ivIcon);
                holder.setText(R.id.tvTitle, info.name);
                Glide.with(context)
                        .load(info.img)
                        .into(ivIcon);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {


                        // The synthetic entry added in handleMessage has no id and is recognized
                        // only by its name; it opens the full category list instead of a search.
                        if ("更多".equals(info.name)) {

                            Intent intent = new Intent(getActivity(), CategeotyListActivity.class);
                            intent.putExtra("enterType", "1");
                            ArtUtils.startActivity(intent);
                            return;
                        }

                        // Every other entry opens the supply search, filtered by the category id
                        // and showing its name.
                        Intent it = new Intent(context, SearchSupplyActivity.class);

                        it.putExtra("catid", info.id);
                        it.putExtra("SkuName", info.name);
                        startActivity(it);
                    }
                });
            }
        };

        mMenu.setAdapter(mMenuAdapter);

    }

    private OptionsPickerView pvQuoteOptions;
    private OptionsPickerView pvCommonOptions;

    /**
     * 报价
     */
    private void initQuoteOptionPicker(AddInfoReportData.ProductListResult.ProductList info) {
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {

                ImageView mBtnOff = v.findViewById(R.id.btn_off);
                RoundImageView mIvHeader = v.findViewById(R.id.iv_header);
                TextView mTvProduct = v.findViewById(R.id.tv_product);
                TextView mTvRemark = v.findViewById(R.id.tv_remark);
                TextView mTvPurchaseNum = v.findViewById(R.id.tv_purchase_num);
                TextView mTvMinQuantity = v.findViewById(R.id.tv_min_quantity);
                TextView mTvExceptPrice = v.findViewById(R.id.tv_except_price);
                EditText mTvSupplyNum = v.findViewById(R.id.tv_supply_num);
                TextView mTvSupplyUnit = v.findViewById(R.id.tv_supply_unit);
                TextView mTvUnitConversion = v.findViewById(R.id.tv_unit_conversion);
                LinearLayout mLlMiddleText = v.findViewById(R.id.ll_middle_text);
                PercentLinearLayout mLlAssistCount = v.findViewById(R.id.ll_assist_count);
                PercentLinearLayout mLlUnitConversion = v.findViewById(R.id.ll_unit_conversion);

                EditText mEtMeteringNum = v.findViewById(R.id.et_metering_num);
                TextView mTvMeteringUnit = v.findViewById(R.id.tv_metering_unit);

                TextView mTvTips = v.findViewById(R.id.tv_tips);

                EditText mTvInputPrice = v.findViewById(R.id.tv_input_price);
                TextView mDefaultUnit = v.findViewById(R.id.default_unit);

                TextView mTvShouldPay = v.findViewById(R.id.tv_should_pay);

                Button mTvPushBt = v.findViewById(R.id.tv_push_bt);

                //处理辅计量单位、转换说明的展示
                if (info.metering_unit == 0 || info.metering_text == null || info.metering_text == "") {
                    mLlMiddleText.setVisibility(View.GONE);
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                    mLlUnitConversion.setVisibility(View.GONE);
                }else {
                    mLlMiddleText.setVisibility(View.VISIBLE);
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mLlUnitConversion.setVisibility(View.VISIBLE);
                    // is_change chooses the direction of the conversion text. With unit_text "箱",
                    // rate "10" and metering_text "kg", 0 gives "1箱≈10kg" and any other value
                    // gives "1kg≈10箱".
                    if (info.is_change == 0) {
                        mTvUnitConversion.setText("1" + info.unit_text + "≈" + info.rate + info.metering_text);
                    }else {
                        mTvUnitConversion.setText("1" + info.metering_text + "≈" + info.rate + info.unit_text);
                    }
                }

                mTvProduct.setText(info.skuname);
                mTvPurchaseNum.setText(info.stock_num + info.unit_text);
                mTvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                mTvSupplyUnit.setText("" + info.unit_text);
                mTvRemark.setText(info.desc == null ? "" : info.desc);
                mTvMinQuantity.setText(info.min_number + info.unit_text);

                // Only the first image is shown, with a loading placeholder and a fallback
                // drawable if the load fails.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0))
                            .into(mIvHeader);
                }

                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clearing the main quantity unlocks the metering field and resets the
                        // total to "0". Entering a main quantity locks the metering field, sets
                        // the price unit to the main unit and recomputes the total when a price
                        // exists; for example, price 3.5 and quantity 4 give 14.00.
                        if (mTvSupplyNum.getText().toString().isEmpty()||s.length() == 0||mTvSupplyNum.getText().toString().equals("")) {
                            mEtMeteringNum.setEnabled(true);
                            mEtMeteringNum.setFocusableInTouchMode(true);
                            mEtMeteringNum.setFocusable(true);
                            mEtMeteringNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }else {
                            mDefaultUnit.setText("元/" + info.unit_text);
                            mEtMeteringNum.setEnabled(false);
                            mEtMeteringNum.setFocusableInTouchMode(false);
                            mEtMeteringNum.setFocusable(false);
                            if (!mTvInputPrice.getText().toString().isEmpty()&&!mTvInputPrice.getText().toString().equals("")) {
                                // BigDecimal throws NumberFormatException on text that is not a
                                // number, such as a lone "."; the total then shows 0.
                                try {
                                    BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());

                                    mTvShouldPay.setText(price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }

                    }
                });

                mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Mirrors the main-quantity watcher for the metering field, with the price
                        // label switched to the metering unit.
                        if (mEtMeteringNum.getText().toString().isEmpty()||s.length() == 0||mEtMeteringNum.getText().toString().equals("")) {
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);

                            mTvShouldPay.setText("0");
                        }else {
                            mDefaultUnit.setText("元/" + info.metering_text);

                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);

                            if (!mTvInputPrice.getText().toString().isEmpty()&&!mTvInputPrice.getText().toString().equals("")) {
                                try {
                                    BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                    //计算N
                                    BigDecimal num1 = new BigDecimal("1"); // 值 1
                                    BigDecimal productRate = new BigDecimal(info.rate);
                                    BigDecimal currentRate = num1.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);

                                    // The total is the price times the metering quantity as typed;
                                    // for example, price 2 and quantity 2.5 give 5.00.
                                    BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP);

                                    mTvShouldPay.setText(productPriceSum.toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }
                    }
                });

                mTvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // A price change recomputes the total from whichever quantity is filled,
                        // trying the main quantity first. If neither is filled, the old total text
                        // stays.
                        if (mTvInputPrice.getText().toString().isEmpty()||mTvInputPrice.getText().toString().equals("")) {
                            mTvShouldPay.setText("0");
                        }else {
                            try {
                                if (!mTvSupplyNum.getText().toString().isEmpty()&&!mTvSupplyNum.getText().toString().equals("")) {
                                    BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());

                                    mTvShouldPay.setText(price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                }else if (!mEtMeteringNum.getText().toString().isEmpty()&&!mEtMeteringNum.getText().toString().equals("")) {
                                    BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                    //计算N
                                    BigDecimal num1 = new BigDecimal("1"); // 值 1
                                    BigDecimal productRate = new BigDecimal(info.rate);
                                    BigDecimal currentRate = num1.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);

                                    BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP);

                                    mTvShouldPay.setText(productPriceSum.toString());
                                }
                            } catch (NumberFormatException e) {
                                mTvShouldPay.setText("0");
                            }
                        }
                    }
                });

                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //得到数量、价格

                        //拟提交求购信息
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        // Submission needs at least one quantity and a price, checked in that
                        // order, with a toast naming whatever is missing.
                        if ((mTvSupplyNum.getText().toString() == null ||mTvSupplyNum.getText().toString().isEmpty()||mTvSupplyNum.getText().toString().equals("")) && (mEtMeteringNum.getText().toString() == null ||mEtMeteringNum.getText().toString().isEmpty()||mEtMeteringNum.getText().toString().equals(""))) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入购买数量！");
                            return;
                        }else if (mTvInputPrice.getText().toString() == null ||mTvInputPrice.getText().toString().isEmpty()||mTvInputPrice.getText().toString().equals("")) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入期望价格！");
                            return;
                        }
                        // The main-unit path is taken only when the metering field is empty. Only
                        // this path checks the minimum order; for example, min_number 10 and an
                        // entry of 8 are rejected.
                        if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("")&&mEtMeteringNum.getText().toString().equals("")){
                            //判断数量大于最小起订量

                            BigDecimal supplyNum;
                            try {
                                supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                            } catch (NumberFormatException e) {
                                AlertHelper.getInstance(getActivity()).showCenterToast("请输入购买数量！");
                                return;
                            }
                            BigDecimal Minimum = new BigDecimal(info.min_number);
                            if (supplyNum.compareTo(Minimum)<0){
                                AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                return;
                            }
                            intent.putExtra("mainNum",mTvSupplyNum.getText().toString());
                            intent.putExtra("mainUnit",info.unit_text);
                        }else {
                            intent.putExtra("meteringNum",mEtMeteringNum.getText().toString());
                            intent.putExtra("meteringUnit", info.metering_text);
                        }

                        intent.putExtra("sn", info.sn);
                        intent.putExtra("skuId", info.skuid);

                        intent.putExtra("price", mTvInputPrice.getText().toString());
                        // sumPrice is the total text as displayed, so it may be "0" if the last
                        // input could not be parsed.
                        intent.putExtra("sumPrice", mTvShouldPay.getText().toString());

                        ArtUtils.startActivity(intent);

                        pvQuoteOptions.dismiss();
                    }
                });
                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the soft keyboard from the activity window before the dialog is
                        // dismissed.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();
    }

    /**
     * Without the goods permission at index 1, no request is sent and the empty screen shows the
     * permission message. initLoading runs first so loadOrderService exists even when this is
     * called before initData.
     */
    public void getProductList() {
        //全部需要权限镶嵌
        if (!CommDateGlobal.isPermissionByName(context,PermissionConfig.goodsPermissionArr[1])){
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
            return;
        }

        // Each request asks for 20 rows of page pageNo, with the current category, area and
        // keyword filters. It also asks for the custom relation, which onChat reads from each row.
        // The reply arrives in handleMessage as what 1.
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.status = "1";
        search.page = pageNo;
        search.is_retail = "0";
        search.supplier = "true";
        search.catid = categoryId;
        search.district_id = areaId;
        search.keywords = searchText;
        search.limit = 20;
        search.relations = new String[]{"custom"};

        mPresenter.getProductListByPage(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }


    /**
     * 关注产品
     */
    private void followProduct(String goods_id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;

        mPresenter.followProduct(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    /**
     * 取消关注信息
     */
    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;

        mPresenter.cancelfollowRequir(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    /**
     * A non-empty page shows the list. Page 1 replaces the rows and redraws everything, while
     * later pages append and announce only the inserted range; for example, 20 rows plus a second
     * page of 20 insert at index 20 with count 20.
     */
    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {

            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);

            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            // An empty page 1 shows the empty screen over the list. An empty later page steps
            // pageNo back, so the next load more asks for the same page again; for example, an
            // empty page 3 leaves pageNo at 2.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                pageNo--;
            }

        }
    }

    /**
     * The popup dims the screen behind it to 0.4 and closes on outside taps. Its two options are
     * taken out here so initListener can attach their handlers.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_hall_item)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(.4f)
                .createPopup();

        tvSupply = (TextView) mDaySelectPop.getView(R.id.tv_supply);
        tvPurchase = (TextView) mDaySelectPop.getView(R.id.tv_purchase);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner plays only while the fragment is resumed; onPause stops it.
        hBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        hBanner.pause();
    }

    /**
     * These three lists are filled in place by handleMessage and serviceProductSuccess.
     */
    private List<ProductInfoData.BannerData> mBannerData = new ArrayList<>();
    private List<ProductInfoData.ProductCategoryResult> menuDatas = new ArrayList<>();
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * One-based page number shared by refresh, load more, every filter change and the follow
     * replies.
     */
    int pageNo = 1;
    /**
     * Sent as keywords with every product request; it stays empty here.
     */
    private String searchText = "";
    /**
     * The last scroll distance of the app bar, in pixels, derived from verticalOffset.
     */
    private int ScrollUnm = 0;

    /**
     * Asks for top-level (pid 0), enabled, flat category data; the reply comes back to
     * handleMessage as case 2.
     */
    private void getMenuList() {
        ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
        search.custom_id = -1;
        search.status = 1;
        search.pid = 0;
        search.tree = false;
        mPresenter.getProductCategoryInfo(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }

    /**
     * Asks for banner type "2"; handleMessage recognizes the reply by what 1 and arg1 20205.
     */
    private void getBanner() {
        ProductInfoData.BannerSearch search = new ProductInfoData.BannerSearch();
        search.type = "2";

        mPresenter.getBanner(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }

    /**
     * areaId and categoryId are null until first chosen and set to "" when cleared; both forms are
     * sent as they are in the product search.
     */
    private String areaId;
    private String areaName;
    private String categoryId;
    private String categoryName;
    private String category;

    /**
     * Receives the category chosen on the selection screen. obj holds the id at index 0 and the
     * name at index 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(Message message) {
        switch (message.what) {

            case 10010://选择产品品类信息
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);

                // The label, the icon and a page 1 reload are posted to tvPinlei, in the same way
                // as the city picker's selection.
                tvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        tvPinlei.setText(categoryName);
                        ivPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivPinleiCancel.setScaleX((float) 0.5);
                        ivPinleiCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        getProductList();
                    }
                });

                break;
        }
    }

    /**
     * Creates one page view per banner item, stretched to fill the banner with FIT_XY.
     */
    public class BannerViewHolder implements MZViewHolder<ProductInfoData.BannerData> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ProductInfoData.BannerData data) {
            // Binding is skipped when the context is restricted; otherwise the image loads from
            // data.url with a loading placeholder and a default product image on error.
            if (context != null && !context.isRestricted()) {
                // 数据绑定
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(data.url)
                        .into(mImageView);

            }
        }
    }

}
