/*
 * Shows the installment bills of one order and lets the user pay, or confirm receipt of, the first
 * bill in the list. The getInstance arguments choose the list: showType "0" with state "0" or "1"
 * shows unpaid or paid bills, and showType "1" with state "0" or "1" shows confirmed or
 * unconfirmed bills. Every server request goes through PurchasePresenter with
 * Message.obtain(this), and each reply comes back to handleMessage, whose what code picks the next
 * step. Tapping the first row fills selectFinance, calculationFee turns that into totleFee and
 * billId, and the commit button then opens a payment picker or calls confirmCash. Replies to
 * payment and confirmation requests reload the order detail so the list shows the new state.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.activity.SurePayOrderActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.mirolio.sxsdk.utils.PayResultCallback;
import com.mirolio.sxsdk.utils.SxUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 分期处理页面
 * </pre>
 */

public class InstallmentFragment extends BaseFragment<PurchasePresenter> implements IView {

    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_total_stages)
    TextView mTvTotalStages;
    @BindView(R.id.tv_paied)
    TextView mTvPaied;
    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mRvMemberList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_bottom_pay)
    PercentLinearLayout mLlBottomPay;
    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_paied_amount)
    TextView mTvPaiedAmount;
    /**
     * Kept between initView calls so the previous root can be detached from its old parent before
     * a new one is inflated.
     */
    View view;

    /**
     * Created once in initLoading and wrapped around mRefreshLayout; it switches that area between
     * the list, the loading view and the empty view.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    ImageView mIvEmpty;
    CommonAdapter mInstallmentAdapter;
    Context context;
    /**
     * billId is set only by calculationFee from the first selectFinance key, and orderNo only by a
     * what 6 reply that carries a transaction_id; the other fields come from the arguments or the
     * picker.
     */
    String orderSn, sellerId, paytype, paymethod, billId,orderNo;
    String state, stateName, showType;
    /**
     * Holds the amount of the selected bill at scale 2, or "0.00" when nothing is selected; the
     * commit button does nothing while its text is "0.00".
     */
    BigDecimal totleFee = new BigDecimal("0.00");
    /**
     * Chooses the ftFlag passed to postSxPay when the what 14 reply arrives: 1 after a what 0
     * reply, 2 after a what 6 reply with a transaction_id, 0 before either of these.
     */
    int isSuccess = 0;
    /**
     * The picker also sets 3 and 4 for the other online options and 5 and 6 for cash and bank
     * transfer; case 6 of handleMessage branches on these values.
     */
    String paysort = ""; //支付方式 1 支付宝 2 微信
    /**
     * Filled by calculationFee from the second selectFinance entry, which is added only when
     * showType is "1"; confirmCash sends it with the bill id.
     */
    String batch_code = "";
    /**
     * Set by the what 14 reply; postSxPay reads appId, partner and openId from it.
     */
    OrderPayData.SXPayInfoResult infoResult;
    /**
     * One map reused for every plugin call; postSxPay overwrites the same six keys each time, so
     * nothing from the previous call is left behind.
     */
    Map<String, String> sxfValue = new HashMap<>();
    // 插入顺序：先分期 bill_id，再 batch_code
    private Map<String, BigDecimal> selectFinance = new LinkedHashMap<>();
    /**
     * Rows shown by the adapter, rebuilt from the FinanceBillData reply; element 0 is the only row
     * that can be selected and paid.
     */
    private List<PurchaseOrderData.FinanceBillData.FinancePaidBean> mDatas = new ArrayList<>();
    /**
     * Rebuilt on each what 101 reply, so the visible payment rows always follow the latest online
     * configuration.
     */
    private OptionsPickerView pvQuoteOptions;
    /**
     * Online configuration statuses from the what 101 reply; a value of 1 shows that option in the
     * picker, and -1 means no configuration was received.
     */
    int wechatState = -1;
    int alipayState = -1;
    int sanxiapayState = -1;
    int icbcpayState = -1;

    /**
     * Stores the five values in the arguments Bundle; initData reads them back with "" as the
     * default, so a missing or null value becomes an empty string.
     */
    public static InstallmentFragment getInstance(String orderSn, String sellerId, String state, String stateName, String showType) {
        InstallmentFragment fragment = new InstallmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderSn", orderSn);
        bundle.putString("sellerId", sellerId);
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        bundle.putString("showType", showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the pull-to-refresh and the load-more animation, because either gesture starts the
     * same getOrderDetail request; the null check skips this when the view is not bound.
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
     * Dispatches presenter replies by what code: 1 fills the list, 6 handles a bill payment
     * submission, 101 opens the payment picker, 14 launches the SxUtils plugin, 0 starts a plugin
     * flow without an order number, and 7 only reloads.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Marks the flow as the one without an order number, then asks for the plugin
            // parameters; their reply arrives as what 14.
            case 0:
                isSuccess = 1;
                getSxfInfo();
                break;
            // Reply carrying the bill data: picks one of the four lists by showType and state,
            // updates the header texts, then redraws the rows.
            case 1:
                PurchaseOrderData.FinanceBillData info = (PurchaseOrderData.FinanceBillData) message.obj;
                if (info != null) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    mDatas.clear();
                    // Example: showType "0" and state "0" load finance_unpay; showType "1" and
                    // state "1" load finance_unconfirm. Any other combination leaves mDatas empty.
                    if (!showType.isEmpty() && showType.equals("0") && !state.isEmpty() && state.equals("0")) {
                        mDatas.addAll(info.finance_unpay);
                    } else if (!showType.isEmpty() && showType.equals("0") && !state.isEmpty() && state.equals("1")) {
                        mDatas.addAll(info.finance_paid);
                    } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("0")) {
                        mDatas.addAll(info.finance_confirm);
                    } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("1")) {
                        mDatas.addAll(info.finance_unconfirm);
                    }
                    // The empty check runs before the showType "0" branch below appends
                    // finance_confirm, so it reflects only the list chosen above.
                    if (mDatas.isEmpty()) {
                        mLlBottomPay.setVisibility(View.GONE);
                        loadOrderService.showCallback(EmptyCallback.class);
                    }
                    mTvOrderSn.setText(info.order_sn);
                    // With showType "0" the header counts paid and unpaid periods; otherwise it
                    // counts received and unreceived ones. Both cases show the same total from
                    // finance_count.
                    if (!showType.isEmpty() && showType.equals("0")) {
                        mDatas.addAll(info.finance_confirm);
                        mTvTotalStages.setText("共 " + info.finance_count + " 期");
                        mTvPaied.setText("已还" + info.finance_paid_count + "期  剩余 " + info.finance_unpaid_count + " 期未还");
                    } else {
                        mTvTotalStages.setText("共 " + info.finance_count + " 期");
                        mTvPaied.setText("已收款" + info.finance_confirm_count + "期  剩余 " + info.finance_unconfirm_count + " 期未收款");
                    }
                    // The adapter renders mDatas, so it must be told about the change after the
                    // list was cleared and refilled.
                    mInstallmentAdapter.notifyDataSetChanged();
                }
                break;
            // Reply to billPay. The detail is reloaded first so the list is refreshed whatever
            // branch follows.
            case 6:
                getOrderDetail();
                OrderPayData.OrderPayInfo payInfo = (OrderPayData.OrderPayInfo) message.obj;
                // paytype is tested before paysort, so both offline choices, cash and transfer,
                // end here with a success toast and no further step.
                if (paytype.equals("offline")) {
                    AlertHelper.getInstance(context).showCenterToast("支付成功！");
                    pvQuoteOptions.dismiss();
                } else if (paysort.equals("3") && !payInfo.retCode.equals("success")) {//不为success代表失败
                    AlertHelper.getInstance(context).showCenterToast(payInfo.retShow);
                } else if (paysort.equals("1") || paysort.equals("2")) {
                    payInfo.batch.method = paymethod;
                    Intent intent = new Intent(getActivity(), SurePayOrderActivity.class);
                    intent.putExtra("info", ComCheckhelper.getObjectToJson(payInfo));
                    ArtUtils.startActivity(intent);
                    pvQuoteOptions.dismiss();
                } else if (paysort.equals("3")) {
                    if (payInfo.transaction_id != null && !payInfo.transaction_id.isEmpty()) {
                        isSuccess=2;
                        orderNo=payInfo.transaction_id;
                        getSxfInfo();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("获取支付订单号失败！");
                    }
                } else if (paysort.equals("4")) {
                    if (payInfo.ic_download_url != null && !payInfo.ic_download_url.isEmpty()) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", payInfo.ic_download_url);
                        intent.putExtra("titleName", "工行E企付");
                        ArtUtils.startActivity(intent);
                        pvQuoteOptions.dismiss();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("商家未开通E支付！");
                    }
                }
                break;
            // Reply that needs only a fresh reload of the bill list.
            case 7:
                getOrderDetail();
                break;
            // Plugin parameters: postSxPay runs only when appId is present, and isSuccess picks
            // between flag "02" with an empty order number and flag "00" with orderNo.
            case 14:
                infoResult = (OrderPayData.SXPayInfoResult) message.obj;
                if (infoResult != null && !infoResult.appId.isEmpty()) {
                    if (isSuccess==1){
                        postSxPay("02", "");
                    }else if (isSuccess==2){
                        postSxPay("00", orderNo);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("数据参数错误！");
                }
                break;
            // Reply to getOnlinePay: copies the four statuses, then builds and shows the picker,
            // which reads them while laying out its rows.
            case 101:
                PurchaseOrderData.OnlineConfigResult payType = (PurchaseOrderData.OnlineConfigResult) message.obj;
                if (payType != null) {
                    wechatState = payType.online_config.wechat.status;
                    alipayState = payType.online_config.alipay.status;
                    sanxiapayState = payType.online_config.sanxiapay.status;
                    icbcpayState = payType.online_config.icbc.status;
                } else {
                    wechatState = -1;
                    alipayState = -1;
                    sanxiapayState = -1;
                    icbcpayState = -1;
                }
                initPayOptionPicker();
                pvQuoteOptions.show();
                break;
        }
    }

    /**
     * Inflates a new root on each call; an older root is first removed from its parent. If
     * inflation throws InflateException, the error is ignored and the current field value is
     * returned.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_installment, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    /**
     * Reads the arguments, starts the first load, and sets up the empty-state handling and the
     * adapter before the bottom bar is configured.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        orderSn = getArguments().getString("orderSn", "");
        sellerId = getArguments().getString("sellerId", "");
        state = getArguments().getString("state", "");
        stateName = getArguments().getString("stateName", "");
        showType = getArguments().getString("showType", "");
        getOrderDetail();
        initLoading();
        initPaidAdpater();
        // Bottom bar rules: hidden for paid bills and for confirmed bills; shown with the text
        // "确认收款" for unconfirmed bills. For showType "0" with state "0" the layout's own
        // visibility is kept.
        if (!showType.isEmpty() && showType.equals("0") && !state.isEmpty() && state.equals("1")) {
            mLlBottomPay.setVisibility(View.GONE);
        } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("1")) {
            mLlBottomPay.setVisibility(View.VISIBLE);
            mBtnCommit.setText("确认收款");
        } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("0")) {
            mLlBottomPay.setVisibility(View.GONE);
        }
    }

    /**
     * Every load asks for the whole bill data of orderSn; the reply arrives as what 1.
     */
    private void getOrderDetail() {
        PurchaseOrderData.FinanceBillSearch search = new PurchaseOrderData.FinanceBillSearch();
        search.order_sn = orderSn;
        mPresenter.getOrderDetail(context, Message.obtain(this), search);
    }

    /**
     * Refresh and load-more both reload the full detail, since the list is not paged.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetail();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderDetail();
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a bill is selected and its amount is not zero, because
                // calculationFee gives "0.00" in both cases.
                if (!totleFee.toString().equals("0.00")) {
                    if (!mDatas.get(0).bill_id.equals(billId)) {//判断只能先还前面的
                        AlertHelper.getInstance(context).showCenterToast("请按顺序依次操作");
                    } else if (!showType.isEmpty() && showType.equals("0")) {
                        getOnlinePay(sellerId);
                    } else {
                        confirmCash();
                    }
                }
            }
        });

    }

    /**
     * Sets up a vertical list inside the fragment's scroll container and binds each
     * FinancePaidBean row to its view.
     */
    void initPaidAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMemberList.setItemAnimator(new DefaultItemAnimator());
        mRvMemberList.setLayoutManager(mLayoutManager);
        // Turned off so that the list scrolls together with the surrounding refresh layout rather
        // than on its own.
        mRvMemberList.setNestedScrollingEnabled(false);
        mInstallmentAdapter = new CommonAdapter<PurchaseOrderData.FinanceBillData.FinancePaidBean>(context, R.layout.layout_installment_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, PurchaseOrderData.FinanceBillData.FinancePaidBean info, int position) {
                // Rows are recycled, so the checkbox image is set from selectFinance on every bind.
                // A reused view could otherwise show an old check mark.
                holder.setBackgroundRes(R.id.iv_check_state, selectFinance.containsKey(info.bill_id) ? R.drawable.iv_checked : R.drawable.iv_uncheck);
                PercentLinearLayout mItem = holder.getView(R.id.ll_item_layout);
                TextView tv_finance_number = holder.getView(R.id.tv_finance_number);
                TextView tv_finance_price = holder.getView(R.id.tv_finance_price);
                TextView tv_finance_date = holder.getView(R.id.tv_finance_date);
                TextView tv_last_pay_time = holder.getView(R.id.tv_last_pay_time);
                // Row styling by list type: for paid and confirmed bills the check mark is hidden
                // and the row is disabled; for unconfirmed bills it is shown and enabled. For
                // showType "0" with state "0", rows after the first are greyed.
                if (!showType.isEmpty() && showType.equals("0") && !state.isEmpty() && state.equals("1")) {
                    holder.getView(R.id.iv_check_state).setVisibility(View.GONE);
                    mItem.setEnabled(false);
                    mItem.setClickable(false);
                } else if (!showType.isEmpty() && showType.equals("0") && position != 0 && !state.isEmpty() && state.equals("0")) {
                    holder.getView(R.id.iv_check_state).setVisibility(View.VISIBLE);
                    mItem.setEnabled(true);
                    mItem.setClickable(true);
                    mItem.setBackgroundColor(getResources().getColor(R.color.cf7f7f7));
                    tv_finance_number.setTextColor(getResources().getColor(R.color.c999999));
                    tv_finance_price.setTextColor(getResources().getColor(R.color.c999999));
                    tv_finance_date.setTextColor(getResources().getColor(R.color.c999999));
                } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("1")) {
                    holder.getView(R.id.iv_check_state).setVisibility(View.VISIBLE);
                    mItem.setEnabled(true);
                    mItem.setClickable(true);
                } else if (!showType.isEmpty() && showType.equals("1") && !state.isEmpty() && state.equals("0")) {
                    holder.getView(R.id.iv_check_state).setVisibility(View.GONE);
                    mItem.setEnabled(false);
                    mItem.setClickable(false);
                } else if (position == 0) {//第一期默认黑色
                    mItem.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_finance_number.setTextColor(getResources().getColor(R.color.c333333));
                    tv_finance_price.setTextColor(getResources().getColor(R.color.c333333));
                    tv_finance_date.setTextColor(getResources().getColor(R.color.c333333));
                }
                tv_finance_number.setText("第 " + info.sort + " 期");
                tv_finance_price.setText("金额：￥" + info.price);
                tv_finance_date.setText("还款日：" + info.agree_time);
                // A last_pay_time of "0" or null means no actual payment date, so that line is
                // hidden.
                if (info.last_pay_time != null && !info.last_pay_time.equals("0")) {
                    tv_last_pay_time.setVisibility(View.VISIBLE);
                    tv_last_pay_time.setText("实际还款日:" + info.last_pay_time);
                } else {
                    tv_last_pay_time.setVisibility(View.GONE);
                }
                // Due warnings only appear in the payment view. Example: finance_date -3 shows
                // "已延期 3 天"; finance_date 0 with state "0" shows the due-today warning.
                if (!showType.isEmpty() && showType.equals("0")) {
                    if (info.finance_date != null && info.finance_date < 0) {
                        holder.getView(R.id.tv_overdue).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_overdue, "已延期 " + Math.abs(info.finance_date) + " 天，为保障您的信誉，请尽快还款！");
                    } else if (info.finance_date != null && info.finance_date == 0 && state.equals("0")) {
                        holder.getView(R.id.tv_overdue).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_overdue, "今天是还款日，为保障您的信誉，请尽快还款！");
                    } else {
                        holder.getView(R.id.tv_overdue).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.tv_overdue).setVisibility(View.GONE);
                }
                // Only the first row can be toggled; other rows show a toast asking the user to go
                // in order.
                mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            if (!selectFinance.containsKey(info.bill_id)) {//有就删除，没有就添加
                                // At most one bill may be selected at a time, so a second
                                // selection is refused with a toast.
                                if (selectFinance.size() < 1) {
                                    selectFinance.put(info.bill_id, new BigDecimal(info.price));
                                    // In the confirmation view the row's batch_code is added after
                                    // bill_id with a zero amount, so the total stays the bill
                                    // price and calculationFee reads it as the second entry.
                                    if (!showType.isEmpty() && showType.equals("1")) {
                                        selectFinance.put(info.batch_code, new BigDecimal("0"));
                                    }
                                    holder.setBackgroundRes(R.id.iv_check_state, R.drawable.iv_checked);
                                } else {
                                    AlertHelper.getInstance(context).showCenterToast("最多选择一个分期");
                                }
                            } else {
                                // Deselecting removes both keys, returning the total to "0.00".
                                selectFinance.remove(info.bill_id);
                                if (!showType.isEmpty() && showType.equals("1")) {
                                    selectFinance.remove(info.batch_code);
                                }
                                holder.setBackgroundRes(R.id.iv_check_state, R.drawable.iv_uncheck);
                            }
                            // Recomputed after every toggle so the amount shown and billId match
                            // the selection.
                            calculationFee();//计算费用
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("请按顺序依次操作");
                        }
                    }
                });
            }
        };
        mRvMemberList.setAdapter(mInstallmentAdapter);
    }

    /**
     * Builds the presenter from the application component taken from the host activity.
     */
    @Override
    public PurchasePresenter obtainPresenter() {
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /** 调起支付插件 */
    private void postSxPay(String ftFlag, String orderNo) {
        // Fills the plugin parameters from the what 14 reply plus the caller's flag and order
        // number, then launches the SxUtils plugin and waits for its string result.
        sxfValue.put("appid", infoResult.appId);
        sxfValue.put("merchantNo", infoResult.partner);
        sxfValue.put("openid", infoResult.openId);
        sxfValue.put("mode", "00");
        sxfValue.put("ftFlag", ftFlag);
        sxfValue.put("orderNo", orderNo);
        SxUtils.GoSxPlugin(getActivity(), sxfValue, new PayResultCallback() {
            @Override
            public void payResult(String result) {
                // On success the picker is closed and the bill list reloaded; results starting
                // with "fail" or "paying" are shown to the user as they are.
                if ("success".equals(result)) {
                    pvQuoteOptions.dismiss();
                    getOrderDetail();
                    AlertHelper.getInstance(context).showCenterToast("支付成功");
                } else if (result.startsWith("fail")) {// 支付失败
                    AlertHelper.getInstance(context).showCenterToast(result);
                } else if ("cancel".equals(result)) {
                    AlertHelper.getInstance(context).showCenterToast("取消支付!");
                } else if (result.startsWith("paying")) {// 支付中
                    AlertHelper.getInstance(context).showCenterToast(result);
                } else if ("cfc_success".equals(result)) {
                    AlertHelper.getInstance(context).showCenterToast("财富存预约成功");
                } else if ("exit".equals(result)) {// 支付失败
                    pvQuoteOptions.dismiss();
                    AlertHelper.getInstance(context).showCenterToast("支付失败");
                } else if ("bindsuc".equals(result)) {// 快捷绑卡成功
                    showOrderPayType(); //请求下发接口
                    AlertHelper.getInstance(context).showCenterToast("绑定成功");
                }
            }
        });
    }

    /**
     * Registers the loading and empty views around mRefreshLayout once; later calls find
     * loadOrderService already set.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading view, then reloads; the what 1 reply switches back
                    // to the list.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getOrderDetail();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
                    String htmlText;
                    // For unpaid bills an empty list means everything is paid, so a success image
                    // and message are shown; otherwise the message names stateName.
                    if (!showType.isEmpty() && showType.equals("0") && !state.isEmpty() && state.equals("0")) {
                        mIvEmpty.setImageResource(R.drawable.ic_bgft);
                        htmlText = " <font color='#00bd78'>真棒，已全部还清";
                    } else {
                        htmlText = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    }
                    Spanned spanned;
                    // From Android N onwards fromHtml needs a mode flag; the single-argument form
                    // is used on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(htmlText);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    /**
     * Rebuilds the total from selectFinance in insertion order: the first entry gives the amount
     * and billId, and any later entry is taken as batch_code.
     */
    void calculationFee() {
        totleFee = new BigDecimal("0.00");
        int num=0;
        for (Map.Entry<String, BigDecimal> entry : selectFinance.entrySet()) {
            if (num==0){
                // Example: a price of "1200.5" becomes 1200.50 and is shown as "￥1200.50"; with an
                // empty map the total stays "0.00".
                totleFee = totleFee.add(entry.getValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
                billId = entry.getKey();
            }else{
                batch_code =  entry.getKey();
            }
            num+=1;
        }
        mTvShouldPay.setText("￥" + totleFee.toString());
    }

    /** 支付弹框 */
    private void initPayOptionPicker() {
        // The option wheel's select listener is left empty; the choice is made through click
        // listeners in the custom layout below.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.select_pay_type_pop, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageView mBtnOff = (ImageView) view.findViewById(R.id.btn_off);
                PercentRelativeLayout layout = (PercentRelativeLayout) view.findViewById(R.id.rl_search_header);
                PercentLinearLayout mLlPayTop = (PercentLinearLayout) view.findViewById(R.id.ll_paytop);
                PercentLinearLayout mLlAliPay = (PercentLinearLayout) view.findViewById(R.id.ll_alipay);
                PercentLinearLayout mLlWeiXin = (PercentLinearLayout) view.findViewById(R.id.ll_weixin);
                PercentLinearLayout mLlSxfPay = (PercentLinearLayout) view.findViewById(R.id.ll_sxfpay);
                PercentLinearLayout mLlIcbcPay = (PercentLinearLayout) view.findViewById(R.id.ll_icbc_pay);
                TextView mTvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
                View mMiddleView = view.findViewById(R.id.middle_view);
                final ImageView mIvAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
                final TextView mTvWxpay = (TextView) view.findViewById(R.id.tv_wxpay);
                final ImageView mIvWxpay = (ImageView) view.findViewById(R.id.iv_wxpay);
                TextView mTvSxfpay = (TextView) view.findViewById(R.id.tv_sxfpay);
                final ImageView mIvSxfpay = (ImageView) view.findViewById(R.id.iv_sxfpay);
                TextView mTvIcbcPay = (TextView) view.findViewById(R.id.tv_icbcpay);
                final ImageView mIvIcbcPay = (ImageView) view.findViewById(R.id.iv_icbcpay);
                TextView mTvCashpay = (TextView) view.findViewById(R.id.tv_cashpay);
                final ImageView mIvCashpay = (ImageView) view.findViewById(R.id.iv_cashpay);
                TextView mTvBankpay = (TextView) view.findViewById(R.id.tv_bankpay);
                final ImageView mIvBankpay = (ImageView) view.findViewById(R.id.iv_bankpay);
                Button mBtnPublish = (Button) view.findViewById(R.id.btn_publish);
                // Each online row is shown only when its status is exactly 1.
                if (wechatState != 1) {
                    mLlWeiXin.setVisibility(View.GONE);
                } else {
                    mLlWeiXin.setVisibility(View.VISIBLE);
                }
                if (alipayState != 1) {
                    mLlAliPay.setVisibility(View.GONE);
                } else {
                    mLlAliPay.setVisibility(View.VISIBLE);
                }
                if (sanxiapayState != 1) {
                    mLlSxfPay.setVisibility(View.GONE);
                } else {
                    mLlSxfPay.setVisibility(View.VISIBLE);
                }
                if (icbcpayState != 1) {
                    mLlIcbcPay.setVisibility(View.GONE);
                } else {
                    mLlIcbcPay.setVisibility(View.VISIBLE);
                }
                // When no online option is available, the online section header and the divider
                // are hidden as well.
                if (wechatState != 1 && alipayState != 1 && sanxiapayState != 1 && icbcpayState != 1) {
                    mLlPayTop.setVisibility(View.GONE);
                    mMiddleView.setVisibility(View.GONE);
                } else {
                    mLlPayTop.setVisibility(View.VISIBLE);
                    mMiddleView.setVisibility(View.VISIBLE);
                }
                // Each option sets paysort, paytype and paymethod together and shows only its own
                // check mark, so the last tap decides what is submitted.
                mTvAlipay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "1";
                        paytype = "online";
                        paymethod = "alipay";
                        mIvAlipay.setVisibility(View.VISIBLE);
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                    }
                });
                mTvWxpay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "2";
                        paytype = "online";
                        paymethod = "wechat";
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvWxpay.setVisibility(View.VISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                    }
                });
                mTvSxfpay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "3";
                        paytype = "online";
                        paymethod = "sanxiapay_sdk";
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.VISIBLE);
                    }
                });
                mTvIcbcPay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "4";
                        paytype = "online";
                        paymethod = "icbc";
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.VISIBLE);
                    }
                });
                // Cash and transfer set paytype to "offline", which makes the what 6 reply end
                // with a success toast.
                mTvCashpay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "5";
                        paytype = "offline";
                        paymethod = "cash";
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.VISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                    }
                });
                mTvBankpay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "6";
                        paytype = "offline";
                        paymethod = "transfer";
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.VISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                    }
                });

                mBtnOff.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        pvQuoteOptions.dismiss();
                    }
                });
                // Submits the bill payment with the chosen method; the reply arrives as what 6.
                mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showOrderPayType(); //请求下发接口
                    }
                });
            }
        }).setLineSpacingMultiplier(2).setSelectOptions(2).setOutSideCancelable(false).build();
    }


    /**
     * Sends the chosen method and type, billId and the total to the presenter's paymentSX; the
     * reply comes back through handleMessage.
     */
    private void paymentSX() {
        AddInfoReportData.PaymentParma parma = new AddInfoReportData.PaymentParma();
        parma.method = paymethod;
        parma.type = paytype;
        parma.bill_id = billId;
        parma.amount = totleFee.toString();
        mPresenter.paymentSX(getActivity(), Message.obtain(this), parma);
    }

    /**是否开通线上支付*/
    public void getOnlinePay(String sellerId) {
        // Asks, by the seller's id, which online payment options are enabled; the reply arrives as
        // what 101.
        PurchaseOrderData.GetPayType info = new PurchaseOrderData.GetPayType();
        info.custom_id=sellerId;
        mPresenter.getOnlinePay(context, Message.obtain(this), info);
    }


    /**
     * 提交支付方式
     */
    private void showOrderPayType() {
        // The amount is totleFee formatted at scale 2, for example "1200.50", and billId is the
        // bill chosen in the first row.
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.method = paymethod;
        parma.type = paytype;
        parma.amount = totleFee.toString();
        parma.bill_id = billId;
        mPresenter.billPay(getActivity(), Message.obtain(this), parma);
    }

    /** 确认收款 */
    private void confirmCash() {
        // Sends the selected bill id and its batch_code; batch_code is still "" if no batch entry
        // was selected.
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.bill_id = billId;
        parma.batch_code = batch_code;
        mPresenter.confirmCash(getActivity(), Message.obtain(this), parma);
    }

    private void getSxfInfo() {
        // Requests the plugin parameters for the selected bill; the reply arrives as what 14.
        AddInfoReportData.PaymentParma parma = new AddInfoReportData.PaymentParma();
        parma.bill_id = billId;
        mPresenter.getSxfInfo(context, Message.obtain(this), parma);
    }

}
