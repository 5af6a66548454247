/*
 * Shows a paged list of supply or demand items found by the keyword and category passed in the
 * launching Intent, and lets the user follow, unfollow, chat with the poster, open a detail page
 * or post a quote. Each server request goes through CommPresenter with Message.obtain(this), and
 * each reply comes back into handleMessage, where its what code decides whether to fill the list
 * or reload it. The field pageNo is shared by refresh, load-more, reload and
 * servicePurchaseOrderSuccess, which uses it to choose between replacing and appending. The quote
 * dialog is rebuilt on each tap and keeps its views in fields, so onActivityResult can fill them
 * when the product picker returns; skusn, productData, number and metering carry the choice
 * through to postSupplyPrice.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainSuperMarketAdapter;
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

/***
 * 搜索供应列表
 */
public class SearchSupperMarketActivity extends BaseActivity<CommPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    TextView mTvEmpty;
    @BindView(R.id.rv_product)
    RecyclerView mRvMemberList;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Set to this at the start of initData, before the adapter is built with it, and used by every
     * listener and presenter call.
     */
    Context context;
    /**
     * These dialog views are reassigned each time initQuoteOptionPicker builds a dialog, so
     * onActivityResult always writes into the dialog built last.
     */
    PercentLinearLayout mLlAssistCount;
    EditText mEtMeteringNum;
    TextView mTvMeteringUnit;
    LinearLayout mLlMiddleText;
    TextView tvSupplyUnit;
    TextView tvDefaultUnit;
    TextView tvSelectProduct;
    MainSuperMarketAdapter adapter;
    /**
     * catid, titleText and keyWord come from the launching Intent and stay fixed; skuname is set
     * by the product picker and cleared on each quote tap.
     */
    String catid,titleText,skuname,keyWord;
    /**
     * One-based page asked for next. Refresh, reload and the follow, unfollow and quote replies
     * set it to 1, load-more raises it, and an empty later page lowers it again.
     */
    int pageNo = 1;
    /**
     * Built anew on every quote tap. handleMessage case 3 dismisses it, which only a submitted
     * quote can trigger, so it exists by then.
     */
    private OptionsPickerView pvQuoteOptions;
    RoundImageView ivProduct;
    /**
     * Product code from the picker. Submit refuses while it is null or empty, and each quote tap
     * resets it to null.
     */
    String skusn;
    /**
     * number and metering hold the quantity chosen at submit time. postSupplyPrice reads one of
     * them and then resets both to "".
     */
    private String number="";
    private String metering="";
    /**
     * Parsed from the picker's JSON result. While it is null, every quote text watcher only shows
     * a toast and computes no total.
     */
    AddInfoReportData.ProductListResult.ProductList productData;

    /**
     * Rows shown by the adapter. It is changed in place, and each change is followed by an adapter
     * notify call; click positions index into it.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();
    /**
     * Created once in initLoading around refreshLayout. It switches between the loading, empty and
     * success views.
     */
    private LoadService loadOrderService;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout inflated for this screen.
        return R.layout.activity_search_supply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // The launching Intent must carry extras. A missing catid, SkuName or searchName comes
        // back as null, and that null is sent as the filter.
        catid = getIntent().getExtras().getString("catid");
        titleText = getIntent().getExtras().getString("SkuName");
        keyWord = getIntent().getExtras().getString("searchName");
        // Falls back to a fixed title when SkuName is null or empty.
        llBarMenu.setMidText(ComCheckhelper.isNullOrEmpty(titleText) ? "商品" : titleText);
        // Builds the adapter, then the load service, then asks for page 1 with pageNo at its
        // initial value of 1.
        initAdpater();
        initLoading();
        getSuperMarketList();
    }

    @Override
    public void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes servicePurchaseOrderSuccess clear the list and replace
                // it with the new result.
                pageNo = 1;
                getSuperMarketList();
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If the next page comes back empty, servicePurchaseOrderSuccess steps pageNo
                // back, so the next load-more asks for the same page again.
                pageNo = pageNo + 1;
                getSuperMarketList();
            }
        });
        // Back arrow closes the screen; NoDoubleClickListener filters out repeated taps.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SearchSupperMarketActivity.this.finish();
            }
        });
    }

    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMemberList.setLayoutManager(manager);
        mRvMemberList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MainSuperMarketAdapter(context, mDatas, true);
        adapter.setOnDelListener(new MainSuperMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                // Quoting is allowed only when the login info has custom_info and the user has
                // status 1 as either seller or buyer. For example, seller 0 and buyer 1 passes,
                // while both 0 shows the register-and-review toast.
                if(CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        AddInfoReportData.SuperMarketListResult info = mDatas.get(pos);
                        // Clears any earlier product choice, so submit refuses until a product is
                        // picked again for this item.
                        skuname = null;
                        skusn=null;
                        // The dialog is built per item so that submit posts this item's id.
                        initQuoteOptionPicker(info);
                        pvQuoteOptions.show();
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onFocus(int pos) {
                if(CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else if (mDatas.get(pos).is_follow == 0) {
                        followRequir(mDatas.get(pos).id);
                    } else {
                        cancelfollowRequir(mDatas.get(pos).id);
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onChat(int pos) {
                if(CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        // When RongIM has no instance, the tap does nothing.
                        if (RongIM.getInstance() == null) {
                            return;
                        }
                        // Compares the poster's custom_id with the logged-in user's id to block a
                        // chat with oneself.
                        if (mDatas.get(pos).custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                            AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                        } else {
                            Bundle bundle = new Bundle();

                            // The item travels as JSON in the conversation bundle, together with
                            // type 1. user_id is the target id and user_info.username is the
                            // title, which depends on the list request asking for user_info.
                            bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));

                            bundle.putInt("type", 1);
                            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).user_id + "", mDatas.get(pos).user_info.username, bundle);
                        }
                    }
                }else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onDetail(int pos, View view, View viewTex) {
                Intent intent = new Intent(SearchSupperMarketActivity.this, PurchaseDetailActivity.class);
                intent.putExtra("purchaseId", mDatas.get(pos).id);
                // On Lollipop and later, the tapped view is shared under the transition name
                // "ProductName". Older versions start the detail page without a transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair par = new Pair<>(view, "ProductName");
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchSupperMarketActivity.this, par);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    ArtUtils.startActivity(intent);
                }
            }
        });
        mRvMemberList.setAdapter(adapter);
    }

    /**
     * 报价弹窗
     *
     * @param info
     */
    private void initQuoteOptionPicker(AddInfoReportData.SuperMarketListResult info) {
        // The option-select callback is empty because the custom layout below handles every input
        // and button.
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                Button tvSubmit = v.findViewById(R.id.tv_push_bt);
                ImageView btnOff = v.findViewById(R.id.btn_off);
                RoundImageView iv_header = v.findViewById(R.id.iv_header);
                TextView tvProduct = v.findViewById(R.id.tv_product);
                TextView tvRemark = v.findViewById(R.id.tv_remark);
                TextView tvPurchaseNum = v.findViewById(R.id.tv_purchase_num);
                TextView tvExceptPrice = v.findViewById(R.id.tv_except_price);
                EditText mTvSupplyNum = v.findViewById(R.id.tv_supply_num);
                EditText tvInputPrice = v.findViewById(R.id.tv_input_price);
                 // Stored in fields rather than locals so onActivityResult can update them after
                 // the product picker returns.
                 mLlMiddleText = v.findViewById(R.id.ll_middle_text);
                 mLlAssistCount= v.findViewById(R.id.ll_assist_count);
                 mEtMeteringNum = v.findViewById(R.id.et_metering_num);
                 mTvMeteringUnit = v.findViewById(R.id.tv_metering_unit);
                 tvSupplyUnit = v.findViewById(R.id.tv_supply_unit);
                  ivProduct = v.findViewById(R.id.iv_product);
                  tvDefaultUnit = v.findViewById(R.id.default_unit);
                  // Final because the text watchers below write the total into it.
                  final TextView tvShouldPay = v.findViewById(R.id.tv_should_pay);
                  LinearLayout layout = v.findViewById(R.id.ll_select_product);
                  tvSelectProduct = v.findViewById(R.id.tv_select_product);

                tvProduct.setText(info.skuname);
                tvRemark.setText(info.content);
                tvPurchaseNum.setText(info.number);
                tvExceptPrice.setText(info.price);
                // Loads only the first image into the header, with a loading placeholder and a
                // default error image. With no images, the header keeps its layout default.
                if (info.images != null&& !info.images.isEmpty() && info.images.size()>0){
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(info.images.get(0))
                            .into(iv_header);
                }

                // Opens the product picker with Type "1" and request code 800. Its result is read
                // in onActivityResult.
                tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(SearchSupperMarketActivity.this,SelectProductPopActivity.class);
                        intent.putExtra("Type","1");
                        startActivityForResult(intent,800);
                    }
                });
                // Supply quantity and metering quantity exclude each other: typing in one disables
                // the other, and clearing it enables the other again and sets the total to "0".
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // This toast shows on every keystroke until a product is chosen.
                        if (productData==null){
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        }else {
                            if (!mTvSupplyNum.getText().toString().isEmpty() && s.length() > 0&& !mTvSupplyNum.getText().toString().equals("")) {
                                // The unit label switches to price per base unit while a supply
                                // quantity is entered.
                                tvDefaultUnit.setText("元/" + productData.unit_text);
                                mEtMeteringNum.setEnabled(false);
                                mEtMeteringNum.setFocusableInTouchMode(false);
                                mEtMeteringNum.setFocusable(false);

                                // The total is recomputed only once a price is entered; otherwise
                                // it keeps its previous text.
                                if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                    try {
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        BigDecimal result = price.multiply(supplyNum);
                                        // Example: price 2.345 times supply 2 is 4.690, shown as
                                        // "4.69"; price 1.005 times 1 rounds half up to "1.01".
                                        tvShouldPay.setText(result.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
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

                // Mirrors the supply watcher for the metering quantity. It disables the supply
                // field and labels the price per metering unit.
                mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (productData==null){
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        }else {
                            if (!mEtMeteringNum.getText().toString().isEmpty() && s.length() > 0&& !mEtMeteringNum.getText().toString().equals("")) {
                                // The unit label switches to price per metering unit while a
                                // metering quantity is entered.
                                tvDefaultUnit.setText("元/" + productData.metering_text);
                                mTvSupplyNum.setEnabled(false);
                                mTvSupplyNum.setFocusableInTouchMode(false);
                                mTvSupplyNum.setFocusable(false);

                                // The amount from the metering quantity is price × metering
                                // quantity rounded half up to 2 places. productData.rate must
                                // not be zero, or the divide throws; text that is not a number
                                // shows "0".
                                if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                    try {
                                        BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                        BigDecimal denominator = new BigDecimal("1");
                                        BigDecimal productRate = new BigDecimal(productData.rate);
                                        denominator.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);
                                        // Example: price 10 and metering quantity 1.5 give
                                        // "15.00".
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

                // On a price change, the total uses the supply quantity if it is filled, otherwise
                // the metering quantity; an empty price resets it to "0".
                tvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (productData==null){
                            AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                        }else {

                            if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                try {
                                // Supply quantity is checked first. Example: supply empty,
                                // metering 4 and price 2.5 give "10.00".
                                if (!mTvSupplyNum.getText().toString().isEmpty()&& !mTvSupplyNum.getText().toString().equals("")) {
                                    BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal result = price.multiply(supplyNum);
                                    tvShouldPay.setText(result.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } else if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")){
                                    BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                    BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                    BigDecimal denominator = new BigDecimal("1");
                                    BigDecimal productRate = new BigDecimal(productData.rate);
                                    denominator.divide(productRate, 5, BigDecimal.ROUND_HALF_UP);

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

                // Submit checks in order that a product is picked, that a quantity is entered and
                // that a price is entered, and shows a toast for the first check that fails.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (skusn==null||skusn.isEmpty()||skusn.equals("")){
                            AlertHelper.getInstance(SearchSupperMarketActivity.this).showCenterToast("请选择报价产品！");
                        }else {
                            if ((mTvSupplyNum.getText().toString()!=null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals(""))
                                    ||(mEtMeteringNum.getText().toString()!=null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals(""))) {

                                if (tvInputPrice.getText().toString()!=null && !tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")){

                                    // Sends the supply quantity only when it is filled and
                                    // metering is empty; otherwise the metering text is sent.
                                    // Example: supply "" and metering "2" send metering "2".
                                    if (mTvSupplyNum.getText().toString()!=null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")){
                                        number = mTvSupplyNum.getText().toString();
                                        // info.id is the id of the listed item being quoted. A
                                        // success reply arrives as message code 3.
                                        postSupplyPrice(info.id,tvInputPrice.getText().toString());
                                    }else {
                                        metering = mEtMeteringNum.getText().toString();
                                        postSupplyPrice(info.id,tvInputPrice.getText().toString());
                                    }
                                }else {
                                    AlertHelper.getInstance(SearchSupperMarketActivity.this).showCenterToast("请输入报价！");
                                }
                            }else {
                                AlertHelper.getInstance(SearchSupperMarketActivity.this).showCenterToast("请输入供应数量！");
                            }
                        }
                    }
                });

                btnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard before the dismiss, so it does not stay open
                        // over the list.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.0F)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();
    }

    /**
     * Registers once. Reload shows the loading view and asks for page 1 again. The empty view's
     * text depends on whether the user has the permission at goodsPermissionArr[1].
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSuperMarketList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = view.findViewById(R.id.tv_empty);
                    String tempStr = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        tempStr = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence htmlStyledText;
                    // Html.fromHtml(String) is deprecated from Android N, so the flagged overload
                    // is used there and the old one below it.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        htmlStyledText = Html.fromHtml(tempStr, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlStyledText = Html.fromHtml(tempStr);
                    }
                    mTvEmpty.setText(htmlStyledText);
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends any loading shown by AlertHelper and both refresh animations, since this method is
        // not told which gesture started the request.
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {

        // Server and presenter messages show as a centred toast.
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        // Message codes are 2 for list data, 3 for quote posted, 4 for followed and 5 for
        // unfollowed. Codes 3 to 5 reload the list from page 1.
        switch (message.what) {
            case 2:
                // A list page reply, passed on to be applied according to pageNo.
                servicePurchaseOrderSuccess(message.obj);
                break;
            case 3:
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(this).showCenterToast("报价成功！");
                // After a quote succeeds, opens the user's quote list with index "0" and reloads
                // this list from page 1.
                Intent intent = new Intent(this,MyQuoteListActivity.class);
                intent.putExtra("index","0");
                ArtUtils.startActivity(intent);
                pageNo = 1;
                getSuperMarketList();
                break;
            case 4:
                AlertHelper.getInstance(this).showCenterToast("关注成功！");
                pageNo = 1;
                getSuperMarketList();
                break;
            case 5:
                AlertHelper.getInstance(this).showCenterToast("取消关注成功！");
                pageNo = 1;
                getSuperMarketList();
                break;
            default:
                break;
        }
    }

    /**
     * 处理列表数据
     * @param obj
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // The presenter must deliver a list of SuperMarketListResult or null for code 2; another
        // type would fail on use.
        List<AddInfoReportData.SuperMarketListResult> mlist = (List<AddInfoReportData.SuperMarketListResult>) obj;

        // A non-empty page shows the list view. Page 1 replaces the rows; a later page appends
        // them and notifies only the new range. Example: 10 rows plus a page of 7 gives
        // notifyItemRangeInserted(10, 7).
        if (mlist != null && mlist.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }

            int curEndIndex = mDatas.size();
            mDatas.addAll(mlist);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(curEndIndex, mlist.size());
            }
        } else {
            // An empty page 1 shows the empty view. An empty later page lowers pageNo, so the next
            // load-more retries that page number.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }
    }

    @Override
    public CommPresenter obtainPresenter() {
        // Builds the presenter from the application component held by this context.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void getSuperMarketList() {
        // Asks for 10 rows per page filtered by keyword and category. attrs "user_info" has
        // user_info included, which onChat reads for the chat title.
        AddInfoReportData.SuperMarketListParma parma = new AddInfoReportData.SuperMarketListParma();
        parma.page = pageNo;
        parma.name = keyWord;
        parma.category_id = catid;
        parma.limit = 10;
        parma.attrs = "user_info";
        mPresenter.getSuperMarketList(context, Message.obtain(this), parma);
    }

    /**
     * Sends a follow for one item. Success returns code 4, which reloads page 1.
     */
    public void followRequir(String id){
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.followRequir(context,Message.obtain(this),parma);
    }

    /**
     * Sends an unfollow for one item. Success returns code 5, which reloads page 1.
     */
    public void cancelfollowRequir(String id){
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context,Message.obtain(this),parma);
    }

    /**
     * Sends exactly one of number or metering, preferring number when both are set. Both fields
     * are reset before the request, so the next submit starts empty.
     */
    private void postSupplyPrice(String id,String price){
        AddInfoReportData.PostSupplyPriceParma parma = new AddInfoReportData.PostSupplyPriceParma();
        parma.demand_id = id;
        if (!number.isEmpty()&&!number.equals("")){
            parma.number =number;
        }else if (!metering.isEmpty()&&!metering.equals("")){
            parma.metering = metering;
        }
        number = "";
        metering = "";
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context,Message.obtain(this),parma);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top spacer to the status bar height on KitKat and later, and to zero height on
        // older versions; -1 is MATCH_PARENT width.
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes the keyboard on every resume, including the return from the product picker.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 800. The extras supply the product
        // code, name and JSON, which fill the open quote dialog.
        if (requestCode == 800 && resultCode == 800){
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            productData = ComCheckhelper.getJsonToObject(data.getExtras().getString("info"), AddInfoReportData.ProductListResult.ProductList.class);
            // Shows the product's first image, with its own error drawable, or hides the image
            // view when there are no images.
            if (productData.imgs != null&& !productData.imgs.isEmpty() && productData.imgs.size()>0){
                ivProduct.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(productData.imgs.get(0))
                        .into(ivProduct);
            }else {
                ivProduct.setVisibility(View.GONE);
            }
            // Supply unit and price label start on the base unit until a metering quantity is
            // typed.
            tvSupplyUnit.setText(productData.unit_text);
            tvDefaultUnit.setText("元/"+productData.unit_text);
            // The metering row appears only when metering_unit is nonzero and metering_text is
            // non-empty.
            if(productData.metering_unit!=0&&productData.metering_text!=null&&!productData.metering_text.isEmpty()){
                mLlMiddleText.setVisibility(View.VISIBLE);
                mTvMeteringUnit.setText(productData.metering_text);
                mLlAssistCount.setVisibility(View.VISIBLE);
            }else {
                mLlMiddleText.setVisibility(View.GONE);
                mLlAssistCount.setVisibility(View.GONE);
            }
            tvSelectProduct.setText(skuname);
        }

    }
}
