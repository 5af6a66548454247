/*
 * Shows the products the user recently browsed, loaded ten at a time through ProductMenuPresenter
 * and filtered by the search box text. Each request goes out with a Message aimed at this view,
 * and the result comes back in handleMessage, which fills mDatas, the list the adapter was built
 * on, and refreshes the RecyclerView or shows LoadSir's empty state. Row actions from
 * MainSupplyAdapter can follow or unfollow an item, which reloads the list, open a chat or a
 * detail page, or open a bottom picker. In the picker the user enters a quantity, in the main or
 * the auxiliary unit, and a price; the total is computed with BigDecimal and the order goes on to
 * ConfirmOrderActivity. initData must set context and build the loader and adapter before the
 * first request, because the response handler uses all three.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainSupplyAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen controller tied to ProductMenuPresenter; as the IView it receives the presenter's results
 * through handleMessage.
 */
public class RecentlyBrowsedActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    /**
     * ButterKnife fills these fields from the matching ids in R.layout.activity_recently_browsed,
     * the layout returned by initView.
     */
    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel;
    @BindView(R.id.tv_pinlei)
    TextView mTvPinlei;
    @BindView(R.id.ll_pinlei)
    LinearLayout mLlPinlei;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_top_sort)
    PercentLinearLayout mLlTopSort;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;

    /**
     * Set only when LoadSir applies the empty callback, from inside that callback's view.
     */
    TextView mTvEmpty;
    /**
     * 1-based page number sent with every list request; page 1 replaces the list and later pages
     * append to it.
     */
    int pageNo = 1;
    /**
     * LoadSir wrapper around mRefreshLayout that switches between loading, empty and content; it
     * stays null until initLoading runs, hence the null checks where it is used.
     */
    private LoadService loadOrderService;
    /**
     * Assigned in initData and used by the toast helper, the presenter calls and the row
     * callbacks, so none of these may run before initData.
     */
    Context context;
    /**
     * Rebuilt for every quote action so its layout callbacks capture that row's product; its own
     * buttons dismiss it.
     */
    private OptionsPickerView pvQuoteOptions;
    /**
     * The adapter holds this same list instance, so rows change only by mutating it in place and
     * then notifying the adapter; replacing the reference would detach it from the adapter.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Keywords sent with each request; empty at start, so the first load is unfiltered.
     */
    private String searchText = "";
    MainSupplyAdapter adapter;
    /**
     * Cleared to null before each quote picker is built.
     */
    String skuname, skusn;//选中产品名称，选中产品编号

    /**
     * No-op; loading states are shown through loadOrderService instead.
     */
    @Override
    public void showLoading() {

    }

    /**
     * No-op for the same reason as showLoading.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Shows presenter messages as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Dispatches on message.what: 1 carries a list result, 3 and 11005 confirm a follow and an
     * unfollow, and any other code is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // For code 1 the presenter places a ProductListResult in message.obj; a null
                // result or empty data falls into the empty branch below.
                AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) message.obj;
                if (info != null && info.data != null && info.data.size() > 0) {
                    if (loadOrderService != null) loadOrderService.showSuccess();
                    // Page 1 replaces the whole list; later pages keep the earlier rows and
                    // append.
                    if (pageNo == 1) mDatas.clear();
                    // Captured before addAll so the insert range starts at the old end, e.g. 10
                    // existing rows plus 10 new gives notifyItemRangeInserted(10, 10) for rows 10
                    // to 19.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.data);
                    if (pageNo == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(preEndIndex,info.data.size());
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page keeps the rows
                    // already shown and steps pageNo back by one, so it again names the last page
                    // that returned data.
                    if (pageNo == 1) {
                        if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
                    } else {
                        if (pageNo > 1) pageNo = pageNo - 1;
                    }
                }
                break;
            case 11005:
                AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                // Reloads the list so the rows pick up the changed follow flag, with the current
                // pageNo and searchText.
                getRecentlyBrowsed();
                break;
            case 3:
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                // Same reload as after an unfollow.
                getRecentlyBrowsed();
                break;

        }
    }

    /**
     * Runs on every resume, so the status-bar spacer is resized each time the screen returns to
     * the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // mLlLineTop acts as a spacer: below API 19 it gets height 0, and from API 19 up it gets
        // the status bar's height.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes any keyboard left open, for example by the search view or the quote picker.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout; its ids are the ones bound above.
        return R.layout.activity_recently_browsed;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must come first: the toast helper, the search view setup and the presenter call below
        // all take context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mLlTopSearch.setVisibility(View.VISIBLE);
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        // The loader and the adapter are set up before the first request because handleMessage
        // uses both.
        initLoading();
        initAdpater();
        getRecentlyBrowsed();
    }

    @Override
    public void initListener() {
        // NoDoubleClickListener wraps the back arrow so that repeated taps on it run finish() just
        // once.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Submitting and every single text change both store the text and send a new request, so
        // each keystroke, including clearing the box, reloads the list with the new keywords.
        mMainProductSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                getRecentlyBrowsed();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                getRecentlyBrowsed();
                return true;
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter is built from the app-wide component obtained through this context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Builds a vertical list on mDatas; every row callback below gets an adapter position and
     * reads that index of mDatas.
     */
    void initAdpater() {
        //产品详情列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRvmyProductList.setLayoutManager(manager);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MainSupplyAdapter(this, mDatas, true);
        mRvmyProductList.setAdapter(adapter);

        // Handles four row actions: quote, follow toggle, chat and detail.
        adapter.setOnDelListener(new MainSupplyAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                // Checks run in order: without custom_info the user is told to register and get
                // verified; with it, a seller or buyer status of 1 is still needed before the
                // picker opens.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                        skuname = null;
                        skusn = null;
                        // The picker is built before show() and holds this row's product for its
                        // price and quantity logic.
                        initQuoteOptionPicker(info);
                        pvQuoteOptions.show();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onFocus(int pos) {
                // Needs seller or buyer status 1; is_follow 0 sends a follow request and any other
                // value sends an unfollow. The reply arrives as code 3 or 11005, and either one
                // reloads the list.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                    if (info.is_follow == 0) {
                        followProduct(info.skuid);
                    } else {
                        cancelfollowRequir(info.skuid);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onChat(int pos) {
                // Needs seller or buyer status, a RongIM instance and custom_info, checked in that
                // order; if RongIM.getInstance() is null nothing happens and no message is shown.
                AddInfoReportData.ProductListResult.ProductList list = mDatas.get(pos);
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    if (RongIM.getInstance() != null) {
                        if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                            // Compares the row owner's user_id with the logged-in user's, so that
                            // a user cannot open a private chat with themselves.
                            if (mDatas.get(pos).custom.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            } else {
                                Bundle bundle = new Bundle();
                                // The bundle carries the row as JSON plus type 2; the chat target
                                // id is the owner's user_id as a string and its title is the
                                // owner's name.
                                bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                                bundle.putInt("type", 2);
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).custom.user_id + "", mDatas.get(pos).custom.name, bundle);
                            }
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onDetail(int pos) {
                // Opens a WebActivity on the detail URL with this row's sn added as an "&sn="
                // query parameter and the product name as the title. Unlike the other actions it
                // checks no login or status.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebConstant.buyergoodsdetailUrl + "&sn=" + mDatas.get(pos).sn);
                intent.putExtra("titleName", mDatas.get(pos).skuname);
                ArtUtils.startActivity(intent);
            }
        });
    }

    /**
     * The null guard registers mRefreshLayout with LoadSir only once, so a repeated call does not
     * wrap it again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading view first; the response then swaps it for content
                    // or the empty view in handleMessage.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getRecentlyBrowsed();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty callback is applied, and picks the message by
                    // permission: a user without goodsPermissionArr[1] sees a permission notice
                    // instead of "no products".
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned;
                    // API 24 and up takes the flagged fromHtml overload; older devices use the
                    // single-argument one. Either way the font tag colors one word orange.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }


    /**
     * Sends one request for page pageNo with the current keywords and 10 items per page;
     * handleMessage handles the list result as code 1.
     */
    private void getRecentlyBrowsed() {
        AddInfoReportData.ProductListSearch parma = new AddInfoReportData.ProductListSearch();
        parma.page = pageNo;
        parma.keywords = searchText;
        parma.limit = 10;
        mPresenter.getRecentlyBrowsed(context, Message.obtain(this), parma);
    }

    //关注产品
    private void followProduct(String goods_id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;
        // The reply arrives as code 3 in handleMessage, which shows a toast and reloads the list.
        mPresenter.followProduct(context, Message.obtain(this), parma);
    }

    //取消关注
    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        // Called with the row's skuid; the reply arrives as code 11005 in handleMessage, which
        // shows a toast and reloads the list.
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }

    /**
     * OptionsPickerView serves here only as a bottom dialog: its select callback is empty, and all
     * the behaviour sits in the custom product_buy_pop layout. The builder turns off cancel on
     * outside touch, so the dialog closes only through its close button or a successful order.
     */
    private void initQuoteOptionPicker(AddInfoReportData.ProductListResult.ProductList info) {
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                TextView mTvRemark = (TextView) v.findViewById(R.id.tv_remark);
                TextView mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                TextView mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                TextView mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                TextView mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                LinearLayout mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                PercentLinearLayout mLlAssistCount = v.findViewById(R.id.ll_assist_count);
                EditText mEt = v.findViewById(R.id.et_metering_num);
                TextView mTvMeteringUnit = v.findViewById(R.id.tv_metering_unit);
                TextView mTvTips = v.findViewById(R.id.tv_tips);
                EditText mTvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                TextView mDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                TextView mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                Button mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);

                // The auxiliary-unit row, its input and the tip show only when the product has a
                // nonzero metering_unit and a non-empty metering_text; otherwise only the main
                // quantity can be entered.
                if (info.metering_unit == 0 || info.metering_text == null || info.metering_text.isEmpty()){
                    mLlMiddleText.setVisibility(View.GONE);
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                }else {
                    mLlMiddleText.setVisibility(View.VISIBLE);
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                }
                mTvProduct.setText(info.skuname);
                // Each value is joined straight to the unit text, with no space between them.
                mTvPurchaseNum.setText(info.stock_num + info.unit_text);
                mTvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                mTvSupplyUnit.setText(info.unit_text + "");
                mTvRemark.setText(info.desc == null ? "" : info.desc);
                mTvMinQuantity.setText(info.min_number + info.unit_text);
                mDefaultUnit.setText("元");
                //解析图片
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(mIvHeader);
                }

                //文本编辑框监听事件
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //主数量单位
                        if (!(mTvSupplyNum.getText().toString().isEmpty()) !=false
                                && s.length() > 0
                                && !(mTvSupplyNum.getText().toString().equals(""))) {
                            mEt.setEnabled(false);
                            mEt.setFocusableInTouchMode(false);
                            mEt.setFocusable(false);
                            //销售单价不为空时计算合计
                            if (!(mTvInputPrice.getText().toString().isEmpty()) !=false
                                    && !(mTvInputPrice.getText().toString().equals(""))) {
                                // BigDecimal throws NumberFormatException on text such as "." that
                                // is not a full number; the total then shows "0".
                                try {
                                    BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal SupplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        } else {
                            // Once the main quantity is emptied the auxiliary field can be used
                            // again, and the total resets to "0".
                            mEt.setEnabled(true);
                            mEt.setFocusableInTouchMode(true);
                            mEt.setFocusable(true);
                            mEt.setClickable(true);
                            mTvShouldPay.setText("0");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Mirrors the main-quantity watcher for the auxiliary count, with the same price.
                // For example 0.333 × 3 = 0.999 rounds half-up to "1.00".
                mEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //辅助计量
                        if (!(mEt.getText().toString().isEmpty()) !=false
                                && s.length() > 0
                                && !(mEt.getText().toString().equals(""))) {
                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);
                            //销售单价不为空时计算合计
                            if (!(mTvInputPrice.getText().toString().isEmpty()) !=false
                                    && !(mTvInputPrice.getText().toString().equals(""))) {
                                try {
                                    BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal SupplyNum = new BigDecimal(mEt.getText().toString());
                                    mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        } else {
                            // Once the auxiliary count is emptied the main quantity field can be
                            // used again, and the total resets to "0".
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Recomputes the total when the price changes, using the main quantity if it is
                // filled and otherwise the auxiliary count.
                mTvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Uses s.length() > 0, so any change that leaves text behind recomputes
                        // the total; an empty field shows "0".
                        if (!(mTvInputPrice.getText().toString().isEmpty()) != false
                                && s.length() > 0
                                && !(mTvInputPrice.getText().toString().equals(""))) {
                            //两个都不为空
                            if (!(mTvSupplyNum.getText().toString().isEmpty()) != false
                                    && !(mTvSupplyNum.getText().toString().equals(""))) {
                                try {
                                    BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal SupplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }else if (!(mEt.getText().toString().isEmpty()) != false
                                    && !(mEt.getText().toString().equals(""))) {
                                try {
                                    BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                    BigDecimal SupplyNum = new BigDecimal(mEt.getText().toString());
                                    mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        }else {
                            // An emptied price always resets the total to "0".
                            mTvShouldPay.setText("0");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // 求购跳转页面
                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        if ((mTvSupplyNum.getText().toString() !=null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals(""))
                                || (mEt.getText().toString() != null && !mEt.getText().toString().isEmpty() && !mEt.getText().toString().equals(""))){
                            if (mTvInputPrice.getText().toString() != null && !mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("")){
                                // The main path runs when the main quantity has text and the
                                // auxiliary field is empty; any other case sends the auxiliary
                                // count and unit.
                                if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEt.getText().toString().equals("")){
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal mainNum = new BigDecimal(info.min_number);
                                    // For example, with min_number 5 and 3 entered, the toast
                                    // shows and the method returns, so the picker stays open for
                                    // the user to correct the value.
                                    if (supplyNum.compareTo(mainNum) < 0){
                                        AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                        return;
                                    }
                                    intent.putExtra("mainNum",mTvSupplyNum.getText().toString());
                                    intent.putExtra("mainUnit",info.unit_text);
                                }else {
                                    intent.putExtra("meteringNum",mEt.getText().toString());
                                    intent.putExtra("meteringUnit",info.metering_text);
                                }
                                // Both paths pass the product's sn and skuid and the price exactly
                                // as typed.
                                intent.putExtra("sn",info.sn);
                                intent.putExtra("skuId",info.skuid);
                                intent.putExtra("price",mTvInputPrice.getText().toString());
                                // Sends the total already shown on screen, as the last watcher
                                // event computed it.
                                intent.putExtra("sumPrice",mTvShouldPay.getText().toString());
                                ArtUtils.startActivity(intent);
                                // The picker is dismissed only after the next screen has started,
                                // so any failed check above leaves it open.
                                pvQuoteOptions.dismiss();
                            }else {
                                AlertHelper.getInstance(RecentlyBrowsedActivity.this).showCenterToast("请输入期望价格！");
                            }
                        }else {
                            AlertHelper.getInstance(RecentlyBrowsedActivity.this).showCenterToast("请输入购买数量！");
                        }
                    }
                });
                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard opened by the picker's input fields is hidden before the
                        // picker is dismissed; dismissing alone leaves it on screen.
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(), 0);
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
}
