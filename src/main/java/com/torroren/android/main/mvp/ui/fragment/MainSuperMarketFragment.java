/*
 * Drives a screen with a banner carousel, a category grid, area and category filters, and a paged
 * list of listings the user can quote on, follow, chat about or open. Each request goes through
 * CommPresenter with Message.obtain(this), and results come back to handleMessage keyed by
 * message.what, which refills mBannerData, menuDatas or mDatas in place and then notifies the
 * matching view. pageNo is shared by every list fetch: refreshes, filter changes and successful
 * actions reset it to 1 and refetch, load-more increments it, and servicePurchaseOrderSuccess
 * steps it back after an empty later page. Address levels load on an io thread into volatile
 * fields and become picker lists only when the area chooser opens. The quote dialog keeps its
 * chosen product in fields that onActivityResult sets and that its text watchers and submit button
 * read.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.CategeotyListActivity;
import com.torroren.android.main.mvp.ui.activity.MyQuoteListActivity;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.mvp.ui.activity.SearchActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupperMarketActivity;
import com.torroren.android.main.mvp.ui.activity.SelectProductPopActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.mvp.ui.adapter.MainSuperMarketAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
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

public class MainSuperMarketFragment extends BaseFragment<CommPresenter> implements IView {
    @BindView(R.id.mMenu)
    RecyclerView mMenu;

    @BindView(R.id.mRvMemberList)
    RecyclerView mRvMemberList;

    /**
     * Row adapter built over mDatas. mDatas is only cleared and appended to, never reassigned, so
     * notifying this adapter after each change is enough to redraw the list.
     */
    MainSuperMarketAdapter adapter;

    @BindView(R.id.refreshLayout)
    SwipRefreshLayout mRefreshLayout;

    /**
     * Page number of the next list request, starting at 1. getSuperMarketList reads it, while
     * refresh, load-more, filter and action handlers write it, so any new fetch path must set it
     * first.
     */
    int pageNo = 1;
    /**
     * Host activity, assigned in initView and again in initData. Toasts, Glide and every presenter
     * call use it.
     */
    Context context;

    /**
     * Root view kept across initView calls. It is detached from any old parent before a new layout
     * is inflated, and it is returned unchanged if inflation throws.
     */
    View view;
    @BindView(R.id.hBanner)
    MZBannerView hBanner;

    @BindView(R.id.vBar)
    View vBar;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.llChange)
    RelativeLayout llChange;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.vScan)
    LinearLayout vScan;

    @BindView(R.id.ll_content)
    PercentLinearLayout llContent;

    /**
     * LoadSir wrapper around mRvMemberList, created once by initLoading.
     * servicePurchaseOrderSuccess switches it between the list and the empty state.
     */
    private LoadService loadOrderService;
    /**
     * Banner pages last received. They are replaced only when a non-empty list arrives, so an
     * empty response keeps the old banners on screen.
     */
    private List<ProductInfoData.BannerData> mBannerData = new ArrayList<>();
    /**
     * Rows of the main list. A page 1 response replaces the contents, and later pages are appended
     * to the end.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();
    /**
     * Cells of the category grid: at most nine categories from the server, plus an optional
     * synthetic '更多' entry built in handleMessage.
     */
    private List<ProductInfoData.ProductCategoryResult> menuDatas = new ArrayList<>();
    /**
     * Current collapse of the app bar in pixels, taken as the negated verticalOffset. It drives
     * the header background alpha.
     */
    private int ScrollUnm = 0;
    /**
     * Scroll distance in pixels over which the header fades from transparent to opaque;
     * initListener sets it from 155dp.
     */
    private int height;
    /**
     * Grid adapter over menuDatas, created in initAdpater and notified when case 6 refills the
     * grid.
     */
    private CommonAdapter mMenuAdapter;

    @BindView(R.id.ll_pinlei)
    LinearLayout llPinlei;

    @BindView(R.id.ll_city)
    LinearLayout llCity;

    @BindView(R.id.tv_pinlei)
    TextView tvPinlei;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.iv_city_cancel)
    ImageView ivCityCancel;

    @BindView(R.id.iv_pinlei_cancel)
    ImageView ivPinleiCancel;

    @BindView(R.id.ll_product_status)
    LinearLayout llProductStatus;

    @BindView(R.id.tv_product_status)
    TextView tvProductStatus;

    @BindView(R.id.tv_hall_name)
    TextView tvHallName;

    /**
     * Product chooser label inside the quote dialog. It is rebound each time the dialog layout is
     * built, and onActivityResult sets it to the chosen product name.
     */
    TextView tvSelectProduct;

    @BindView(R.id.ll_top_sort)
    PercentLinearLayout llTopSort;
    /**
     * Popup anchored under tvHallName that holds the two entries tvSupply and tvPurchase; initPop
     * creates it.
     */
    private EasyPopup mDaySelectPop;
    private TextView tvSupply, tvPurchase;
    /*---------------------------省市区选择-------------------------------*/
    volatile List<SysAddress> listTypeLeaveOne = null;
    /**
     * Together with listTypeLeaveOne, these hold raw address levels one to three. They are written
     * on an io thread in initData and read on the main thread by initAddressdata. volatile makes
     * each finished list visible across threads, but the three lists can become set at different
     * moments.
     */
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-four children of the area picked last, looked up on the main thread after a selection.
     * This class only assigns it.
     */
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Picker data built by initAddressdata. options2Items holds one level-two list per level-one
     * item, and options3Items holds one list of level-three lists per level-one item. They are
     * aligned by index, so picker indexes (i, j, k) reach matching entries in all three.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private List<SysAddress> options4Items = new ArrayList<>();
    /**
     * 选择省市区
     */
    private OptionsPickerView pvCustomOptions, pvQuoteOptions;
    /**
     * Active filters sent by getSuperMarketList; null or empty means no filter. categoryId comes
     * from event 1005, areaId comes from the area picker, and the cancel icons reset both to empty
     * strings.
     */
    private String categoryId;
    private String areaId;
    /**
     * number and metering carry the quantity of the pending quote. postSupplyPrice sends number
     * when it is non-empty, otherwise metering.
     */
    private String categoryName, areaName, number = "", metering = "";
    /**
     * Name filter sent as parma.name with every list request.
     */
    private String searchText = "";
    /**
     * Product chosen for the quote, parsed in onActivityResult. While it is null, every quote text
     * watcher only shows a prompt and computes no total.
     */
    AddInfoReportData.ProductListResult.ProductList productData;
    /**
     * SKU name and code of the chosen product. onQuote clears both, so the submit check fails
     * until a product is picked in the new dialog.
     */
    private String skuname, skusn;
    /**
     * Quote dialog views that are also used outside customLayout, by onActivityResult and the text
     * watchers. They are held as fields and reassigned each time the dialog is built.
     */
    EditText mEtMeteringNum;
    TextView mTvMeteringUnit;
    PercentLinearLayout mLlAssistCount;
    TextView tvSupplyUnit, tvDefaultUnit;
    RoundImageView ivProduct;
    LinearLayout mLlMiddleText;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Finishes both the pull-to-refresh and the load-more animation, because either one may
        // have started the request. The null check covers a call arriving while no view is bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a centered toast tied to the host activity.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches presenter results by message.what. Codes are 1 banners, 2 a list page, 3
        // quote sent, 4 followed, 5 unfollowed, 6 categories, and 7 only closes the quote dialog.
        // message.obj is cast unchecked, so each code must carry the type its case expects.
        switch (message.what) {
            case 1:
                List<ProductInfoData.BannerData> bannerData = (List<ProductInfoData.BannerData>) message.obj;
                // A null or empty banner list leaves the current pages in place rather than
                // clearing the carousel.
                if (bannerData != null && !bannerData.isEmpty()) {
                    mBannerData.clear();
                    mBannerData.addAll(bannerData);
                    // setPages rebinds the carousel with a new holder factory each time, and each
                    // page is drawn by a BannerViewHolder.
                    hBanner.setPages(mBannerData, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                }

                break;
            case 2:
                servicePurchaseOrderSuccess(message.obj);
                break;
            case 3:
                // pvQuoteOptions exists only after onQuote has built it. The dialog is closed
                // before the quote list opens with the index extra "0".
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(getActivity()).showCenterToast("报价成功！");
                Intent intent = new Intent(getActivity(), MyQuoteListActivity.class);
                intent.putExtra("index", "0");
                ArtUtils.startActivity(intent);

                // pageNo is reset here, so the refetch reloads the list from page 1. The same
                // applies after follow and unfollow.
                pageNo = 1;
                getSuperMarketList();
                break;
            case 4:
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                pageNo = 1;
                getSuperMarketList();
                break;
            case 5:
                AlertHelper.getInstance(getActivity()).showCenterToast("取消关注成功！");
                pageNo = 1;
                getSuperMarketList();
                break;
            case 6:
                List<ProductInfoData.ProductCategoryResult> menuData = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                if (menuData != null && !menuData.isEmpty()) {
                    menuDatas.clear();
                    // Keeps only the first nine categories. For example, with twelve inputs the
                    // loop adds indexes 0 to 8 and skips 9 to 11.
                    for (int m = 0; m < menuData.size(); m++) {
                        if (m < 9)
                            menuDatas.add(menuData.get(m));
                    }

                    // The '更多' cell is a synthetic category with a name and a fixed remote image
                    // but no id. The grid click handler recognises it by name and opens the full
                    // category list.
                    if (mDatas.size() > 8) {
                        ProductInfoData.ProductCategoryResult menuMore = new ProductInfoData.ProductCategoryResult();
                        menuMore.name = "更多";
                        menuMore.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=4078592468,2974861366&fm=26&gp=0.jpg";
                        menuDatas.add(menuMore);
                    }

                    // menuDatas is refilled in place, so a full notify redraws the grid. Nine
                    // categories plus the extra cell fill two rows of the five-column grid.
                    mMenuAdapter.notifyDataSetChanged();
                }
                break;
            case 7:
                // Closes the quote dialog without the toast, navigation or refetch that case 3
                // performs.
                pvQuoteOptions.dismiss();
                break;
        }
    }

    /**
     * Merges one list page into mDatas. A non-empty page shows the list; on page 1 it replaces the
     * rows, and on later pages it appends them and notifies only the inserted range. A null or
     * empty page shows the empty state on page 1, or undoes the load-more increment on later
     * pages. For example, an empty page 3 leaves pageNo at 2, so the next load-more asks for page
     * 3 again.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        List<AddInfoReportData.SuperMarketListResult> list = (List<AddInfoReportData.SuperMarketListResult>) obj;
        if (list != null && list.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();

            if (pageNo == 1) {
                mDatas.clear();
            }
            // preEndIndex is the size before appending. Adding 10 rows to 20 therefore notifies
            // positions 20 to 29.
            int preEndIndex = mDatas.size();
            mDatas.addAll(list);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, list.size());
            }
        } else {
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left from an earlier call is removed from its old parent before the new one is
        // inflated, so it is never attached twice. If inflation throws InflateException, the
        // exception is dropped and the earlier view, or null, is returned.
        try {
            if (view != null) {
                ViewGroup p = (ViewGroup) view.getParent();
                if (p != null) {
                    p.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_supermarket, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The steps run in order: initPop, initLoading and initAdpater create the popup, the
        // LoadSir wrapper and the adapters that later handlers rely on. Only then do the first
        // banner, menu and list requests go out.
        context = getActivity();
        tvCity.setSelected(true);
        tvPinlei.setSelected(true);
        initPop();
        initLoading();
        initAdpater();
        //设置转场动画
        ComCheckhelper.setupTransition(getActivity());
        // Reads the three address levels from SysAddressHelper on an io thread, keeping that work
        // off the main thread. The results land in the volatile fields and are used only when the
        // area picker is opened.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");  //省
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");    //市
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");  //区
            }
        });

        // Initial loads use pageNo 1, and every response returns through handleMessage.
        getBanner();
        getMenuList();
        getSuperMarketList();
    }


    @Override
    public void initListener() {
        // Fade distance for the header background: 155dp converted to pixels.
        height = Utils.dp2px(context, 155);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so
                // ScrollUnm is the collapsed distance. Alpha rises linearly with it. For example,
                // if height is 465px, a scroll of 93px gives scale 0.2 and alpha 51. Beyond
                // height, alpha stays at 255.
                ScrollUnm = -verticalOffset;
                if (ScrollUnm <= 0) {
                    llChange.setBackgroundColor(Color.argb((int) 0, 23, 187, 137));
                } else if (ScrollUnm > 0 && ScrollUnm <= height) {
                    double scale = ScrollUnm / (double) height;
                    double alpha = scale * (255);
                    llChange.setBackgroundColor(Color.argb((int) alpha, 23, 187, 137));
                } else {
                    llChange.setBackgroundColor(Color.argb((int) 255, 23, 187, 137));
                }
                // Pull-to-refresh is on only when the bar is fully expanded and off while it is
                // partly collapsed. At exactly the full scroll range neither branch runs, so the
                // previous state is kept.
                if (verticalOffset == 0) {
                    mRefreshLayout.setEnabled(true);
                } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads banners and categories as well as page 1 of the list.
                pageNo = 1;
                getBanner();
                getMenuList();
                getSuperMarketList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances before requesting. servicePurchaseOrderSuccess steps it back if this
                // page comes back empty.
                pageNo++;
                getSuperMarketList();
            }
        });

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowCity();
            }
        });

        llPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is chosen in another screen. The choice returns as event 1005 on
                // the REFRESH_PRODUCT_CATEGORY tag, handled in onReceive.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1001);
                ArtUtils.startActivity(getActivity(), intent);

            }
        });
        ivCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel icon also serves as a dropdown arrow, so it only acts when an area is
                // set. It then reverts to select_down at the smaller scale and restores the
                // default label.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    ivCityCancel.setBackgroundResource(R.drawable.select_down);
                    ivCityCancel.setScaleX((float) 0.4);
                    ivCityCancel.setScaleY((float) 0.2);
                    tvCity.setText("源产地");
                    areaId = "";
                    areaName = "";
                    // pageNo is reset when the area filter is cleared, so the list restarts at
                    // page 1.
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });
        ivPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the area cancel icon, but for the category filter.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    ivPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    ivPinleiCancel.setScaleX((float) 0.4);
                    ivPinleiCancel.setScaleY((float) 0.2);
                    categoryId = "";
                    categoryName = "";
                    tvPinlei.setText("品类");
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });
        /*--------------搜索*/
        llChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The whole header bar serves as the search entry and opens SearchActivity with
                // enterType "2".
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("enterType", "2");
                ArtUtils.startActivity(intent);
            }
        });

        vScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shows the two-entry popup anchored under tvHallName, using the given placement
                // arguments and offsets.
                mDaySelectPop.showAtAnchorView(tvHallName, 2, 4, -10, 0);

            }
        });

        tvSupply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Posts a PAGE_REFRESH event with what 110012 through EventBus, then closes the
                // popup. This class has no subscriber for that tag.
                android.os.Message messages = new android.os.Message();
                messages.what = 110012;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mDaySelectPop.onDismiss();
            }
        });

        tvPurchase.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same as the supply entry, but posts what 110013.
                android.os.Message messages = new android.os.Message();
                messages.what = 110013;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mDaySelectPop.onDismiss();
            }
        });
    }

    void initAdpater() {
        // The member list gets a vertical layout and a slide-in layout animation. Rows are
        // staggered by 0.2 of the animation length and start in normal order.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.left);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.2f);//间隔时间
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMemberList.setLayoutManager(manager);
        mRvMemberList.setItemAnimator(new DefaultItemAnimator());
        mRvMemberList.setLayoutAnimation(lac);
        adapter = new MainSuperMarketAdapter(context, mDatas, true);
        // Quote, follow and chat require the logged-in custom_info to be present and either the
        // seller or buyer status to equal 1. Otherwise they show the same registration prompt.
        // Detail has no such check.
        adapter.setOnDelListener(new MainSuperMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                //报价
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        AddInfoReportData.SuperMarketListResult info = mDatas.get(pos);
                        // Clears the previous product code and name so a quote cannot be sent
                        // without choosing a product in this dialog. A new pvQuoteOptions is built
                        // for each row because its texts are bound to that row.
                        skuname = null;
                        skusn = null;
                        initQuoteOptionPicker(info);
                        pvQuoteOptions.show();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onFocus(int pos) {
                //关注
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // is_follow 0 sends a follow request, and any other value sends an
                        // unfollow. Either reply refetches page 1, so the flag shown is reloaded.
                        if (mDatas.get(pos).is_follow == 0) {
                            followRequir(mDatas.get(pos).id);
                        } else {
                            cancelfollowRequir(mDatas.get(pos).id);
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onChat(int pos) {

                //聊天
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // A conversation starts only when RongIM has an instance. Comparing the
                        // row's custom_id with the logged-in id blocks a chat with oneself. The
                        // row goes along as JSON under "info" with type 1, and user_id becomes the
                        // target id string.
                        if (RongIM.getInstance() != null) {
                            if (mDatas.get(pos).custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                                bundle.putInt("type", 1);
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "" + mDatas.get(pos).user_id, mDatas.get(pos).user_info.username, bundle);
                            }
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onDetail(int pos, View view, View viewTex) {
                //详情
                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                // On Lollipop and later, the clicked view is shared with the detail screen under
                // the transition name ProductName. Older versions start the screen without a
                // transition.
                intent.putExtra("purchaseId", mDatas.get(pos).id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair<View, String> pairBtn = new Pair<>(view, "ProductName");
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(getActivity(), pairBtn);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    ArtUtils.startActivity(intent);
                }
            }
        });
        mRvMemberList.setAdapter(adapter);

        // Five columns per row.
        mMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mMenuAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(getActivity(), R.layout.item_homemenu, menuDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductInfoData.ProductCategoryResult info, int position) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                holder.setText(R.id.tvTitle, info.name);
                Glide.with(context).load(info.img).into(ivIcon);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The synthetic '更多' cell opens the category list. Any other cell opens a
                        // search filtered by that category's id and name.
                        if ("更多".equals(info.name)) {
                            Intent intent = new Intent(getActivity(), CategeotyListActivity.class);
                            intent.putExtra("enterType", "2");
                            ArtUtils.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, SearchSupperMarketActivity.class);
                            intent.putExtra("catid", info.id);
                            intent.putExtra("SkuName", info.name);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        mMenu.setAdapter(mMenuAdapter);
    }

    private void getSuperMarketList() {
        // Builds the list query from the current filters and pageNo, with 10 rows per page. attrs
        // names "user_info", and onChat reads user_info.username from each row.
        AddInfoReportData.SuperMarketListParma parma = new AddInfoReportData.SuperMarketListParma();
        parma.name = searchText;
        parma.category_id = categoryId;
        parma.area_id = areaId;
        parma.page = pageNo;
        parma.limit = 10;
        parma.attrs = "user_info";

        mPresenter.getSuperMarketList(context, Message.obtain(this), parma);
    }


    void initLoading() {
        // LoadSir is registered once; a later call keeps the existing service. Reload shows the
        // loading callback and fetches page 1.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRvMemberList, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSuperMarketList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    // The empty-state text is chosen each time it is shown. It reports missing
                    // data, or a missing permission when isPermissionByName is false for
                    // goodsPermissionArr[1].
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence = null;
                    // Html.fromHtml with a mode flag needs API 24, so older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    void initPop() {
        // Creates a dimmed popup that can be dismissed by touching outside it. Its two entries are
        // kept in tvSupply and tvPurchase, which initListener wires to EventBus posts, so initPop
        // must have run before those listeners are set.
        mDaySelectPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_hall_item)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .createPopup();

        tvSupply = (TextView) mDaySelectPop.getView(R.id.tv_supply);
        tvPurchase = (TextView) mDaySelectPop.getView(R.id.tv_purchase);
    }

    @Override
    public CommPresenter obtainPresenter() {
        // The presenter is built from the app component that ArtUtils obtains from the host
        // activity.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
    }

    void initShowCity() {
        // A new area picker is built on every tap from whatever address data is loaded at that
        // moment.
        initAddressdata();
        //条件选择器初始化
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 to options3 index the aligned lists from initAddressdata. For example,
                // (2, 0, 1) names the third level-one item, its first level-two item and that
                // item's second level-three item. The level-three item supplies areaId, and the
                // three names joined by '-' become areaName.
                String tx = options1Items.get(options1).getPickerViewText() + "-" +
                        options2Items.get(options1).get(options2).getPickerViewText() + "-" +
                        options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(areaId + "", "4");
                // The label update and refetch are posted to tvCity's queue, and paging is reset
                // before the refetch.
                tvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCity.setText(areaName);
                        ivCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivCityCancel.setScaleX((float) 0.5);
                        ivCityCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        getSuperMarketList();
                        LogHelper.e("选择的区域地址", areaName);
                    }
                });
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * Turns the flat address levels into picker lists by matching each child's pid to its parent's
     * areaid. Nothing is built until levels one, two and three are loaded and levels one and two
     * are non-empty.
     */
    void initAddressdata() {
        if (listTypeLeaveOne != null && listTypeLeaveOne.size() != 0) {
            // The later lists may still be loading while the first one is already set.
            if (listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveTwo.size() == 0) {
                return;
            }
        } else {
            return;
        }
        options1Items = listTypeLeaveOne;
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A level-one item without level-two children gets a copy of itself one level down as
            // its only child, so the second column always has an entry.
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

        //这三个for循环添加三级数据
        for (SysAddress fType : listTypeLeaveOne) {
            // For each level-one item, collects one level-three list per matching level-two item,
            // in the same order the level-two items were added to options2Items.
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) { //属于父类下
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) { //属于父类下
                            newthreeList.add(playChildBean);
                        }
                    }
                    // A level-two item without level-three children likewise gets a copy of itself
                    // one level down.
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
            // options2Items and options3Items each grow by one entry per level-one item, so
            // options3Items.size() indexes the options2Items entry of the current item. Its
            // level-two list then fills the third column as well.
            if (threeList.size() <= 0) { //没有市时，区用市的补位
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }
    }


    /*显示报价窗口*/
    private void initQuoteOptionPicker(AddInfoReportData.SuperMarketListResult info) {
        /*底部弹界面*/
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            // The selection callback is empty. The quote dialog uses a custom layout and submits
            // through its own button rather than the picker's select.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                ImageView btnOff = (ImageView) v.findViewById(R.id.btn_off);
                RoundImageView iv_header = (RoundImageView) v.findViewById(R.id.iv_header);
                TextView tvProduct = (TextView) v.findViewById(R.id.tv_product);
                TextView tvRemark = (TextView) v.findViewById(R.id.tv_remark);
                TextView tvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                TextView tvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                EditText tvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);

                mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                ivProduct = (RoundImageView) v.findViewById(R.id.iv_product);
                tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                TextView tvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);

                LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_select_product);
                tvSelectProduct = (TextView) v.findViewById(R.id.tv_select_product);


                // Fills the row's name, remark, expected price and quantity with unit. Null texts
                // pass through isNullOrEmptyToStr, and a missing price shows as ￥0.
                tvProduct.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));
                tvRemark.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
                tvExceptPrice.setText("￥" + (ComCheckhelper.isNullOrEmpty(info.price) ? "0" : info.price));
                tvPurchaseNum.setText(ComCheckhelper.isNullOrEmptyToStr(info.number) + ComCheckhelper.isNullOrEmptyToStr(info.unit));
                // The first image of the row, if any, goes into the header image view.
                if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                    //加载图片
                    RequestOptions requestOptions = new RequestOptions();
                    // Shows a loading placeholder, and falls back to the default product image on
                    // error.
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(iv_header);
                }

                tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), SelectProductPopActivity.class);
                        intent.putExtra("Type", "1");
                        // The chosen product returns through onActivityResult with request code
                        // 800.
                        startActivityForResult(intent, 800);
                    }
                });

                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every watcher first requires a chosen product. Without one, it only
                        // shows a prompt toast.
                        if (productData == null) {
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        } else {
                            // Typing a supply quantity locks the metering field and prices per
                            // unit_text, so only one quantity kind is entered at a time. Clearing
                            // it unlocks the metering field and resets the total to 0.
                            if (!mTvSupplyNum.getText().toString().isEmpty() && s.length() > 0 && !mTvSupplyNum.getText().toString().equals("")) {
                                tvDefaultUnit.setText("元/" + productData.unit_text);
                                mEtMeteringNum.setEnabled(false);
                                mEtMeteringNum.setFocusableInTouchMode(false);
                                mEtMeteringNum.setFocusable(false);
                                if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                    // new BigDecimal throws NumberFormatException on text like "."
                                    // or "-"; such input shows a total of 0.
                                    try {
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        // The total is price times quantity, rounded half up to
                                        // two decimals. For example, 12.5 × 3 gives 37.50 and
                                        // 0.335 × 1 gives 0.34.
                                        tvShouldPay.setText(price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
                                    }
                                }
                            } else {
                                mEtMeteringNum.setEnabled(true);
                                mEtMeteringNum.setFocusableInTouchMode(true);
                                mEtMeteringNum.setFocusable(true);
                                mEtMeteringNum.setClickable(true);
                                tvShouldPay.setText("0");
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
                        if (productData == null) {
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        } else {
                            // Mirror of the supply watcher for the metering quantity: it locks the
                            // supply field and prices per metering_text.
                            if (!mEtMeteringNum.getText().toString().isEmpty() && s.length() > 0 && !mEtMeteringNum.getText().toString().equals("")) {
                                tvDefaultUnit.setText("元/" + productData.metering_text);
                                mTvSupplyNum.setEnabled(false);
                                mTvSupplyNum.setFocusableInTouchMode(false);
                                mTvSupplyNum.setFocusable(false);
                                if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                    try {
                                        // Same two-decimal total as the supply watcher, but taken
                                        // from the metering quantity.
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                        BigDecimal base = new BigDecimal("1");
                                        BigDecimal rate = new BigDecimal(productData.rate);
                                        BigDecimal ratio = base.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                        BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        tvShouldPay.setText(productPriceSum.toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
                                    }
                                }
                            } else {
                                mTvSupplyNum.setEnabled(true);
                                mTvSupplyNum.setFocusableInTouchMode(true);
                                mTvSupplyNum.setFocusable(true);
                                mTvSupplyNum.setClickable(true);
                                tvShouldPay.setText("0");
                            }
                        }
                    }
                });

                tvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (productData == null) {
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        } else {
                            // A price change recomputes the total from whichever quantity is
                            // filled, preferring the supply quantity. With neither filled, the
                            // total is left as it was; an empty price resets it to 0.
                            if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                try {
                                    if (!mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("")) {
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        tvShouldPay.setText(price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    } else if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                        BigDecimal base = new BigDecimal("1");
                                        BigDecimal rate = new BigDecimal(productData.rate);
                                        BigDecimal ratio = base.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                        BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        tvShouldPay.setText(productPriceSum.toString());
                                    }
                                } catch (NumberFormatException e) {
                                    tvShouldPay.setText("0");
                                }
                            } else {
                                tvShouldPay.setText("0");
                            }
                        }
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: a product code, then a quantity in either field,
                        // then a price, each with its own toast. A supply quantity is sent as
                        // number only when the metering field is empty. Otherwise number is
                        // cleared and the metering quantity is sent.
                        if (skusn != null && !skusn.isEmpty() && !skusn.equals("")) {
                            if ((mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("")) || (mEtMeteringNum.getText().toString() != null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals(""))) {
                                if (tvInputPrice.getText().toString() != null && !tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                    if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")) {
                                        number = mTvSupplyNum.getText().toString();
                                        postSupplyPrice(info.id, tvInputPrice.getText().toString());
                                    } else {
                                        number = "";
                                        metering = mEtMeteringNum.getText().toString();
                                        postSupplyPrice(info.id, tvInputPrice.getText().toString());
                                    }
                                    return;
                                } else {
                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入报价！");
                                    return;
                                }
                            } else {
                                AlertHelper.getInstance(getActivity()).showCenterToast("请输入供应数量！");
                            }
                        } else {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请选择报价产品！");
                        }


                    }
                });

                btnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard for the activity window, then closes the dialog.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                        pvQuoteOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2f).setOutSideCancelable(false).setSelectOptions(2).build();
    }

    public void followRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        // Both follow calls send only the row id. handleMessage refetches page 1 on codes 4 and 5.
        parma.id = id;
        mPresenter.followRequir(context, Message.obtain(this), parma);
    }

    public void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }

    private void postSupplyPrice(String id, String price) {
        AddInfoReportData.PostSupplyPriceParma parma = new AddInfoReportData.PostSupplyPriceParma();
        // demand_id is the row id. At most one of number or metering is set, with number taking
        // priority. price is the raw text and skusn the chosen product code.
        parma.demand_id = id;
        if (!number.isEmpty() && !number.equals("")) {
            parma.number = number;
        } else if (!metering.isEmpty() && !metering.equals("")) {
            parma.metering = metering;
        }
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context, Message.obtain(this), parma);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // --------------------选择报价产品-----------------------
        if (requestCode == 800 && resultCode == 800) {
            // Only the product chooser's result is handled: both the request and result codes must
            // be 800. The extras must carry sn, name and info, with info holding the product as
            // JSON.
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            productData = ComCheckhelper.getJsonToObject(data.getExtras().getString("info"), AddInfoReportData.ProductListResult.ProductList.class);
            // Shows the first product image, or hides the image view when the product has none.
            if (productData.imgs != null && !productData.imgs.isEmpty() && productData.imgs.size() > 0) {
                ivProduct.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(productData.imgs.get(0)).into(ivProduct);
            } else {
                ivProduct.setVisibility(View.GONE);
            }
            tvSupplyUnit.setText(productData.unit_text);
            tvDefaultUnit.setText("元/" + productData.unit_text);
            // The metering row appears only when the product has a metering unit, meaning
            // metering_unit is not 0 and metering_text is non-empty. Otherwise only the base unit
            // can be entered.
            if (productData.metering_unit == 0 || productData.metering_text == null || productData.metering_text.isEmpty()) {
                mLlMiddleText.setVisibility(View.GONE);
                mLlAssistCount.setVisibility(View.GONE);
            } else {
                mLlMiddleText.setVisibility(View.VISIBLE);
                mTvMeteringUnit.setText(productData.metering_text);
                mLlAssistCount.setVisibility(View.VISIBLE);
            }
            tvSelectProduct.setText(skuname);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        // Events arrive on the main thread under REFRESH_PRODUCT_CATEGORY. For 1005, obj is a list
        // whose first item is the category id and second its name. The label change and the
        // refetch from page 1 are posted to tvPinlei.
        switch (message.what) {
            case 1005:
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                tvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        tvPinlei.setText(categoryName);
                        ivPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        ivPinleiCancel.setScaleX((float) 0.5);
                        ivPinleiCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        getSuperMarketList();
                    }
                });
                break;
            case 1212:
                // Refetches the list from page 1, so rows come back once with their new state.
                pageNo = 1;
                getSuperMarketList();
                break;
        }
    }

    @Override
    public void onResume() {
        // Restarts banner autoplay on resume; onPause stops it again.
        super.onResume();
        //开始轮播
        hBanner.start();
    }

    /**
     * 获取Banner数据
     */
    private void getBanner() {
        // Requests banners of type "1". A non-empty result replaces the carousel pages in
        // handleMessage.
        ProductInfoData.BannerSearch search = new ProductInfoData.BannerSearch();
        search.type = "1";

        mPresenter.getBanner(context, Message.obtain(this), search);
    }

    private void getMenuList() {
        // Requests categories with fixed filters: custom_id -1, status 1, pid 0 and tree false.
        // handleMessage keeps the first nine results for the grid.
        ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
        search.custom_id = -1;
        search.status = 1;
        search.pid = 0;
        search.tree = false;
        mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);

    }

    @Override
    public void onPause() {
        // Pauses the carousel while the fragment is not in the foreground.
        super.onPause();
        //暂停轮播
        hBanner.pause();
    }


    /**
     * 轮播图
     */
    public class BannerViewHolder implements MZViewHolder<ProductInfoData.BannerData> {
        /**
         * Image view of one banner page. It is created in createView and reused by every onBind on
         * this holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            // FIT_XY stretches the image to fill the page regardless of its aspect ratio.
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ProductInfoData.BannerData data) {

            // Images load only while the context is not restricted. Otherwise the page keeps
            // whatever its image view already shows.
            if (context != null && !context.isRestricted()) {
                //数据绑定
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(data.url).into(mImageView);
            }
        }
    }

}
