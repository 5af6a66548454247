/*
 * Shows a paged list of buyer demands that can be filtered by origin area, category, search text
 * and a custom id. Each list fetch goes through getSuperMarketList, which sends the current
 * filters to the presenter. The reply comes back to handleMessage and is merged into mDatas, which
 * the adapter shares. Area data is read from the local database on a background thread and nested
 * into three parallel lists for a city picker. Per-item actions quote, follow, chat or open a
 * detail page. A quote dialog takes its product from a result activity and computes the total as
 * the fields change.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.MyQuoteListActivity;
import com.torroren.android.main.mvp.ui.activity.SelectProductPopActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.mvp.ui.adapter.MainSuperMarketAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Fetches run in one order: a filter or paging change sets pageNo, getSuperMarketList sends the
 * request, and the presenter's Message comes back to handleMessage on this view.
 */
public class BuyerDemandFragment extends BaseFragment<CommPresenter> implements IView {
    /**
     * Registered once on the refresh layout in initLoading and null before that, so every use
     * checks for null.
     */
    private LoadService loadOrderService;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mMRvMemberList;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.tv_pinlei)
    TextView mTvPinlei;
    @BindView(R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel;
    @BindView(R.id.ll_pinlei)
    LinearLayout mLlPinlei;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_supplier_item)
    PercentLinearLayout mLlSupplierItem;
    TextView tvSelectProduct;

    /**
     * One-based page number sent with each request; page 1 replaces the list and higher pages
     * append to it.
     */
    int pageNo = 1;
    Context context;
    View view;
    /**
     * Starts empty and is replaced by event 1111 in onReceive; sent as the custom_id filter.
     */
    public String customId = "";

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the pull-to-refresh and the load-more animations, so either gesture's spinner
     * stops whichever request finished.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Dispatches on message.what: 2 carries a list page, 3 reports a submitted quote, and 4 and 5
     * report follow and unfollow; other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The obj is passed on without a type check and is cast to a list of demand results
            // there.
            case 2:
                servicePurchaseOrderSuccess(message.obj);
                break;
            // Closes the most recently built quote dialog, then opens the quote list activity with
            // index "0".
            case 3:
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(getActivity()).showCenterToast("报价成功！");
                Intent intent = new Intent(getActivity(), MyQuoteListActivity.class);
                intent.putExtra("index", "0");
                ArtUtils.startActivity(intent);
                break;
            // Reloads from page 1 so the followed item's is_follow flag comes back updated.
            case 4:
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                pageNo = 1;
                getSuperMarketList();//刷新
                break;
            case 5:
                AlertHelper.getInstance(getActivity()).showCenterToast("取消关注成功！");
                pageNo = 1;
                getSuperMarketList();//刷新
                break;
        }
    }

    /**
     * Merges one page of results into mDatas, the list the adapter holds, so the adapter must only
     * be notified after the list changes.
     */
    public void servicePurchaseOrderSuccess(Object data) {
        List<AddInfoReportData.SuperMarketListResult> list = (List<AddInfoReportData.SuperMarketListResult>) data;
        if (list != null && list.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            // Only page 1 clears the list, so a refresh or a filter change replaces the rows
            // rather than adding to them.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is the insert position for appended rows; with 10 rows shown and a
            // second page of 10, rows 10 to 19 are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(list);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, list.size());
            }
        } else {
            // Page 1 with no rows shows the empty screen; a later empty page leaves the rows as
            // they are.
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                // Load-more increments pageNo before requesting, so stepping back after an empty
                // page makes the next load-more ask for the same page again.
                pageNo--;
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view left from an earlier creation is detached from its parent before a new one is
            // inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // If inflation throws InflateException, the exception is ignored and the earlier view,
            // or null, is returned.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_supermarket, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Selected state is set on both filter labels, which TextViews use for marquee scrolling.
        mTvCity.setSelected(true);
        mTvPinlei.setSelected(true);
        // The loading service must exist before the adapter and listeners, because
        // servicePurchaseOrderSuccess and the reload callback use it.
        initLoading();
        initAdpater();

        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        //获取数据
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    // Runs on an io thread; the three volatile lists are null until these reads
                    // finish, and initAddressdata checks for that.
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        // Levels "1", "2" and "3" are read in order; children are linked to their
                        // parents later by pid.
                        listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                        listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                        listTypeLeaveThree = SysAddressHelper.getAddressList("3");
                    }
                });
    }

    @Override
    public void initListener() {
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts at page 1.
                pageNo = 1;
                getSuperMarketList();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; servicePurchaseOrderSuccess moves it
                // back if the page comes back empty.
                pageNo++;
                getSuperMarketList();
            }
        });

        //省市区选择
        mLlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city picker is built on first tap from whatever address data has loaded by
                // then, and is built again on later taps until that data is present.
                if (pvCustomOptions == null || options1Items.size() == 0) {
                    initShowCity();
                }
                // If the address data is still missing, the picker is built with empty lists, and
                // the next tap builds it again.
                pvCustomOptions.show();
            }
        });

        //品类选择
        mLlPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                // Passes 1001 as the "mark" extra; the chosen category is applied in onReceive
                // under code 1005.
                intent.putExtra("mark", 1001);
                ArtUtils.startActivity(BuyerDemandFragment.this.getActivity(),intent);
            }
        });

        //去掉城市选择
        mIvCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless an area is set, so a tap on the down arrow with no area
                // chosen sends no request.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    // Restores the unselected arrow icon and its smaller scale. A chosen area uses
                    // ic_check_off at 0.5 by 0.4 instead.
                    mIvCityCancel.setBackgroundResource(R.drawable.select_down);
                    mIvCityCancel.setScaleX(0.4f);
                    mIvCityCancel.setScaleY(0.2f);
                    mTvCity.setText("源产地");
                    // Empty strings, not null, are sent as the area filter after a clear.
                    areaId = "";
                    areaName = "";
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });

        //去掉品类
        mIvPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the area clear: this acts only when a category is set and then reloads
                // from page 1.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    mIvPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    mIvPinleiCancel.setScaleX(0.4f);
                    mIvPinleiCancel.setScaleY(0.2f);
                    categoryId = "";
                    categoryName = "";
                    mTvPinlei.setText("品类");
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });

    }

    /**
     * Built once in initAdpater over mDatas; the callbacks below index mDatas with the adapter
     * position they receive.
     */
    MainSuperMarketAdapter adapter;
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mMRvMemberList.setLayoutManager(manager);
        mMRvMemberList.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the mDatas list itself, so changes in servicePurchaseOrderSuccess show
        // once the adapter is notified.
        adapter = new MainSuperMarketAdapter(context, mDatas, true);
        adapter.setOnDelListener(new MainSuperMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                // Quote, follow and chat need a seller or buyer status of 1; otherwise only a
                // toast is shown.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    AddInfoReportData.SuperMarketListResult info = mDatas.get(pos);
                    // The product choice is cleared for each new quote, so submit asks for a
                    // product until one is picked again.
                    skuname = null;
                    skusn = null;
                    // A new dialog is built for each quote, bound to this row's data, and kept in
                    // pvQuoteOptions for later dismissal.
                    initQuoteOptionPicker(info);
                    pvQuoteOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }

            }

            @Override
            public void onFocus(int pos) {
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    // is_follow 0 means not followed, so the tap follows; any other value
                    // unfollows.
                    if (mDatas.get(pos).is_follow == 0) {
                        followRequir(mDatas.get(pos).id);
                    } else {
                        //取消关注
                        cancelfollowRequir(mDatas.get(pos).id);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onChat(int pos) {
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    // Chat is skipped silently when no RongIM instance is returned.
                    if (RongIM.getInstance()!=null){
                        // Compares the demand's custom id with the logged-in user's custom id to
                        // block a chat with oneself.
                        if (mDatas.get(pos).custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id){
                            AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                        }else {
                            // The demand is passed as JSON under "info" with type 1 so the chat
                            // screen has the item's data.
                            Bundle bundle = new Bundle();
                            bundle.putString("info",ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                            bundle.putInt("type",1);
                            // The peer is addressed by the demand's user_id as a string, and the
                            // title is the owner's username.
                            RongIM.getInstance().startConversation(context,
                                    Conversation.ConversationType.PRIVATE,
                                    mDatas.get(pos).user_id + "",
                                    mDatas.get(pos).user_info.username,
                                    bundle);
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onDetail(int pos, View quoteButton, View priceText) {
                //跳转网页
                Intent intent = new Intent(context, WebActivity.class);
                // The id is appended as a query parameter; for an id of 42 the URL ends in
                // "&id=42".
                intent.putExtra("url", WebConstant.sellerpurchaseUrl +"&id="+ mDatas.get(pos).id);
                intent.putExtra("titleName", mDatas.get(pos).skuname);
                ArtUtils.startActivity(intent);
            }
        });
        mMRvMemberList.setAdapter(adapter);

    }

    /**
     * Builds the request from the current filter fields, so callers must set pageNo and any filter
     * before calling.
     */
    private void getSuperMarketList() {
        AddInfoReportData.SuperMarketListParma parma = new AddInfoReportData.SuperMarketListParma();
        parma.custom_id = customId;
        parma.name = searchText;
        // categoryId and areaId are null until first chosen and empty after a clear; either is
        // sent as is.
        parma.category_id = categoryId;
        parma.area_id = areaId;
        parma.page = pageNo;
        // A fixed page size of 10.
        parma.limit = 10;
        // Message.obtain(this) routes the reply to this fragment's handleMessage.
        mPresenter.getBuyerDemandList(context, Message.obtain(this), parma);
    }

    void initLoading() {
        if (loadOrderService == null) {
            // Wraps the refresh layout so it can swap to the loading or empty screens.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //重试
                    loadOrderService.showCallback(LoadingCallback.class);
                    // Retry shows the loading screen, then reloads from page 1.
                    pageNo = 1;
                    getSuperMarketList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // The empty screen's text depends on a permission check made each time
                            // the screen is shown.
                            TextView mTvEmpty = view.findViewById(R.id.tv_empty);
                            String str = "没有 <font color='#ff8a00'>需求</font> 信息!";
                            if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                                str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                            }
                            CharSequence charSequence;
                            // On Android N and later the two-argument fromHtml is used with flag
                            // 0, the legacy mode. Older versions only have the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                charSequence = Html.fromHtml(str, 0);
                            } else {
                                charSequence = Html.fromHtml(str);
                            }
                            mTvEmpty.setText(charSequence);
                        }
                    });
        }
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Built lazily by initShowCity on the first tap of the area filter.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Written on an io thread and read on the main thread; volatile makes the finished lists
     * visible across threads.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Set to the level-4 children of the chosen area each time an area is picked.
     */
    List<SysAddress> listTypeLeaveFour = null;

    /**
     * The three option lists run in parallel: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of
     * options2Items.get(i).get(j).
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private List<SysAddress> options4Items = new ArrayList<>();
    /**
     * areaName is the joined picker text; areaId is the id of the chosen third-column entry, used
     * as the area filter.
     */
    private String areaName, areaId;
    private String categoryId,categoryName;
    /**
     * Updated on each keystroke by the search view listener.
     */
    private String searchText = "";

    /**
     * The address lists must be filled before the picker is given them; setPicker reads them as
     * they are at that moment.
     */
    void initShowCity() {
        // Returns without changes if the background load is not done, leaving options1Items empty
        // so the next tap rebuilds.
        initAddressdata();
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // Placeholders repeat a parent's name. A province with no cities gives "P-P-P",
                // and a city with no districts gives "P-C-C".
                areaName = tx;
                // Because of placeholders this id can belong to a city or a province, not only a
                // district. The "" prefix turns it into a String.
                areaId = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();
                // Runs a database query on the picker's callback thread.
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(areaId + "", "4");
                // The label change and the reload are posted to the city TextView's queue so they
                // run on the UI thread.
                mTvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCity.setText(areaName);
                        mIvCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvCityCancel.setScaleX(0.5f);
                        mIvCityCancel.setScaleY(0.4f);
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
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Fills the parallel option lists from the three address levels. Parent and child are matched
     * by comparing the parent's areaid with the child's pid.
     */
    void initAddressdata() {

        // Bails out when the levels are missing or the first two are empty. An empty level 3
        // passes this check and then gives every city a placeholder.
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null
                || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            return;
        }
        options1Items = listTypeLeaveOne;

        // Builds the second column: one list per province, in province order, so index i lines up
        // with options1Items.
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // 非空判断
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

        // Builds the third column in the same province and city order as the second, so the
        // indexes line up.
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
                    // 非空判断
                    if (newthreeList.size() <= 0) {
                        SysAddress address = new SysAddress();
                        address.setAreaid(typeBean.getAreaid());
                        address.setName(typeBean.getName());
                        address.setPid(typeBean.getAreaid());
                        address.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(address);
                    }
                    // Only real cities get a districts list here, so for a province without cities
                    // threeList stays empty.
                    threeList.add(newthreeList);
                }

            }
            // 非空判断
            if (threeList.size() <= 0) {
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }

    }

    /**
     * 报价选择器
     */
    private OptionsPickerView pvQuoteOptions;

    /**
     * Uses the options picker only as a custom-layout dialog: the selection callback does nothing,
     * and all input goes through the views found in customLayout.
     */
    private void initQuoteOptionPicker(AddInfoReportData.SuperMarketListResult info) {

        // info is captured by the listeners below, so each dialog stays bound to the row it was
        // built for.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final Button tvSubmit = v.findViewById(R.id.tv_push_bt);
                        final ImageView btnOff =  v.findViewById(R.id.btn_off);
                        final RoundImageView iv_header =  v.findViewById(R.id.iv_header);
                        final TextView tvProduct =  v.findViewById(R.id.tv_product);
                        final TextView tvRemark =  v.findViewById(R.id.tv_remark);
                        final TextView tvPurchaseNum =  v.findViewById(R.id.tv_purchase_num);
                        final TextView tvExceptPrice =  v.findViewById(R.id.tv_except_price);
                        final EditText tvSupplyNum =  v.findViewById(R.id.tv_supply_num);
                        final EditText tvInputPrice =  v.findViewById(R.id.tv_input_price);
                        final TextView tvSupplyUnit =  v.findViewById(R.id.tv_supply_unit);
                        final TextView tvDefaultUnit =  v.findViewById(R.id.default_unit);
                        final TextView tvShouldPay =  v.findViewById(R.id.tv_should_pay);
                        final LinearLayout layout =  v.findViewById(R.id.ll_select_product);
                        // Kept in a field so onActivityResult can show the chosen product's name
                        // on the open dialog.
                        tvSelectProduct = v.findViewById(R.id.tv_select_product);
                        // The read-only part of the dialog shows the demand. For example, a number
                        // of 100 with unit "kg" shows as "100kg".
                        tvProduct.setText(info.skuname);
                        tvRemark.setText(info.content);
                        tvPurchaseNum.setText(info.number + info.unit);
                        tvExceptPrice.setText(info.price + "元/" + info.unit);
                        tvSupplyUnit.setText(info.unit + "");
                        tvDefaultUnit.setText("元/" + info.unit);
                        // Only the first image is loaded into the header, with a loading
                        // placeholder and a default image on error.
                        if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                            requestOptions.error(R.drawable.iv_product_default);
                            Glide.with(context).setDefaultRequestOptions(requestOptions)
                                    .load(info.images.get(0)).into(iv_header);
                        }
                        tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent = new Intent(getActivity(), SelectProductPopActivity.class);
                                intent.putExtra("Type","1");
                                // Request code 800 is matched in onActivityResult, which also
                                // requires result code 800 before it reads the product.
                                startActivityForResult(intent,800);
                            }
                        });

                        // Both fields use the same watcher logic, so editing either one recomputes
                        // the total from the current text of both.
                        tvInputPrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The total is recomputed whenever both fields are non-empty,
                                // after characters are added or deleted; otherwise it is cleared.
                                if (!tvInputPrice.getText().toString().equals("") && !tvSupplyNum.getText().toString().equals("")) {
                                    try {
                                        BigDecimal Price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());
                                        // The mode value 4 is BigDecimal.ROUND_HALF_UP, giving two
                                        // decimals. For example, a price of 3.335 times a quantity of
                                        // 2 gives 6.67, and 1.005 times 1 gives 1.01. Text that is not
                                        // a number, such as a lone ".", makes the BigDecimal
                                        // constructor throw, and the total is then cleared.
                                        tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, 4).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("");
                                    }
                                } else {
                                    tvShouldPay.setText("");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // Mirrors the price watcher; the rounding and the clearing on bad input
                        // work the same way.
                        tvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!tvInputPrice.getText().toString().equals("") && !tvSupplyNum.getText().toString().equals("")) {
                                    try {
                                        BigDecimal Price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());
                                        tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, 4).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("");
                                    }
                                } else {
                                    tvShouldPay.setText("");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        // Checks run in order: product, then quantity, then price, and the first
                        // that fails shows a toast and stops.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // skusn is only set by onActivityResult and cleared each time a
                                // quote starts.
                                if (skusn == null || skusn.isEmpty() || skusn.equals("")) {
                                    AlertHelper.getInstance(getActivity()).showCenterToast("请选择报价产品！");
                                    return;
                                }
                                if (tvSupplyNum.getText().toString() == null || tvSupplyNum.getText().toString().isEmpty() || tvSupplyNum.getText().toString().equals("")) {
                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入供应数量！");
                                    return;
                                }
                                if (tvInputPrice.getText().toString() == null || tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入报价！");
                                    return;
                                }
                                // Sends the quantity and price as typed text; only emptiness is
                                // checked here, not whether they are numbers.
                                postSupplyPrice(info.id, tvSupplyNum.getText().toString(), tvInputPrice.getText().toString());
                            }
                        });

                        // The soft keyboard is hidden before dismissal, because an edit field may
                        // hold focus.
                        btnOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Because the dialog cannot be cancelled by tapping outside, this
                                // button is its only close control.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                pvQuoteOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();

    }

    /**
     * The follow reply comes back as what 4 in handleMessage, which reloads the list.
     */
    public void followRequir(String id) {//收藏
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.followRequir(context, Message.obtain(this), parma);
    }

    /**
     * The unfollow reply comes back as what 5 and also reloads from page 1.
     */
    public void cancelfollowRequir(String id) {//取消收藏
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }

    /**
     * 报价
     */
    private void postSupplyPrice(String id,String number,String price) {
        // demand_id is the demand's id. skusn is read from the field at call time, so it is the
        // product last chosen for the open dialog.
        AddInfoReportData.PostSupplyPriceParma parma = new AddInfoReportData.PostSupplyPriceParma();
        parma.demand_id = id;
        parma.number = number;
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context, Message.obtain(this), parma);
    }

    /**
     * Applies a product chosen in SelectProductPopActivity to the open quote dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800){
            if (resultCode == 800){
                // Reads "sn" and "name" from the result extras; skusn is what submit later checks.
                skusn = data.getExtras().getString("sn");
                skuname = data.getExtras().getString("name");
                // tvSelectProduct was set by the most recently built quote dialog.
                tvSelectProduct.setText(skuname);
            }
        }
    }

    private String skusn;
    private String skuname;

    /**
     * Searches as the user types rather than on submit.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning true marks the submit as handled, so the search view does nothing more on
            // enter.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Each change, including clearing the text, reloads page 1 with the new text as the
            // name filter.
            searchText = newText;
            pageNo = 1;
            getSuperMarketList();
            return true;
        }
    }

    /**
     * Receives event-bus messages tagged REFRESH_PRODUCT_CATEGORY on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            // Code 1111 carries a String custom id that replaces the current custom id filter.
            case 1111:
                customId = (String) message.obj;
                pageNo = 1;
                getSuperMarketList();
                break;
            case 1005:
                // Code 1005 carries a list with the category id at index 0 and its name at index
                // 1.
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                // The label, icon and scale mirror the area filter's selected state, with
                // ic_check_off at 0.5 by 0.4.
                mTvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPinlei.setText(categoryName);
                        mIvPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvPinleiCancel.setScaleX(0.5f);
                        mIvPinleiCancel.setScaleY(0.4f);
                        // A category change restarts paging at page 1 so the results replace the
                        // list. A custom id change restarts paging the same way.
                        pageNo = 1;//重置为1
                        getSuperMarketList();
                    }
                });
                break;
        }
    }

    /**
     * Initialized with the field declarations, before initAdpater runs, so the adapter always
     * receives this list rather than null.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();

}
