/*
 * Shows one enterprise's profile together with its paged, filterable product list, and lets the
 * user call, chat, add the enterprise's user to a friend group, follow products or open a quote
 * sheet that leads to order confirmation. initData reads customId and userId from the intent
 * extras and sends the detail, friend-group and first product-page requests through the presenter.
 * Each response comes back to handleMessage, which dispatches on message.what to the matching
 * serviceXxxSuccess method. The shared fields pageNo, searchText, categoryId and areaId make up
 * every product query, and each filter change resets pageNo to 1 before reloading. Address lists
 * read on an io thread feed a city picker that is built on the first city tap. Category choices
 * arrive as an EventBus message tagged REFRESH_PRODUCT_CATEGORY.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.hb.dialog.myDialog.MyAlertInputDialog;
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
import com.torroren.android.app.SgyApplication;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainSupplyAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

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
 * Implements IView, so presenter results are delivered to handleMessage, loading state goes
 * through showLoading and hideLoading, and text goes through showMessage. The base activity is
 * given the layout by initView, while initData and initListener do the setup.
 */
public class EnterpriseInformationActivity extends BaseActivity<CommPresenter> implements IView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_add_friends)
    TextView mTvAddFriends; // 添加好友
    @BindView(R.id.iv_header)
    RoundImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_category)
    TextView mTvCategory; // 经营品类
    @BindView(R.id.tv_product_scale)
    TextView mTvProductScale; // 经营规模
    @BindView(R.id.tv_production)
    TextView mTvProduction; // 货源集散
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @BindView(R.id.iv_isFollow)
    ImageView mIvIsFollow;
    @BindView(R.id.t_focus_text)
    TextView mTFocusText;
    @BindView(R.id.ll_bottom_function)
    PercentLinearLayout mLlBottomFunction;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.ll_pinlei)
    LinearLayout mLlPinlei; // 品类按钮
    @BindView(R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel; // 品类取消按钮
    @BindView(R.id.tv_pinlei)
    TextView mTvPinlei; // 品类名称
    @BindView(R.id.ll_city)
    LinearLayout mLlCity; // 城市按钮
    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel; // 城市取消按钮
    @BindView(R.id.tv_city)
    TextView mTvCity; // 城市地址
    @BindView(R.id.ll_top_sort)
    PercentLinearLayout mLlTopSort;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_buy_address_title)
    TextView mTvBuyAddressTitle;
    @BindView(R.id.sc_view)
    NestedScrollView mScView;
    @BindView(R.id.ll_finance_item)
    PercentLinearLayout mLlFinanceItem;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_focus)
    LinearLayout mLlFocus;
    @BindView(R.id.ll_checkView)
    PercentLinearLayout mLlCheckView;

    /**
     * Created in initAdpater over the same mProductDatas list, so serviceProductSuccess edits that
     * list in place and then only has to notify the adapter.
     */
    MainSupplyAdapter adapter;
    /**
     * Stays null until the detail response arrives. addFriend reads info.id, and the chat button
     * reads info.user_id and info.name.
     */
    AddInfoReportData.CustomDetailResult info; // 企业详情
    Context context;

    /**
     * Read from the "customId" extra only when that key is present. getCustomDetail parses it with
     * Integer.valueOf, so it must hold decimal digits.
     */
    String customId;
    /**
     * First taken from the "userId" extra, where null or empty closes the screen.
     * serviceDetailSuccess then replaces it with info.user_id, and addFriend sends whichever value
     * was stored last.
     */
    String userId;
    /**
     * One-based page index sent with every product request. Load-more increments it before
     * requesting, and serviceProductSuccess steps it back when a later page comes back empty.
     */
    int pageNo =1;
    private String searchText = "";
    /**
     * Null until a category is picked and "" after the cancel icon clears it. It is passed
     * unchanged as catid either way.
     */
    private String categoryId;
    private String categoryName;
    /**
     * Created once by initLoading and registered on the product RecyclerView to swap between
     * success, loading and empty states.
     */
    private LoadService loadOrderService;
    /**
     * District id from the third picker level, later sent as district_id. Like categoryId, it is
     * null before the first pick and "" after cancel.
     */
    private String areaId;
    private String areaName;
    TextView mTvEmpty;
    /**
     * Level one, two and three address lists are assigned on an io thread in initData and read by
     * initdata when the city picker is first built. Level four is only assigned after a city pick.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    List<SysAddress> listTypeLeaveFour = null;
    private String category;

    /**
     * Rebuilt on every showGroupList call. The field holds only the most recent sheet.
     */
    ActionSheetDialog dialog; // 分组列表

    /**
     * Created lazily on the first city tap and then reused, so later taps show the options as they
     * were built at that moment.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Index-aligned picker data: options2Items.get(i) holds the children of options1Items.get(i),
     * and options3Items.get(i).get(j) holds the children of options2Items.get(i).get(j).
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();

    // 接口数据
    private List<UserInfoData.GetUserFriendsResult> mDatas = new ArrayList<>();
    /**
     * Backing list for the product adapter. It is cleared on page 1 and appended to on later
     * pages.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mProductDatas = new ArrayList<>(); //商品列表


    @Override
    public void showLoading() {
        // Goes through the AlertHelper instance for the stored context, so it depends on initData
        // having set context first.
        AlertHelper.getInstance(context).showLoading(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1: // 公司详情
                serviceDetailSuccess(message.obj);
                break;
            case 2: // 获取分组列表
                // An arg1 of 2020 does not carry a list here: the groups are requested again and
                // the group sheet is opened on the UI thread. Any other arg1 means obj is the
                // group list.
                if (message.arg1 == 2020){
                    getUserFriends();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGroupList();
                        }
                    });
                }else {
                    serviceFriendslSuccess(message.obj);
                }
                break;
            case 3: // 添加好友处理结果
                AlertHelper.getInstance(context).showCenterToast("添加成功");
                // A plain android.os.Message with what 11006 is posted under the PAGE_REFRESH tag
                // so that EventBus subscribers on that tag can reload.
                android.os.Message messages = new android.os.Message();
                messages.what = 11006;
                EventBus.getDefault().post(messages,"PAGE_REFRESH");
                break;
            case 5: // 取消关注
                AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                // Both follow outcomes reload from page 1, which brings back fresh is_follow flags
                // for the product rows.
                pageNo = 1;
                getProductList();
                break;
            case 101: // 关注商品
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                pageNo = 1;
                getProductList();
                break;
            case 404: // 商品列表
                serviceProductSuccess(message.obj);
                // finishRefresh and finishLoadmore are both called because this one case answers
                // both pull-to-refresh and load-more, and the code does not track which one
                // started the request.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }
    }

    public void serviceDetailSuccess(Object obj) {
        // A failed cast throws ClassCastException here, which nothing in this method catches. A
        // null obj falls through to the toast-and-finish branch.
        info = (AddInfoReportData.CustomDetailResult)obj;
        if (info != null){
            mTvName.setText(info.name);
            userId = info.user_id;
            // This local shadows the category field. Every category name is followed by "、", so
            // names A and B give "A、B、", and no categories give "".
            String category = "";
            if (info.scope_category_info != null && !info.scope_category_info.isEmpty()){
                for (AddInfoReportData.CustomDetailResult.ScopeCategoryInfoBean data : info.scope_category_info) {
                    category += data.name + "、";
                }
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            // Shows the placeholder while the logo loads and iv_product_default if the load fails.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.logo).into(mIvHeader);
            mTvCategory.setText(category);
            mTvProductScale.setText(info.month_pay_counts+"");//经营规模
            mTvProduction.setText(info.month_activity+"");//货源集散
            // Selecting the view lets a long category line scroll, the same way mTvName is
            // selected in initData.
            mTvCategory.setSelected(true);
        }else {
            AlertHelper.getInstance(context).showCenterToast("未查询到相关数据...");
            finish();
        }
    }

    public void serviceFriendslSuccess(Object obj) {
        // An unchecked cast. A null or empty list leaves mDatas unchanged, so the sheet keeps the
        // previous groups instead of switching to the "create group" item.
        List<UserInfoData.GetUserFriendsResult> info = (List<UserInfoData.GetUserFriendsResult>)obj;
        if (info != null && info.size()>0){
            mDatas.clear();
            mDatas.addAll(info);
        }
    }

    /**
     * Merges one product page into mProductDatas. For example, with 20 rows shown and page 2
     * returning 15, preEndIndex is 20 and notifyItemRangeInserted(20, 15) animates only the new
     * rows.
     */
    public void serviceProductSuccess(Object obj) {
        try {
            AddInfoReportData.ProductListResult info  = (AddInfoReportData.ProductListResult)obj;
            if (info != null && info.data != null && info.data.size() > 0) {
                if (loadOrderService !=null ){
                    loadOrderService.showSuccess();
                }
                // Page 1 replaces the whole list and calls notifyDataSetChanged, because range
                // notifications would not match a list that was cleared.
                if (pageNo == 1) {
                    mProductDatas.clear();
                }
                int preEndIndex = mProductDatas.size();
                mProductDatas.addAll(info.data);
                if (pageNo == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(preEndIndex, info.data.size());
                }
            } else {
                // An empty page 1 shows the empty state. An empty later page undoes the load-more
                // increment, so with pageNo 3 empty it returns to 2 and the next load-more asks
                // for page 3 again.
                if (pageNo == 1) {
                    if (loadOrderService !=null ){
                        loadOrderService.showCallback(EmptyCallback.class);
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("123","错误信息: "+e.getMessage().toString());
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource the base activity inflates for this screen.
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because AlertHelper, Glide and the presenter calls below all use
        // context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mTvName.setSelected(true); // 选中后名称可滚动显示
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key leaves customId null, which the check further down treats as
        // unverified identity.
        if (bundle!=null && bundle.containsKey("customId")){
            customId = bundle.getString("customId");
        }
        userId = bundle != null ? bundle.getString("userId") : null;
        if (userId!=null && !userId.isEmpty()) {
            // The empty branch is taken when a login token exists. Only a missing or empty token
            // hides the add-friend button.
            if (CommDateGlobal.getLoginResultInfo(context).token!=null && !CommDateGlobal.getLoginResultInfo(context).token.isEmpty()){

            }else {
                mTvAddFriends.setVisibility(View.GONE);
            }
            // The detail and group requests are sent only with a non-empty customId. Otherwise a
            // toast is shown and finish() is called, and finish() does not return from this
            // method.
            if (customId != null && !customId.equals("") && !customId.isEmpty()) {
                getCustomDetail();
                getUserFriends();
            }else {
                AlertHelper.getInstance(context).showCenterToast("请先审核身份");
                finish();
            }
            // initLoading must run before getProductList, because both the reload and the
            // no-permission path use loadOrderService.
            initLoading();
            initAdpater();
            getProductList();
            ComCheckhelper.SearchViewUI(mMainProductSearch, context);

            // observeOn(Schedulers.io()) moves the three address-table reads off the main thread.
            // The Disposable is not kept, and the results only become visible through the fields.
            Observable.just(0)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {
                            listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                            listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                            listTypeLeaveThree = SysAddressHelper.getAddressList("3");
                        }
                    });
        }else {
            AlertHelper.getInstance(context).showCenterToast("请先注册审核身份！");
            finish();
        }
    }

    /**
     * Sets up a vertical list with the default item animator and connects the adapter's row
     * actions: quote, follow, chat and open detail.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setLayoutManager(manager);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MainSupplyAdapter(context,mProductDatas, true);
        mMRvmyProductList.setAdapter(adapter);

        adapter.setOnDelListener(new MainSupplyAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                // Quoting needs custom_info and at least one of sellerStatus or buyerStatus equal
                // to 1. Every other combination only shows a toast.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus!= 1 && CommDateGlobal.buyerStatus!= 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        AddInfoReportData.ProductListResult.ProductList info = mProductDatas.get(pos);
                        // skuname and skusn are cleared, and a new quote sheet is built for each
                        // tap, so no values from the previous product remain.
                        skuname = null;
                        skusn = null;
                        initQuoteOptionPicker(info);
                        pvQuoteOptions.show();
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onFocus(int pos) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus!= 1 && CommDateGlobal.buyerStatus!= 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        AddInfoReportData.ProductListResult.ProductList info = mProductDatas.get(pos);
                        // is_follow 0 sends a follow request, and any other value sends an
                        // unfollow. Either reply reloads page 1 through handleMessage.
                        if (info.is_follow == 0) {
                            followProduct(info.skuid);
                        } else {
                            cancelfollowRequir(info.skuid);
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onChat(int pos) { // 发起会话
                AddInfoReportData.ProductListResult.ProductList list = mProductDatas.get(pos);
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus!= 1 && CommDateGlobal.buyerStatus!= 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        if (RongIM.getInstance()!=null){
                            if (CommDateGlobal.getLoginResultInfo(context).custom_info != null){
                                // A chat with one's own user id is refused. Otherwise the product
                                // is serialized to JSON and passed with type 2 in the conversation
                                // bundle, and the product's custom user id and name are used as
                                // the target and title.
                                if (mProductDatas.get(pos).custom.user_id==CommDateGlobal.getLoginResultInfo(context).custom_info.user_id){
                                    AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("info", ComCheckhelper.getObjectToJson(mProductDatas.get(pos)));
                                    bundle.putInt("type",2);
                                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, ""+mProductDatas.get(pos).custom.user_id, mProductDatas.get(pos).custom.name,bundle);
                                }
                            }else {
                                AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                            }
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onDetail(int pos) {
                // Opens the product screen with the row's sn and skuid and the marker "purchase".
                Intent intent = new Intent(EnterpriseInformationActivity.this, ProductInfoNewActivity.class);
                intent.putExtra("Skusn", mProductDatas.get(pos).sn);
                intent.putExtra("SkuId", mProductDatas.get(pos).skuid);
                intent.putExtra("from", "purchase");
                ArtUtils.startActivity(intent);
            }
        });
    }

    /**
     * 获取企业详情
     */
    private void getCustomDetail() {
        // Asks for the enterprise by numeric id with is_relation set to 1. It also asks for the
        // scope_category_info relation and the two attributes that serviceDetailSuccess shows as
        // the category, scale and production lines.
        AddInfoReportData.CustomDetailParams params = new AddInfoReportData.CustomDetailParams();
        params.id = Integer.valueOf(customId);
        params.is_relation = 1;
        params.relations = new String[1];
        params.relations[0] = "scope_category_info";
        params.attrs = new String[2];
        params.attrs[0] = "month_pay_counts";
        params.attrs[1] = "month_activity";
        mPresenter.getCustomDetail(context,Message.obtain(this),params);
    }

    /**
     * 获取分组列表信息
     */
    private void getUserFriends() {
        UserInfoData.GetUserFriendsParma parma = new UserInfoData.GetUserFriendsParma();
        // The account type is sent as a string. The reply arrives as what 2.
        parma.type = CommDateGlobal.getLoginResultInfo(context).type+"";
        mPresenter.getUserFriends(context,Message.obtain(this),parma);
    }

    /**
     * 添加好友
     */
    private void addFriend(int group_id) {
        // Requires info, because to_custom_id comes from info.id. This is reached from a group
        // sheet item, and the group id is sent as a string.
        UserInfoData.AddFriendParma parma = new UserInfoData.AddFriendParma();
        parma.group_id = group_id+"";
        parma.to_user_id = userId+"";
        parma.to_custom_id = info.id+"";
        parma.type = CommDateGlobal.getLoginResultInfo(context).type+"";
        mPresenter.addFriend(context,Message.obtain(this),parma);
    }

    /**
     * 关注商品
     */
    private void followProduct(String goods_id){
        // The product's skuid is sent as id. The reply arrives as what 101.
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;
        mPresenter.followProduct(context,Message.obtain(this),parma);
    }

    /**
     * 取消关注
     * @param id
     */
    private void cancelfollowRequir(String id) {
        // Sends the same skuid that followProduct uses. The reply arrives as what 5.
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context,Message.obtain(this),parma);
    }

    @Override
    public void initListener() {
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The navigator bar's left image closes the screen too, just like iv_back.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mTvAddFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showGroupList();
            }
        });
        mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The phone tap uses info, which stays null until the detail has loaded.
                if (info != null && info.cust_phone!=null && !info.cust_phone.equals("") && !info.cust_phone.isEmpty()){
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:"+info.cust_phone));
                    startActivity(intent);
                }else {
                    AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                }
            }
        });
        mLlChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Needs a stored token and custom_info from the application context, and a
                // non-empty token from this activity's login info. The chat then opens with the
                // enterprise's user_id and name from info.
                if (CommDateGlobal.getToaken(SgyApplication.getInstance().getContext())!=null && CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info!=null){
                    if (CommDateGlobal.getLoginResultInfo(context).token!=null && !CommDateGlobal.getLoginResultInfo(context).token.isEmpty()){
                        if (RongIM.getInstance()!=null){
                            RongIM.getInstance().startPrivateChat(context, info.user_id+"", info.name);
                        }
                    }else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
        mLlFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });

        mLlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built only once. After that, each tap just shows the existing
                // instance.
                if (pvCustomOptions==null){
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        mLlPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category list with mark 1006. The chosen category comes back through
                // onReceive.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1006);
                ArtUtils.startActivity(EnterpriseInformationActivity.this,intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always starts over at page 1, and serviceProductSuccess then
                // replaces the list.
                pageNo = 1;
                getProductList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. An empty reply moves it back again.
                pageNo++;
                getProductList();
            }
        });

        mIvCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when an area is set. It restores the down-arrow icon at scale 0.4 by
                // 0.2, where a chosen area uses 0.5 by 0.4, clears the area and reloads page 1.
                if (!ComCheckhelper.isNullOrEmpty(areaId)){
                    mIvCityCancel.setBackgroundResource(R.drawable.select_down);
                    mIvCityCancel.setScaleX(0.4f);
                    mIvCityCancel.setScaleY(0.2f);
                    mTvCity.setText("源产地");
                    areaId = "";
                    areaName = "";
                    pageNo = 1;
                    getProductList();
                }
            }
        });

        mIvPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the city cancel: it acts only when categoryId is set, and then
                // resets the icon, label and id before reloading page 1.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)){
                    mIvPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    mIvPinleiCancel.setScaleX(0.4f);
                    mIvPinleiCancel.setScaleY(0.2f);
                    categoryId = ""; // 品类ID
                    categoryName = ""; // 品类名称
                    mTvPinlei.setText("品类");
                    pageNo = 1;
                    getProductList();
                }
            }
        });
    }

    private void showGroupList() {
        // Builds an action sheet titled for choosing a group. With no groups it offers a single
        // create-group item. Otherwise it adds one item per group, and that item calls addFriend.
        dialog = new ActionSheetDialog(this).builder().setTitle("添加到分组");
        if (mDatas.isEmpty()){
            dialog.addSheetItem("尚未创建分组，请新建分组", null, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int i) {
                    // An account type of -999 only gets a toast. A group can only be created with
                    // a stored token and custom_info.
                    if (CommDateGlobal.getLoginResultInfo(context).type == - 999){
                        AlertHelper.getInstance(context).showCenterToast("身份信息审核中，请耐心等待");
                    }else {
                        if (CommDateGlobal.getToaken(SgyApplication.getInstance().getContext())!=null && CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info!=null){
                            // 创建分组
                            MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(EnterpriseInformationActivity.this)
                                    .builder()
                                    .setTitle("新建分组")
                                    .setEditText("请输入分组名称");
                            myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty name keeps the dialog open with a toast. A
                                    // non-empty name is sent to createGroup, and then the keyboard
                                    // is hidden and the dialog dismissed.
                                    if (myAlertInputDialog.getResult() != null && !myAlertInputDialog.getResult().isEmpty() && !myAlertInputDialog.getResult().equals("") ){
                                        createGroup(myAlertInputDialog.getResult());
                                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                        myAlertInputDialog.dismiss();
                                    }else {
                                        AlertHelper.getInstance(EnterpriseInformationActivity.this).showCenterToast("请输入分组名称！");
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myAlertInputDialog.dismiss();
                                }
                            });
                            myAlertInputDialog.show();
                        }else {
                            AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        }
                    }
                }
            });
        }else {
            for (int i = 0; i <mDatas.size() ; i++) {
                // temp copies i so the anonymous listener can capture it as an effectively final
                // value. The listener's own i parameter shadows the loop variable.
                int temp = i;
                dialog.addSheetItem(mDatas.get(i).getGroupname(), null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        addFriend(mDatas.get(temp).getGroup_id());
                    }
                });
            }
        }
        // A new sheet is shown on every call, whether or not an earlier one is still on screen.
        dialog.show();
    }

    /**
     * 选择城市弹层
     * */
    void initShowCity(){
        //选项选择器
        initdata();
        // initdata has to fill the option lists before setPicker runs. The selection handler joins
        // the three level names with "-" and takes areaId from the third-level entry.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                areaName = tx;
                // When the third level is a synthetic entry, its areaid copies the second-level
                // area, so the query then filters by that area.
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid()+"";

                listTypeLeaveFour = SysAddressHelper.getChildAddressList(areaId+"","4");

                // Label and icon changes and the page-1 reload are posted to mTvCity's queue
                // instead of running inside the picker callback.
                mTvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCity.setText(areaName);
                        mIvCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvCityCancel.setScaleX(0.5f);
                        mIvCityCancel.setScaleY(0.4f);
                        pageNo = 1;
                        getProductList();
                        LogHelper.e("选择的区域地址",areaName);
                    }
                });

            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();

        //三级选择器
        pvCustomOptions.setPicker(options1Items, options2Items,options3Items);
    }

    /**
     * Builds the three picker levels from the address lists loaded on the io thread in initData;
     * it returns early when level one or level two is still null or empty or level three is still
     * null, leaving the option lists empty and the picker with nothing to show.
     */
    void initdata(){
        // Runs only once per screen, because initShowCity is only called while pvCustomOptions is
        // null. The option lists are appended to, never cleared.
        if (listTypeLeaveOne==null || listTypeLeaveOne.size()==0 || listTypeLeaveTwo==null || listTypeLeaveTwo.size()==0 || listTypeLeaveThree==null){
            return;
        }
        // options1Items now refers to the same list object as listTypeLeaveOne, so the first level
        // follows the table's order.
        options1Items = listTypeLeaveOne;

        // Each level-one area gets its children in table order and is added at the same index. For
        // example, the third province's cities end up in options2Items.get(2).
        for (SysAddress fType : listTypeLeaveOne) { //遍历父类集合，取出所有子类
            List<SysAddress> newTwoList = new ArrayList<>();

            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()){
                    //把属于父类的子类存放到子类集合
                    newTwoList.add(typeChildBean);
                }
            }
            if (newTwoList.size()<=0) {
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel()+1);
                newTwoList.add(address);
            }
            //把新的子类集合放入集合中
            options2Items.add(newTwoList);
        }

        // This second pass walks the level-one areas in the same order, so options3Items.size()
        // equals the index of the current area when its list is added.
        for (SysAddress fType : listTypeLeaveOne) { //遍历大类集合，找出中类
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()){
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) {
                            newthreeList.add(playChildBean);
                        }
                    }
                    if (newthreeList.size()<=0) {
                        SysAddress address = new SysAddress();
                        address.setAreaid(typeBean.getAreaid());
                        address.setName(typeBean.getName());
                        address.setPid(typeBean.getAreaid());
                        address.setLevel(typeBean.getLevel()+1);
                        newthreeList.add(address);
                    }
                    //保存该中类下的所有标签
                    threeList.add(newthreeList);
                }
            }
            // A level-one area whose level two is the synthetic entry repeats it at level three.
            if (threeList.size()<=0) {
                threeList.add(options2Items.get(options3Items.size()));
            }
            //保存该大类下的所有中类
            options3Items.add(threeList);
        }
    }

    @Override
    public CommPresenter obtainPresenter() {
        // The presenter is built from the app component held by this activity's context.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 查询商品列表
     */
    public void getProductList() {
        // Without the product-list permission no request is sent. The empty state is shown
        // instead, and its text explains that the permission is missing.
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {// 商品列表
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
        }else {
            // Product query for this one enterprise. It asks for status "1", up to 20 rows per
            // page and the custom relation, and it carries the current keywords, category,
            // district and page.
            final AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
            search.keywords = searchText;
            search.status = "1";// 审核通过
            search.custom_id = customId ; // 查询单个公司商品
            search.page = pageNo;
            search.from = "1";
            search.is_retail = "0";
            search.limit = 20;
            search.relations = new String[]{"custom"};
            search.catid = categoryId; // 品类ID
            search.district_id = areaId;

            // The page arrives in handleMessage as what 404.
            mPresenter.getProductListByPage(context, Message.obtain(this), search);
        }
    }

    void initLoading(){
        // Registration happens only once. Later calls keep the existing service, which is why
        // getProductList can call this every time.
        if (loadOrderService==null){
            loadOrderService = LoadSir.getDefault().register(mMRvmyProductList, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload from the empty view shows the loading state and then requests the
                    // current page again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty view's text uses an orange HTML font tag for one word. This
                    // Transport's context parameter shadows the activity field.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {// 商品列表
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence;
                    // From Android N on, the flagged Html.fromHtml overload with
                    // FROM_HTML_MODE_LEGACY is used. Older versions use the single-argument form.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        charSequence = Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
                    }else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    /**
     * Rebuilt by initQuoteOptionPicker for each quote tap, and dismissed by the submit and close
     * buttons.
     */
    private OptionsPickerView pvQuoteOptions;
    private String skuname;
    private String skusn;

    /**
     * Decides whether the text parses as a BigDecimal. "12.5" and "1e3" give true, while "", "-"
     * and "1.2" followed by ".3" give false. A null argument would throw NullPointerException, but
     * every caller passes getText().toString().
     */
    private static boolean isDecimal(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Builds the quote sheet for one product. The custom layout carries all the interaction, and
     * onOptionsSelect is left empty because no picker wheel value is used. The supply and metering
     * quantity fields exclude each other, and three watchers keep the total equal to price times
     * quantity.
     */
    private void initQuoteOptionPicker(AddInfoReportData.ProductListResult.ProductList info) {//选项选择器
        // 设置布局
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                ImageView mBtnOff = v.findViewById(R.id.btn_off);
                RoundImageView mIvHeader = v.findViewById(R.id.iv_header);
                TextView mTvProduct = v.findViewById(R.id.tv_product); // 货源名称
                TextView mTvRemark = v.findViewById(R.id.tv_remark); // 备注
                TextView mTvPurchaseNum = v.findViewById(R.id.tv_purchase_num); // 可采数量
                TextView mTvMinQuantity = v.findViewById(R.id.tv_min_quantity); // 最小起订量
                TextView mTvExceptPrice  = v.findViewById(R.id.tv_except_price); // 期望价格

                EditText mTvSupplyNum = v.findViewById(R.id.tv_supply_num); // 供货数量
                TextView mTvSupplyUnit = v.findViewById(R.id.tv_supply_unit);// 供货数量单位
                TextView mTvUnitConversion = v.findViewById(R.id.tv_unit_conversion); // 单位换算
                LinearLayout mLlMiddleText = v.findViewById(R.id.ll_middle_text); // 中间按钮(换算与计量总开关)
                PercentLinearLayout mLlAssistCount = v.findViewById(R.id.ll_assist_count); // 选择计量单位填写部分
                PercentLinearLayout mLlUnitConversion = v.findViewById(R.id.ll_unit_conversion); // 换算部分
                EditText mEtMeteringNum = v.findViewById(R.id.et_metering_num); // 计量单位数量
                TextView mTvMeteringUnit = v.findViewById(R.id.tv_metering_unit);// 计量单位
                TextView mTvTips = v.findViewById(R.id.tv_tips);// 计量单位提示文字
                final EditText mTvInputPrice = v.findViewById(R.id.tv_input_price); // 输入期望价格
                final TextView mDefaultUnit = v.findViewById(R.id.default_unit); // 默认单位
                final TextView mTvShouldPay = v.findViewById(R.id.tv_should_pay); // 实付总额
                final Button mTvPushBt = v.findViewById(R.id.tv_push_bt); // 提交按钮


                // The metering section appears only when the product has a metering unit with
                // text. Otherwise only the main-unit quantity can be entered.
                if (info.metering_unit != 0  && info.metering_text != null && info.metering_text != "" ){
                    mLlMiddleText.setVisibility(View.VISIBLE); // 中间按钮(换算与计量总开关)
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mLlUnitConversion.setVisibility(View.VISIBLE);
                    // is_change picks the direction of the conversion line. For example, with unit
                    // kg, metering box and rate 10, a value of 0 shows "1kg≈10box" and any other
                    // value shows "1box≈10kg".
                    if (info.is_change==0) {
                        mTvUnitConversion.setText("1" + info.unit_text + "≈" + info.rate+info.metering_text);
                    }else {
                        mTvUnitConversion.setText("1" + info.metering_text + "≈" + info.rate+info.unit_text);
                    }
                }else {
                    mLlMiddleText.setVisibility(View.GONE); // 中间按钮(换算与计量总开关)
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                    mLlUnitConversion.setVisibility(View.GONE);
                }

                mTvProduct.setText(info.skuname); // 货源名称
                mTvPurchaseNum.setText(info.stock_num+info.unit_text); // 可采数量
                mTvExceptPrice.setText(info.quote+"元/"+info.unit_text); // 期望价格
                mTvSupplyUnit.setText(info.unit_text+""); // 供货单位
                mTvRemark.setText(info.desc == null ? "":info.desc); // 备注

                mTvMinQuantity.setText(info.min_number+info.unit_text);

                // Only the first image is shown. With no images, the layout's own image stays in
                // place.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size()>0){
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(mIvHeader);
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
                        // Typing a main-unit quantity locks the metering field and shows the price
                        // per main unit. Clearing it unlocks the metering field and resets the
                        // total to "0".
                        if ((!mTvSupplyNum.getText().toString().isEmpty() && s.length() >0 &&  !mTvSupplyNum.getText().toString().equals(""))) {
                            mDefaultUnit.setText("元/"+info.unit_text);
                            mEtMeteringNum.setEnabled(false);
                            mEtMeteringNum.setFocusableInTouchMode(false);
                            mEtMeteringNum.setFocusable(false);
                            if (!mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("") && isDecimal(mTvInputPrice.getText().toString()) && isDecimal(mTvSupplyNum.getText().toString())){
                                // isDecimal keeps text new BigDecimal cannot parse, such as a
                                // lone ".", from reaching it.
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString()); // 金额
                                BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString()); //供货数量
                                // The total is rounded half-up to two places. For example, price
                                // 3.335 times quantity 2 gives 6.670, which shows as "6.67", and
                                // price 1.005 times 1 shows as "1.01".
                                mTvShouldPay.setText(price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString()); // 实付金额
                            }
                        } else {
                            mEtMeteringNum.setEnabled(true);
                            mEtMeteringNum.setFocusableInTouchMode(true);
                            mEtMeteringNum.setFocusable(true);
                            mEtMeteringNum.setClickable(true);
                            mTvShouldPay.setText("0");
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
                        // This mirrors the supply watcher: a metering quantity locks the main-unit
                        // field and shows the price per metering unit.
                        if ((!mEtMeteringNum.getText().toString().isEmpty() && s.length() >0 && ! mEtMeteringNum.getText().toString().equals(""))) { // 计量单位
                            mDefaultUnit.setText("元/"+info.metering_text);
                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);
                            // 计量单位计算规则
                            if (!mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("") && isDecimal(mTvInputPrice.getText().toString()) && isDecimal(mEtMeteringNum.getText().toString())){
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString()); // 金额
                                BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString()); //供货数量
                                // 计算出计量单位
                                BigDecimal numerator = new BigDecimal("1"); // 分子
                                BigDecimal productRate = new BigDecimal(info.rate); // 产品换算基数
                                BigDecimal denominator = numerator.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);
                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP); // 供货总额

                                // The total is the price times the metering quantity, rounded
                                // half-up to two places, and rate is not applied to it.
                                mTvShouldPay.setText(productPriceSum.toString()); // 实付金额

                            }
                        }else {
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);
                            mTvShouldPay.setText("0");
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
                        // Changing the price recomputes the total from the main-unit quantity when
                        // one is entered, and otherwise from the metering quantity. An empty price
                        // resets the total to "0".
                        if (!mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("")) {
                            if (!mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("") && isDecimal(mTvInputPrice.getText().toString()) && isDecimal(mTvSupplyNum.getText().toString())){
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString()); // 金额
                                BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString()); //供货数量
                                mTvShouldPay.setText(price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString()); // 实付金额
                            }else if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("") && isDecimal(mTvInputPrice.getText().toString()) && isDecimal(mEtMeteringNum.getText().toString())){
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString()); // 金额
                                BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString()); //供货数量
                                // 计算出计量单位
                                BigDecimal numerator = new BigDecimal("1"); // 分子
                                BigDecimal productRate = new BigDecimal(info.rate); // 产品换算基数
                                BigDecimal denominator = numerator.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);
                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,BigDecimal.ROUND_HALF_UP); // 供货总额

                                mTvShouldPay.setText(productPriceSum.toString()); // 实付金额
                            }
                        } else {
                            mTvShouldPay.setText("0");
                        }
                    }
                });

                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 提交按钮
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        // Submitting needs a quantity in either field and a non-empty price.
                        // Otherwise a toast names the missing value and the sheet stays open.
                        if ((mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("")) || (mEtMeteringNum.getText().toString()!=null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals(""))){
                            if (mTvInputPrice.getText().toString() != null && !mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("")){
                                // 判断 供货数量小于 起订量
                                if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")){
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal mainNum = new BigDecimal(info.min_number);
                                    if (supplyNum.compareTo(mainNum) <0){
                                        AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                        return;
                                    }else {
                                        intent.putExtra("mainNum",mTvSupplyNum.getText().toString());
                                        intent.putExtra("mainUnit",info.unit_text);
                                    }
                                }else {
                                    intent.putExtra("meteringNum",mEtMeteringNum.getText().toString());
                                    intent.putExtra("meteringUnit",info.metering_text);
                                }
                                intent.putExtra("sn",info.sn);
                                intent.putExtra("skuId",info.skuid);
                                intent.putExtra("price",mTvInputPrice.getText().toString());
                                // sumPrice is the total text as currently shown, so it matches the
                                // last recomputation, or "0".
                                intent.putExtra("sumPrice",mTvShouldPay.getText().toString());
                                ArtUtils.startActivity(intent);
                                pvQuoteOptions.dismiss();
                            }else {
                                AlertHelper.getInstance(EnterpriseInformationActivity.this).showCenterToast("请输入期望价格！");
                            }
                        }else {
                            AlertHelper.getInstance(EnterpriseInformationActivity.this).showCenterToast("请输入购买数量！");
                        }
                    }
                });

                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden before dismissing, because the sheet's EditTexts
                        // may still have focus.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });


            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLlLineTop works as a spacer: its height is the status bar height on KitKat and later,
        // and 0 on older versions.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Runs on the main thread for the REFRESH_PRODUCT_CATEGORY tag. Only what 10010 is handled,
     * and its obj must be a list of at least two strings, the category id and then the name.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what){
            case 10010: // 分类返回
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                // The label, icon and page-1 reload are posted to mTvPinlei's queue after the
                // fields are set, so getProductList sends the new categoryId.
                mTvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPinlei.setText(categoryName);
                        mIvPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvPinleiCancel.setScaleX(0.5f);
                        mIvPinleiCancel.setScaleY(0.4f);
                        pageNo = 1;
                        getProductList();
                    }
                });
                break;
        }
    }

    private void createGroup(String result) {
        // The group name and account type are sent as strings. The reply comes back through
        // handleMessage.
        UserInfoData.CreateGroupParma parma = new UserInfoData.CreateGroupParma();
        parma.name = result;
        parma.type = CommDateGlobal.getLoginResultInfo(context).type+"";
        mPresenter.createGroup(context,Message.obtain(this),parma);
    }

    @Override
    protected void onDestroy() {
        // Drops the dialog, adapter and picker references after the base teardown.
        super.onDestroy();
        dialog = null;
        adapter = null;
        pvCustomOptions = null;
        pvQuoteOptions = null;
    }

    /**
     * Search listener: both submitting and every text change reset the query and reload the
     * product list, so each keystroke issues a request for the first page.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        /**
         * Submitting stores the query and reloads page 1. Returning false lets SearchView do its
         * default submit handling too.
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText = query;
            pageNo = 1;
            getProductList();
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // When the text becomes empty, toggleSoftInput is called with hide flag 2, which is
            // HIDE_NOT_ALWAYS. The empty query is then sent like any other, which lists all of the
            // enterprise's products again.
            if (newText == "" || newText == null || newText.equals("")) {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, 2);
            }
            searchText = newText;
            pageNo = 1;
            getProductList();
            return false;
        }
    }

}
