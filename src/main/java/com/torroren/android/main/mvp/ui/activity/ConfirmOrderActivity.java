/*
 * Shows an order confirmation screen for one product SKU. On start it reads quantity, unit and
 * price extras, then asks the presenter to create the order, fetch the product detail and fetch
 * the default address. Results come back through handleMessage, keyed by message.what, and fill
 * the views. The user can change the address through a child activity, copy the order number and
 * pick a payment type; two payment types open a list of installment rows whose amounts are kept
 * summing to the payable total. The order number saved from the create-order result is read by
 * confirmation, payment and the order-detail link, so those steps rely on that result having
 * arrived first.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.widget.MyPaymentDayView;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * Acts as the IView for ProductMenuPresenter; every server result reaches it as a Message in
 * handleMessage rather than as a return value.
 */
public class ConfirmOrderActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_price_title)
    TextView  mTvPriceTitle;
    @BindView(R.id.tv_push_bt)
    Button    mTvPushBt;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.tv_order_number)
    TextView            mTvOrderNumber;
    @BindView(R.id.iv_header)
    RoundImageView      mIvHeader;
    @BindView(R.id.tv_product)
    TextView            mTvProduct;
    @BindView(R.id.tv_time)
    TextView            mTvTime;
    @BindView(R.id.tv_money)
    TextView            mTvMoney;
    @BindView(R.id.iv_right_2)
    ImageView           mIvRight2;

    @BindView(R.id.ll_pay)
    PercentRelativeLayout mLlPay;
    @BindView(R.id.btn_copy)
    Button                mBtnCopy;
    @BindView(R.id.tv_num_title)
    TextView              mTvNumTitle;
    @BindView(R.id.tv_create_time)
    TextView              mTvCreateTime;
    @BindView(R.id.tv_should_pay)
    TextView              mTvShouldPay;
    @BindView(R.id.tv_pay_title)
    TextView              mTvPayTitle;
    @BindView(R.id.tv_payName)
    TextView              mTvPayName;
    @BindView(R.id.tv_user_name)
    TextView              mTvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView              mTvUserMobile;
    @BindView(R.id.tv_user_address)
    TextView              mTvUserAddress;
    @BindView(R.id.btn_change_address)
    Button                mBtnChangeAddress;
    @BindView(R.id.ll_left)
    PercentLinearLayout   mLlLeft;
    @BindView(R.id.tv_price)
    TextView              mTvPrice;
    /**
     * Set each time the copy button puts the order number on the clipboard.
     */
    private ClipboardManager cm;
    private ClipData mClipData;
    /* ==========================
     * 窗口
     * ========================== */
    Context                   context;

    /* ==========================
     * Key
     * ========================== */
    String skuId;
    /**
     * Unit price extra, sent unchanged with the create-order request.
     */
    String price;
    /**
     * Payable total as text, shown in two labels; initShowAmount parses the tv_should_pay copy
     * back into a BigDecimal, so it has to be a plain decimal number.
     */
    String sumPrice;
    /* ==========================
     * 地址
     * ========================== */
    UserAddressData.AddressList.AddressInfo addressInfo;
    @BindView(R.id.tv_supply_num)
    TextView mTvSupplyNum;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.tv_product_place)
    TextView mTvProductPlace;
    @BindView(R.id.tv_quote_price)
    TextView mTvQuotePrice;

    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.tv_buy_num)
    TextView            mTvBuyNum;
    @BindView(R.id.tv_buy_unit)
    TextView            mTvBuyUnit;
    @BindView(R.id.tv_buy_address_title)
    TextView            mTvBuyAddressTitle;
    @BindView(R.id.ll_bottom_function)
    PercentLinearLayout mLlBottomFunction;
    @BindView(R.id.scrollView)
    NestedScrollView    mScrollView;
    @BindView(R.id.tv_status)
    TextView            mTvStatus;
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    @BindView(R.id.ll_pay_zq)
    PercentLinearLayout mLlPayZq;
    @BindView(R.id.ll_pay_zq_content)
    PercentLinearLayout mLlPayZqContent;
    @BindView(R.id.tv_caozhuo)
    TextView            mTvCaozhuo;
    @BindView(R.id.tv_ding_title)
    TextView            mTvDingTitle;


    /**
     * Labels copied from ApiConfig.payType on the first picker open; the selected index in this
     * list decides payType.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Payment-method sheet built by initPayOptionPicker; the payment result case in handleMessage
     * dismisses it.
     */
    private OptionsPickerView pvQuoteOptions;
    /**
     * Rebuilt on every tap of the payment-type row.
     */
    private OptionsPickerView pvPayOptions;


    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(ConfirmOrderActivity.this, "请稍等");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Dispatches presenter results by message.what; message.obj must already hold the type each
     * case casts it to, or the cast throws. Unlisted codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1://创建订单
                serviceOrderCreateSuccess(message.obj);
                break;
            case 2://获取采购单地址
                servicePurchaseOrderSuccess(message.obj);
                break;
            case 3://支付
                OrderPayData.OrderPayInfo info = (OrderPayData.OrderPayInfo) message.obj;

                // An offline batch ends here and opens the order-detail web page built from
                // ordersn. Any other batch type opens SurePayOrderActivity with the result as JSON
                // and keeps this screen open.
                if (info.batch.type.equals("offline")) {//线下支付
                    AlertHelper.getInstance(context).showCenterToast("支付成功！");
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", WebConstant.buyerorderdetailUrl + "&sn=" + ordersn);
                    intent.putExtra("titleName", "采购订单详情");
                    ArtUtils.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, SurePayOrderActivity.class);
                    intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                    ArtUtils.startActivity(intent);
                }
                pvQuoteOptions.dismiss();
                break;
            // Posts a refresh event to subscribers of the REFRESH_MAINMMENU_MESSAGE tag before
            // closing; the close button of the payment sheet posts the same event.
            case 5:
                AlertHelper.getInstance(context).showCenterToast("订单已提交!");
                android.os.Message messages = new android.os.Message();
                messages.what = 10105;
                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                finish();
                break;
            case 6:
                serviceProductDetailSuccess(message.obj);
                break;
            // Closes the screen without a message.
            case 404:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Saves order_sn into ordersn. confirmOrder, payOrder and the offline detail link all read it,
     * so they send null until this has run.
     */
    private void serviceOrderCreateSuccess(Object object) {
        AddInfoReportData.CreateOrderResult info = (AddInfoReportData.CreateOrderResult) object;
        if (info != null) {
            mTvOrderNumber.setText(info.order_sn);
            mTvCreateTime.setText(info.create_time);
            ordersn = info.order_sn;
        }
    }


    /**
     * Only the first image is loaded; a null or empty list leaves the header image as laid out.
     * The quote reads as quote + 元/ + unit, so 12 and kg give 12元/kg, and stock is the number
     * followed directly by the unit.
     */
    private void serviceProductDetailSuccess(Object object) {
        AddInfoReportData.ProductDetailResult info = (AddInfoReportData.ProductDetailResult) object;
        if (info != null) {
            if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(mIvHeader);
            }
            mTvProduct.setText(info.skuname);
            mTvProductPlace.setText(info.area_text);
            mTvQuotePrice.setText(info.quote + "元/" + info.unit_text);
            mTvSupplyNum.setText(info.stock_num + info.unit_text);
            mTvQuality.setText(info.type_text);
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_confirm_order;
    }

    /**
     * Reads the extras, validates them and fires the startup requests; the launching intent is
     * expected to carry an extras bundle.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;

        ConfigSystemBarUtils.statuInScreen(ConfirmOrderActivity.this);
        Bundle bundle = getIntent().getExtras();
        sn = bundle.getString("sn");
        skuId = bundle.getString("skuId");
        price = bundle.getString("price");
        sumPrice = bundle.getString("sumPrice");
        mainNum = bundle.getString("mainNum");
        mainUnit = bundle.getString("mainUnit");
        meteringNum = bundle.getString("meteringNum");

        meteringUnit = bundle.getString("meteringUnit");

        // The screen closes only when all four quantity extras are null or empty; any non-empty
        // one lets it continue.
        if ((mainNum == null || mainNum.equals("") || mainNum.isEmpty()) &&
                (mainUnit == null || mainUnit.equals("") || mainUnit.isEmpty()) &&
                (meteringNum == null || meteringNum.equals("") || meteringNum.isEmpty()) &&
                (meteringUnit == null || meteringUnit.equals("") || meteringUnit.isEmpty())
        ) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
        } else {
            // The two branches are independent. A whole-number pair sends number (type 1) and a
            // metering pair sends metering (type 2). When both pairs are set, both requests go out
            // and the metering pair is the one left on screen.
            if (mainNum != null && !mainNum.isEmpty() && mainUnit != null && !mainUnit.isEmpty()) {
                mTvBuyNum.setText(mainNum);
                mTvBuyUnit.setText(mainUnit);
                mTvShouldPay.setText(sumPrice);
                mTvPrice.setText(sumPrice);
                createOrder(sn, mainNum, 1);//创建订单
            }
            if (meteringNum != null && !meteringNum.isEmpty() && meteringUnit != null && !meteringUnit.isEmpty()) {
                mTvBuyNum.setText(meteringNum);
                mTvBuyUnit.setText(meteringUnit);
                mTvShouldPay.setText(sumPrice);
                mTvPrice.setText(sumPrice);
                createOrder(sn, meteringNum, 2);//创建订单
            }
            // These requests run even if neither pair was complete, for example mainNum without
            // mainUnit, in which case no order is created.
            getProductDetail();
            getAddressList();
        }
    }

    @Override
    public void initListener() {

        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                confirmOrder();
            }
        });
        mBtnCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies only a non-blank order number; before the create-order result arrives the
                // label is blank and the tap does nothing.
                if (!mTvOrderNumber.getText().toString().trim().isEmpty()
                        && !mTvOrderNumber.getText().toString().trim().equals("")
                        && mTvOrderNumber.getText().toString() != null
                ) {
                    cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    mClipData = ClipData.newPlainText("Label", mTvOrderNumber.getText().toString().trim());
                    cm.setPrimaryClip(mClipData);
                    AlertHelper.getInstance(context).showCenterToast("复制成功");

                }
            }
        });

        mBtnChangeAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, SelectAddressListActivity.class);
                // Request code 1000 is matched in onActivityResult, which also expects result code
                // 1000.
                ArtUtils.startActivityResult(ConfirmOrderActivity.this, intent, 1000);
            }
        });

        // A plain click listener, so each tap builds and shows a fresh picker.
        mLlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPayType();
            }
        });
    }

    /**
     * Installment rows in display order. The list, not the container, decides order, and the
     * container is rebuilt from it after each change.
     */
    List<MyPaymentDayView> curryView = new ArrayList<>();
    /**
     * Value sent as pay_type: picker index 0..3 becomes 1..4, and it is 1 before any pick.
     */
    int payType = 1;
    void initShowPayType() {
        if (options1Items.size() == 0) {
            for (String val : ApiConfig.payType) {
                options1Items.add(val);
            }
        }
        pvPayOptions = new OptionsPickerView.Builder(ConfirmOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                final String tx = options1Items.get(options1);
                // Posting to mTvPayName runs the update on the UI thread after the picker callback
                // returns.
                mTvPayName.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPayName.setText(tx);
                        // Any change of payment type drops all existing rows first, so switching
                        // between the two installment types starts again from one fresh row.
                        if (curryView.size() > 0) {
                            deleteItem(null);
                        }
                        if (options1 == 0) {
                            payType = 1;
                        }
                        if (options1 == 1) {
                            payType = 2;
                        }
                        // Indexes 2 and 3 show the installment panel and add the first row; any
                        // other index hides it. An index above 3 keeps the previous payType.
                        if (options1 == 2) {
                            mLlPayZq.setVisibility(View.VISIBLE);
                            payType = 3;
                            initAddItem();//添加账期数据
                        } else if (options1 == 3) {
                            mLlPayZq.setVisibility(View.VISIBLE);
                            payType = 4;
                            initAddItem();//添加账期数据
                        } else {
                            mLlPayZq.setVisibility(View.GONE);
                        }
                    }
                });

            }
        })
                .setTitleText("付款方式")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        pvPayOptions.setPicker(options1Items, null, null);
        pvPayOptions.show();
    }


    /**
     * A null argument clears every row; otherwise only that row is removed. In both cases the rows
     * are renumbered and their amounts redistributed against the total.
     */
    void deleteItem(MyPaymentDayView curryPaymentDayView) {
        if (curryPaymentDayView == null) {
            curryView.clear();
            mLlPayZqContent.removeAllViews();
        } else {
            curryView.remove(curryPaymentDayView);
            mLlPayZqContent.removeView(curryPaymentDayView);
        }
        initSHowItem();
        initShowAmount();
    }

    /**
     * Labels rows 1..n in list order, then re-adds them so the on-screen order matches the list
     * after a removal.
     */
    void initSHowItem() {
        int i = 1;
        for (MyPaymentDayView view : curryView) {
            view.setTextNumVal("" + i);
            i++;
        }
        mLlPayZqContent.removeAllViews();
        for (MyPaymentDayView view : curryView) {
            mLlPayZqContent.addView(view);
        }
    }

    void initShowAmount() {
        // A parse failure, such as a blank total or a blank row amount, throws and is swallowed;
        // the pass stops there and rows already changed keep their new values.
        try {
            String totalAmount = mTvShouldPay.getText().toString();
            BigDecimal totalDecimal = new BigDecimal(totalAmount).setScale(3, BigDecimal.ROUND_HALF_UP);
            BigDecimal currAmount = new BigDecimal("0.000");
            for (MyPaymentDayView view : curryView) {
                // Rows keep their amounts while the running sum is below the total. The row that
                // crosses the total is cut to what was left, and later rows are set to 0. With
                // total 100 and rows 30, 50, 40 the sums are 30, 80, 120, so the third row becomes
                // 100 - 120 + 40 = 20, written as 20.0.
                if (totalDecimal.doubleValue() > currAmount.doubleValue()) {
                    BigDecimal currAmountS = new BigDecimal(view.getTextMoneyResult()).setScale(3, BigDecimal.ROUND_HALF_UP);
                    currAmount = currAmount.add(currAmountS);
                    if (totalDecimal.doubleValue() < currAmount.doubleValue()) {//累加金额超过总额时，本期只取剩余部分
                        view.setTextMoneyVal(totalDecimal.doubleValue() - currAmount.doubleValue() + currAmountS.doubleValue() + "");
                    }
                } else {
                    view.setTextMoneyVal("0");
                }
            }

            // A shortfall goes to the last row: total 100 with rows 30 and 20 sums to 50, so the
            // last row becomes 20 + 50 = 70.
            if (curryView.size() > 0 && totalDecimal.doubleValue() > currAmount.doubleValue()) {
                MyPaymentDayView view = curryView.get(curryView.size() - 1);
                BigDecimal amount = new BigDecimal(view.getTextMoneyResult());
                BigDecimal newAmountS = (new BigDecimal(totalDecimal.doubleValue() - currAmount.doubleValue() + amount.doubleValue())).setScale(3, BigDecimal.ROUND_HALF_UP);
                view.setTextMoneyVal(newAmountS.doubleValue() + "");
            }
            mLlPayZqContent.removeAllViews();
            for (MyPaymentDayView view : curryView) {
                mLlPayZqContent.addView(view);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Most recently built row, returned by initAddItem.
     */
    MyPaymentDayView myPaymentDayView = null;
    /**
     * Row last picked for removal by the delete callback.
     */
    MyPaymentDayView curryPaymentDayView = null;

    /**
     * Adds one row unless 12 already exist, in which case it shows a toast and returns null. Rows
     * for payType 3 get neither an add nor a delete control, and the first row of any list gets no
     * delete control; later rows for payType 4 can add and delete.
     */
    MyPaymentDayView initAddItem() {
        if (curryView.size() < 12) {
            boolean isAdd = true;
            boolean isDelete = true;
            if (payType == 3) {
                isAdd = false;
                isDelete = false;
            }
            if (curryView.size() < 1) {
                isDelete = false;
            }
            // Each row gets a random UUID string. The callbacks read the activity's current list,
            // so they act on whatever rows exist at the time of the tap.
            myPaymentDayView = new MyPaymentDayView(context, UUID.randomUUID().toString(), isAdd, isDelete, new MyPaymentDayView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {


                }

                @Override
                public void onClickItem(String TextResult) {
                    // Editing a row redistributes all amounts against the total.
                    initShowAmount();
                }

                @Override
                public void onClickTimeItem(View v) {

                }

                @Override
                public void onClickAddItem(View v) {

                    initAddItem();
                }

                @Override
                public void onClickDeleteItem(View v) {
                    // At least one row is always kept. Otherwise the tapped row is found by tag
                    // and removed; an index of -1 is ignored.
                    if (curryView.size() <= 1) {
                        AlertHelper.getInstance(context).showCenterToast("不能删除！");
                    } else {
                        int p = getViewItemPoint(v);
                        if (p >= 0 && p < curryView.size()) {
                            curryPaymentDayView = curryView.get(p);
                            deleteItem(curryPaymentDayView);
                        }
                    }
                }
            });

            // Added to both container and list, then renumbered so the new row shows the next
            // number.
            mLlPayZqContent.addView(myPaymentDayView);
            curryView.add(myPaymentDayView);
            initSHowItem();
        } else {
            AlertHelper.getInstance(context).showCenterToast("最多只能分12期！");
            return null;
        }
        return myPaymentDayView;
    }

    /**
     * 获取当前点击Item
     */

    int getViewItemPoint(View v) {
        // Compares the clicked view's tag with each row's inner layout tag and returns the index
        // of the last match, or -1 when nothing matches or the list is empty.
        int k = 0;
        int point = -1;
        if (curryView != null && curryView.size() > 0) {
            for (MyPaymentDayView view : curryView) {
                if (v.getTag().equals(view.getLinearLayout().getTag())) {
                    point = k;
                }
                k++;
            }
        }
        return point;
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter takes its dependencies from the application component reached through this
        // context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Asks for the first page of up to 10 addresses with isdefault set to 1;
     * servicePurchaseOrderSuccess handles the list.
     */
    void getAddressList() {
        UserAddressData.AddressInfoSearch search = new UserAddressData.AddressInfoSearch();
        search.page = 1;
        search.limit = 10;
        search.isdefault = 1;
        mPresenter.getMyAddressListByPage(ConfirmOrderActivity.this, Message.obtain(ConfirmOrderActivity.this), search);
    }


    /**
     * 服务商品详情
     */
    private void getProductDetail() {
        // The same skuId goes into sn, id and sku_id, and relations carries the single value
        // custom. serviceProductDetailSuccess handles the result.
        AddInfoReportData.ProductDetailParma parma = new AddInfoReportData.ProductDetailParma();

        parma.sn = skuId;
        parma.id = skuId;
        parma.sku_id = skuId;
        parma.relations = new String[]{"custom"};
        mPresenter.getProductDetail(ConfirmOrderActivity.this, Message.obtain(ConfirmOrderActivity.this), parma);
    }

    /**
     * Each item in turn becomes addressInfo and is shown, so the last item is the one kept; a null
     * or empty list leaves the current address as it was.
     */
    public void servicePurchaseOrderSuccess(Object object) {
        List<UserAddressData.AddressList.AddressInfo> list = (List<UserAddressData.AddressList.AddressInfo>) object;
        if (list != null && list.size() > 0 && !list.isEmpty()) {
            for (UserAddressData.AddressList.AddressInfo info : list) {
                addressInfo = info;
                initAddress();
            }
        }
    }

    /**
     * SKU sn from the launching intent, sent as skusn when the order is created.
     */
    String sn;

    /**
     * 支付方式选择弹窗
     */
    private void initPayOptionPicker() {
        // Builds the payment-method sheet from a custom layout. Its own select callback is empty,
        // and all choices come from the row listeners below. Tapping outside the sheet does not
        // close it.
        pvQuoteOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.select_pay_type_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView mTvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                        final PercentRelativeLayout layout = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        final TextView mTvAlipay = (TextView) v.findViewById(R.id.tv_alipay);
                        final ImageView mIvAlipay = (ImageView) v.findViewById(R.id.iv_alipay);
                        final TextView mTvWxpay = (TextView) v.findViewById(R.id.tv_wxpay);
                        final ImageView mIvWxpay = (ImageView) v.findViewById(R.id.iv_wxpay);
                        final TextView mTvSxfpay = (TextView) v.findViewById(R.id.tv_sxfpay);
                        final ImageView mIvSxfpay = (ImageView) v.findViewById(R.id.iv_sxfpay);
                        final TextView mTvCashpay = (TextView) v.findViewById(R.id.tv_cashpay);
                        final ImageView mIvCashpay = (ImageView) v.findViewById(R.id.iv_cashpay);
                        final TextView mTvBankpay = (TextView) v.findViewById(R.id.tv_bankpay);
                        final ImageView mIvBankpay = (ImageView) v.findViewById(R.id.iv_bankpay);
                        final Button mBtnPublish = (Button) v.findViewById(R.id.btn_publish);

                        final PercentLinearLayout layout1 = (PercentLinearLayout) v.findViewById(R.id.bb_bt);
                        mTvAlipay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                // Each row sets the paytype and paymethod pair that payOrder sends
                                // and shows only its own check icon: online/alipay, online/wechat,
                                // offline/cash or offline/transfer.
                                paytype = "online";
                                paymethod = "alipay";
                                mIvAlipay.setVisibility(View.VISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);

                            }
                        });
                        mTvWxpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                paytype = "online";
                                paymethod = "wechat";
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.VISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvSxfpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                // Sends the same pair as the tv_wxpay row; only the check icon
                                // shown differs.
                                paytype = "online";
                                paymethod = "wechat";
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.VISIBLE);
                            }
                        });
                        mTvCashpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                paytype = "offline";
                                paymethod = "cash";
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.VISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);

                            }
                        });
                        mTvBankpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                paytype = "offline";
                                paymethod = "transfer";
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.VISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        // Closing the sheet leaves payment: it posts the refresh event, dismisses
                        // the sheet and finishes the activity.
                        mBtnOff.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                android.os.Message messages = new android.os.Message();
                                messages.what = 10105;
                                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                                pvQuoteOptions.dismiss();
                                finish();
                            }
                        });
                        mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                payOrder();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .setOutSideCancelable(false)
                .build();
    }


    /**
     * Type 1 puts num in number and any other type puts it in metering; price from the intent goes
     * along unchanged. serviceOrderCreateSuccess handles the result.
     */
    private void createOrder(String sn, String num, int type) {//type-->1 整数；type-->2 计量
        showLoading();
        AddInfoReportData.CreateOrderParma parma = new AddInfoReportData.CreateOrderParma();
        parma.skusn = sn;
        if (type == 1) {
            parma.number = num;
        } else {
            parma.metering = num;
        }
        parma.price = price;
        mPresenter.createOrder(ConfirmOrderActivity.this, Message.obtain(ConfirmOrderActivity.this), parma);
    }

    String ordersn;
    /**
     * addressInfo stays null until the default address list or an address picked in
     * SelectAddressListActivity arrives; without it nothing is sent.
     */
    private void confirmOrder() {
        if (addressInfo == null) {
            AlertHelper.getInstance(context).showCenterToast("请选择收货地址");
            return;
        }
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.address_id = addressInfo.id + "";
        parma.order_sn = ordersn;
        // Installment types need at least one row, and every row needs a time and an amount that
        // are neither empty nor 0. A row set to 0 by initShowAmount after the total is already
        // covered therefore blocks submission until it is deleted.
        if (payType == 3 || payType == 4) {//账期
            if (curryView.size() == 0) {
                AlertHelper.getInstance(context).showCenterToast("完善账期信息");
                return;
            }
            boolean isOk = true;
            for (MyPaymentDayView view : curryView) {
                if (ComCheckhelper.isNullOrEmpty(view.getTextTimeResult()) || ComCheckhelper.isNullOrEmpty(view.getTextMoneyResult()) || view.getTextTimeResult().equals("0") || view.getTextMoneyResult().equals("0")) {
                    isOk = false;
                }
                // Rows go into pay_info before the check result is known, but the request is sent
                // only when every row passes.
                AddInfoReportData.ConfirmOrderParma.PayInfo payInfo = new AddInfoReportData.ConfirmOrderParma.PayInfo();
                payInfo.agree_time = view.getTextTimeResult();
                payInfo.price = view.getTextMoneyResult();
                parma.pay_info.add(payInfo);
            }
            if (!isOk) {
                AlertHelper.getInstance(context).showToast("账期信息有误，请检查！");
                return;
            }
        }
        // pay_type is the number 1..4 as text; non-installment types send no rows.
        parma.pay_type = payType + "";
        mPresenter.confirmOrder(context, Message.obtain(this), parma);
    }


    /**
     * 支付方式
     */
    String paytype;
    /**
     * Both stay null until a row in the payment sheet is tapped.
     */
    String paymethod;
    /**
     * Sends the chosen type and method with ordersn; the result is handled by the payment case of
     * handleMessage.
     */
    private void payOrder() {
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.method = paymethod;
        parma.type = paytype;
        parma.order_sn = ordersn;
        mPresenter.payOrder(context, Message.obtain(this), parma);
    }

    /**
     * 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1000 with result code 1000 is handled. Any other result, such as backing
        // out of the picker, keeps the current address. The info extra must be the address as
        // JSON.
        switch (requestCode) {
            case 1000:
                if (resultCode == 1000) {//查询地址
                    String info = data.getStringExtra("info");
                    addressInfo = ComCheckhelper.getJsonToObject(info, UserAddressData.AddressList.AddressInfo.class);
                    initAddress();
                }
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top spacer to the status bar height on every resume so content below it is not
        // covered; below KitKat the spacer gets zero height.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        }
    }

    /**
     * Needs addressInfo set. The area name and street address are joined with no separator.
     */
    void initAddress() {
        mTvUserName.setText(addressInfo.name);
        mTvUserMobile.setText(addressInfo.mobile);
        mTvUserAddress.setText(addressInfo.area_info.merger_name + addressInfo.address);
    }

    /**
     * Quantity extras read in initData: mainNum and mainUnit for whole-number orders, meteringNum
     * and meteringUnit for metering orders.
     */
    String mainNum;
    String mainUnit;
    String meteringNum;
    String meteringUnit;
}
