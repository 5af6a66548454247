/*
 * Shows a paged, pull-to-refresh list of supply products filtered by the category id and keyword
 * from the launching intent, and lets the user quote on an item, follow or unfollow it, chat with
 * its seller or open its details. initData reads the extras, builds the adapter and the LoadSir
 * wrapper, then getProductList asks the presenter for page pageNo. Replies come back through
 * handleMessage, where serviceProductSuccess merges them into mDatas, the list the adapter also
 * reads. Refresh resets pageNo to 1, load-more raises it, and an empty later page lowers it again.
 * The quote action builds a picker whose custom layout computes a total with BigDecimal and starts
 * ConfirmOrderActivity.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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
 * 搜索供应
 */
public class SearchSupplyActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    @BindView(R.id.rv_product)
    RecyclerView mRvmyProductList;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page asked for next. getProductList sends it, serviceProductSuccess treats 1 as
     * replace and anything higher as append, and an empty later page steps it back so the next
     * load-more asks for the same page again.
     */
    int pageNo = 1;
    /**
     * Holds a reference to mDatas, so every change to that list must be followed by a notify call
     * on this adapter.
     */
    MainSupplyAdapter adapter;
    Context context;
    /**
     * Filled from the intent extras "catid", "SkuName" and "searchName". getProductList sends an
     * empty catid or keyWord as "", and the title falls back to "商品".
     */
    String catid;
    String titleText;
    String keyWord;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();

    //定义一个商品采购选择器
    private OptionsPickerView pvQuoteOptions;
    /**
     * Created once by initLoading around refreshLayout; it switches that area between the content,
     * the loading view and the empty view.
     */
    private LoadService loadOrderService;
    /**
     * Set each time the empty view's transport runs.
     */
    TextView mTvEmpty;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_supply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        catid = getIntent().getExtras().getString("catid");
        titleText = getIntent().getExtras().getString("SkuName");
        keyWord = getIntent().getExtras().getString("searchName");
        llBarMenu.setMidText(ComCheckhelper.isNullOrEmpty(titleText) ? "商品" : titleText);

        initAdpater();
        initLoading();
        getProductList();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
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
        // NoDoubleClickListener keeps a quick second tap on the back arrow from calling finish
        // twice.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets up a vertical list over mDatas. Every callback below gets an adapter position and uses
     * it as an index into mDatas, so the list and the adapter must stay in step.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setLayoutManager(manager);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        adapter = new MainSupplyAdapter(this, mDatas, true);
        mRvmyProductList.setAdapter(adapter);
        adapter.setOnDelListener(new MainSupplyAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        AddInfoReportData.ProductListResult.ProductList mInfo = mDatas.get(pos);
                        skuname = null;
                        skusn = null;
                        initQuoteOptionPicker(mInfo);
                        pvQuoteOptions.show();
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onFocus(int pos) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        AddInfoReportData.ProductListResult.ProductList mListInfo = mDatas.get(pos);
                        if (mListInfo.is_follow == 0) {
                            followProduct(mListInfo.skuid);
                        } else {
                            cancelfollowRequir(mListInfo.skuid);
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }

            @Override
            public void onChat(final int pos) {
                final AddInfoReportData.ProductListResult.ProductList list = mDatas.get(pos);
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        if (RongIM.getInstance() != null) {
                            if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                                // custom is present because getProductList asks for the "custom"
                                // relation.
                                if (mDatas.get(pos).custom.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                                    AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                                    bundle.putInt("type", 2);
                                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).custom.user_id + "", mDatas.get(pos).custom.name, bundle);
                                }
                            } else {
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
                Intent intent = new Intent(SearchSupplyActivity.this, ProductInfoNewActivity.class);
                intent.putExtra("Skusn", mDatas.get(pos).sn);
                intent.putExtra("SkuId", mDatas.get(pos).skuid);
                intent.putExtra("from", "purchase");
                ArtUtils.startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {

    }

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
    public void handleMessage(Message message) {
        switch (message.what) {
            // The page reply is passed to serviceProductSuccess, then both indicators are stopped
            // for the same reason as in hideLoading.
            case 1:
                serviceProductSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
            // A follow or unfollow success reloads the list from the first page, so that
            // is_follow is refreshed.
            case 3:
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                pageNo = 1;
                getProductList();
                break;
            case 11005:
                AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                pageNo = 1;
                getProductList();
                break;
            default:
                break;
        }
    }

    /**
     * A null reply, a null data list and an empty one are all treated as an empty page. For
     * example, page 1 with 20 rows clears mDatas, adds them and redraws everything. Page 2 with 20
     * rows then inserts 20 rows at index 20. An empty page 3 sets pageNo back to 2, so the next
     * pull-up asks for page 3 again. An empty page 1 shows the empty view instead.
     */
    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult msg = (AddInfoReportData.ProductListResult) obj;
        if (msg != null && msg.data != null && msg.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is taken before addAll, so the inserted range starts right after the
            // rows that were already shown.
            int preEndIndex = mDatas.size();
            mDatas.addAll(msg.data);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, msg.data.size());
            }
        } else {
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
     * Registers only once. A tap on the reload view shows the loading view and asks again for the
     * current pageNo. The empty view's transport picks its text: a no-permission message when
     * isPermissionByName fails for goodsPermissionArr[1], and a no-products message otherwise.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // context here is the transport's own parameter, which hides the
                            // activity field of the same name.
                            mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                            String sss = "没有 <font color='#ff8a00'>产品</font> 信息!";
                            if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                                sss = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                            }
                            Spanned spanned = null;
                            // From Android N the one-argument Html.fromHtml is deprecated, so the
                            // legacy mode flag is passed there to get the same parsing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                spanned = Html.fromHtml(sss, Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                spanned = Html.fromHtml(sss);
                            }
                            mTvEmpty.setText(spanned);
                        }
                    });
        }
    }

    private void initQuoteOptionPicker(final AddInfoReportData.ProductListResult.ProductList info) {//条件选择器初始化，自定义布局
        // The select callback is empty, because the picker serves only as a host for the custom
        // layout product_buy_pop. It is built so that an outside tap does not cancel it, so only
        // the close button or a successful submit dismisses it.
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // All views below come from the picker's custom layout, not from the activity
                // layout.
                final ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                final RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                final TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                final TextView mTvRemark = (TextView) v.findViewById(R.id.tv_remark);
                final TextView mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                final TextView mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                final TextView mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                final TextView mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                final TextView mTvUnitConversion = (TextView) v.findViewById(R.id.tv_unit_conversion);
                final LinearLayout mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                final PercentLinearLayout mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                final PercentLinearLayout mLlUnitConversion = (PercentLinearLayout) v.findViewById(R.id.ll_unit_conversion);
                final EditText mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                final TextView mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                final TextView mTvTips = (TextView) v.findViewById(R.id.tv_tips);
                final EditText mTvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                final TextView mDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                final TextView mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                final Button mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);

                //设置单位
                if (info.metering_unit == 0 || info.metering_text == null || info.metering_text == "") {
                    // The item has no metering unit, so the second quantity field, its tip and the
                    // conversion row are hidden, and only the main unit quantity can be entered.
                    mLlMiddleText.setVisibility(View.GONE);
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                    mLlUnitConversion.setVisibility(View.GONE);
                } else {
                    mLlMiddleText.setVisibility(View.VISIBLE);
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mLlUnitConversion.setVisibility(View.VISIBLE);
                    // is_change sets the direction of the conversion label. With unit_text "box",
                    // rate 12 and metering_text "piece", 0 gives "1box≈12piece" and any other
                    // value gives "1piece≈12box".
                    if (info.is_change == 0) {
                        mTvUnitConversion.setText("1" + info.unit_text + "≈" + info.rate + info.metering_text);
                    } else {
                        mTvUnitConversion.setText("1" + info.metering_text + "≈" + info.rate + info.unit_text);
                    }
                }
                // The stock, quote and minimum order amounts are each shown followed by the item's
                // main unit.
                mTvProduct.setText(info.skuname);
                mTvPurchaseNum.setText(info.stock_num + "" + info.unit_text);
                mTvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                mTvSupplyUnit.setText("" + info.unit_text);
                mTvRemark.setText(info.desc == null ? "" : info.desc);
                mTvMinQuantity.setText(info.min_number + "" + info.unit_text);
                // Only the first image is loaded, with a placeholder shown while loading and a
                // fallback drawable shown on error.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_loading_big_gif);
                    options.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(options).load(info.imgs.get(0)).into(mIvHeader);
                }
                // Typing in the main quantity field locks the metering field and sets the price
                // unit to the main unit, so only one quantity can be entered at a time. Clearing
                // it unlocks the metering field and resets the total to "0".
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!mTvSupplyNum.getText().toString().isEmpty()
                                && editable.length() > 0
                                && !mTvSupplyNum.getText().toString().equals("")) {
                            mDefaultUnit.setText("元/" + info.unit_text);
                            mEtMeteringNum.setEnabled(false);
                            mEtMeteringNum.setFocusableInTouchMode(false);
                            mEtMeteringNum.setFocusable(false);
                            // The total is price times quantity, rounded half-up to 2 places. For
                            // example, 3.335 × 2 = 6.670 shows as 6.67, and 1.005 × 1 shows as
                            // 1.01. Text that is not a number gives "0", and with no price entered
                            // the total is left as it was.
                            if (!mTvInputPrice.getText().toString().isEmpty()
                                    && !mTvInputPrice.getText().toString().equals("")) {
                                try {
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                BigDecimal quantity = new BigDecimal(mTvSupplyNum.getText().toString());
                                mTvShouldPay.setText(price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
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
                // Mirrors the main quantity watcher: it locks the main field and sets the price
                // unit to the metering unit. The total is price times the metering quantity, with
                // the same rounding and the same "0" fallbacks.
                mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!mEtMeteringNum.getText().toString().isEmpty()
                                && editable.length() > 0
                                && !mEtMeteringNum.getText().toString().equals("")) {
                            mDefaultUnit.setText("元/" + info.metering_text);
                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);
                            if (!mTvInputPrice.getText().toString().isEmpty()
                                    && !mTvInputPrice.getText().toString().equals("")) {
                                try {
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                BigDecimal quantity = new BigDecimal(mEtMeteringNum.getText().toString());
                                BigDecimal one = new BigDecimal("1");
                                BigDecimal rate = new BigDecimal(info.rate);
                                one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                BigDecimal money = price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP);
                                mTvShouldPay.setText(money.toString());
                                } catch (NumberFormatException e) {
                                    mTvShouldPay.setText("0");
                                }
                            }
                        } else {
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }
                    }
                });
                //期望价格
                mTvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!mTvInputPrice.getText().toString().isEmpty()
                                && !mTvInputPrice.getText().toString().equals("")) {
                            try {
                            if (!mTvSupplyNum.getText().toString().isEmpty()
                                    && !mTvSupplyNum.getText().toString().equals("")) {
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                BigDecimal quantity = new BigDecimal(mTvSupplyNum.getText().toString());
                                mTvShouldPay.setText(price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            } else if (!mEtMeteringNum.getText().toString().isEmpty()
                                    && !mEtMeteringNum.getText().toString().equals("")) {
                                BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                BigDecimal quantity = new BigDecimal(mEtMeteringNum.getText().toString());
                                BigDecimal one = new BigDecimal("1");
                                BigDecimal rate = new BigDecimal(info.rate);
                                one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                BigDecimal money = price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP);
                                mTvShouldPay.setText(money.toString());
                            }
                            } catch (NumberFormatException e) {
                                mTvShouldPay.setText("0");
                            }
                        } else {
                            mTvShouldPay.setText("0");
                        }
                    }
                });
                // Needs a quantity in either field and a price. When the main quantity is filled
                // and the metering one is empty, it must be at least min_number: with a minimum of
                // 10, entering 8 shows a toast and keeps the picker open. The quantity and its
                // unit are sent as mainNum and mainUnit.
                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        if ((mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals(""))
                                || (mEtMeteringNum.getText().toString() != null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals(""))) {
                            if (mTvInputPrice.getText().toString() != null && !mTvInputPrice.getText().toString().isEmpty() && !mTvInputPrice.getText().toString().equals("")) {
                                if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")) {
                                    BigDecimal quantity = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal minNumber = new BigDecimal(info.min_number);
                                    if (quantity.compareTo(minNumber) < 0) {
                                        AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                        return;
                                    } else {
                                        intent.putExtra("mainNum", mTvSupplyNum.getText().toString());
                                        intent.putExtra("mainUnit", info.unit_text);
                                    }
                                } else {
                                    intent.putExtra("meteringNum", mEtMeteringNum.getText().toString());
                                    intent.putExtra("meteringUnit", info.metering_text);
                                }
                                // sumPrice is the total currently shown, so it reflects the last
                                // recompute done by the watchers.
                                intent.putExtra("sn", info.sn);
                                intent.putExtra("skuId", info.skuid);
                                intent.putExtra("price", mTvInputPrice.getText().toString());
                                intent.putExtra("sumPrice", mTvShouldPay.getText().toString());
                                ArtUtils.startActivity(intent);
                                pvQuoteOptions.dismiss();
                            } else {
                                AlertHelper.getInstance(SearchSupplyActivity.this).showCenterToast("请输入期望价格！");
                            }
                        } else {
                            AlertHelper.getInstance(SearchSupplyActivity.this).showCenterToast("请输入购买数量！");
                        }
                    }
                });
                // Hides the soft keyboard using the decor view's window token before dismissing,
                // so the keyboard does not stay up over the list.
                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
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

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Asks for up to 20 items on page pageNo with the fixed status and is_retail values shown
     * here. The "custom" relation supplies the seller fields that onChat reads. The reply reaches
     * handleMessage through the message obtained for this view.
     */
    public void getProductList() {
        AddInfoReportData.ProductListSearch product = new AddInfoReportData.ProductListSearch();
        product.status = "1";
        product.page = pageNo;
        product.is_retail = "0";
        product.limit = 20;
        product.keywords = ComCheckhelper.isNullOrEmpty(keyWord) ? "" : keyWord;
        product.relations = new String[]{"custom"};
        product.catid = ComCheckhelper.isNullOrEmpty(catid) ? "" : catid;
        mPresenter.getProductListByPage(context, Message.obtain(this), product);
    }

    /**
     * Sends the item's skuid as the id; on success handleMessage reloads page 1.
     */
    private void followProduct(String goods_id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;
        mPresenter.followProduct(context, Message.obtain(this), parma);
    }

    /**
     * Sends the item's skuid as the id of the follow to cancel; on success handleMessage reloads
     * page 1.
     */
    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }

    /**
     * Set to null in onQuote before each picker is built.
     */
    String skuname;
    String skusn;

    @Override
    public void onResume() {
        super.onResume();
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
