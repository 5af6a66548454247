/*
 * An activity that shows an order's payment details and lets the user pick how to pay. onCreate
 * takes the order number from SXAppClient, registers for EventBus messages, binds views and then
 * requests the order info. Each server call builds a JSON body, wraps it with JsonData and posts
 * it through OkHttpUtils. The reply goes to a callback object that is given this activity and
 * reads or writes its fields. The user's choice of payment method is kept in goPayFlag until the
 * pay button is tapped. Coupon choices come back through onActivityResult and update the totals
 * shown.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.custom.MyBankCardEntity;
import com.mirolio.sxsdk.custom.MyGridView;
import com.mirolio.sxsdk.custom.PayBankCardListAdapter;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.NetworkHelper;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述:付款详情
 */
public class PayDetailFragment extends Activity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and readable from other classes; onCreate
     * overwrites it with the current order number.
     */
    public static String payNo;
    String orderPriceStr;
    String balanceStr;
    String orderDetailStr;
    String actualPrice;// 实际交易金额
    String feePrice;// 手续费
    private String totalFeeStr;// 交易总金额
    TextView orderPriceTv;
    TextView orderGoodsTv;
    TextView orderDetailTv;
    Button btnRel;
    TextView balanceTv;
    Handler hand;
    private RelativeLayout weiXinLay;
    MyGridView cardList;
    ImageView blanceImg;
    ImageView weixinImg;
    private View weixLines;
    PayBankCardListAdapter adapter;
    List<MyBankCardEntity> bankList;
    /**
     * Indexed by list position in checkCardIsSign, so its order must match the rows shown in
     * cardList.
     */
    ArrayList<MyBankCardEntity> cardDatas = new ArrayList<>();
    String orderGoodsName = "测试商品名称";
    int goPayFlag = 2;// 支付状态标志；绑定新卡支付=2；余额支付=1;微信支付=3
    public static String jumpFlags = "0";
    String payserviceNo = "";// 支付流水号
    Activity activity;
    private StringBuffer sb;
    public Bundle bundle;
    List<CouponInfo> mCouponDatas;
    String couponId; // 选择的优惠券编号
    boolean isDerate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pay_detail);
        activity = this;
        // Must be set before init runs, because init ends by requesting order info for this
        // number.
        payNo = SXAppClient.orderNo;
        bundle = new Bundle();
        bundle.putString("payNo", payNo);
        // Registered here and unregistered in onDestroy, so actionBus only receives messages while
        // the activity exists.
        EventBus.getDefault().register(this);
        init();
        NetworkHelper.getOutNetIp();
    }

    @SuppressWarnings({"deprecation"})
    private void init() {
        weiXinLay = (RelativeLayout) findViewById(R.id.pay_detail_weixin_rel);
        weiXinLay.setOnClickListener(this);
        weixinImg = (ImageView) findViewById(R.id.pay_detail_weixin_img);
        weixLines = findViewById(R.id.pay_detail_weixin_lines);
        btnRel = (Button) findViewById(R.id.pay_detail_btn);
        RelativeLayout newCardRel = (RelativeLayout) findViewById(R.id.pay_detail_new_card_rel);
        RelativeLayout accRel = (RelativeLayout) findViewById(R.id.pay_detail_acc_rel);
        btnRel.setOnClickListener(this);
        btnRel.setEnabled(false);
        newCardRel.setOnClickListener(this);
        accRel.setOnClickListener(this);
        orderPriceTv = (TextView) findViewById(R.id.pay_order_price_tv);
        orderGoodsTv = (TextView) findViewById(R.id.pay_order_goodsname_tv);
        orderDetailTv = (TextView) findViewById(R.id.pay_order_detail_tv);
        balanceTv = (TextView) findViewById(R.id.pay_user_balance_tv);
        blanceImg = (ImageView) findViewById(R.id.pay_detail_balance_img);
        cardList = (MyGridView) findViewById(R.id.pay_banklist_listv);
        cardList.setOnItemClickListener(new PayTypeItemClickListener(this));


        // 标题
        LinearLayout finish = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        finish.setOnClickListener(new PayCancelClickListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("付款详情");

        // Messages sent to hand are processed by PayDetailHandler, which is also given the balance
        // row.
        hand = new Handler(new PayDetailHandler(this, accRel));
        // Called last in init, after every view is found, so the response can use them.
        SelectPayNoInfo(PayDetailFragment.payNo);
    }

    /**
     * 描述:获取优惠券
     */
    final void reqCoupon(String pplateTransNo) {
        JSONObject mJObject = new JSONObject();
        try {
            mJObject.put("memberNo", SXAppClient.MEMBERNO);
            mJObject.put("plateTransNo", pplateTransNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result means no request is sent and CouponQueryCallback never runs.
        String send = JsonData.SetJsonHeadReqMsg(activity, mJObject,
                ServiceCodeEnum.QUERY_MINE_USE_COUPON, 1);
        if (!TextUtils.isEmpty(send)) {
            // Uses 30-second connect, read and write timeouts; the tag groups the request under
            // this activity in OkHttpUtils.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
                    .content(send).addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().connTimeOut(30000).readTimeOut(30000)
                    .writeTimeOut(30000).execute(new CouponQueryCallback(PayDetailFragment.this));
        }
    }

    final int REQUST_COUPON = 1001;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so closing the coupon picker without a choice
        // leaves the current coupon as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUST_COUPON:
                    CouponInfo mCouponInfo= (CouponInfo) data.getSerializableExtra("coupon");
                    // updateView sets couponId first, and the loop then checks only the coupon
                    // with that id; an empty couponId unchecks every coupon.
                    updateView(mCouponInfo);
                    for(CouponInfo mInfo:mCouponDatas){
                        if(!TextUtils.isEmpty(couponId)&&couponId.equals(mInfo.couponID)){
                            mInfo.isCheck = true;
                        }else{
                            mInfo.isCheck = false;
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * 描述:改变界面数据
     *
     * @param mCouponInfo
     */
    final void updateView(CouponInfo mCouponInfo) {
        // A null coupon resets the label to its default text and clears couponId.
        if (mCouponInfo != null) {
            ((TextView) findViewById(R.id.tv_coupon))
                    .setText(mCouponInfo.getFeeAmount());

            if (TextUtils.isEmpty(mCouponInfo.couponID)) {
                couponId = "";
            } else {
                couponId = mCouponInfo.couponID;
            }
        } else {
            ((TextView) findViewById(R.id.tv_coupon)).setText("有可用优惠券");
            couponId = "";
        }
        double coupon = 0;
        if (mCouponInfo != null) {
            coupon = RegexHelper.str2Double(mCouponInfo.faceValue);
        }
        // The fee is read from the global SXAppClient.payrandommoney, not from this order's
        // fields.
        double fee = RegexHelper.str2Double(SXAppClient.payrandommoney);
        double price = RegexHelper.str2Double(orderPriceStr);

        ((TextView) findViewById(R.id.tv_pay_fee_value))
                .setText(String.format("%.2f", fee) + "元");


        ((TextView) findViewById(R.id.tv_coupon_value))
                .setText(String.format("%.2f", coupon) + "元");

        findViewById(R.id.view_fee_price).setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_coupon_price).setVisibility(coupon > 0 ? View.VISIBLE : View.GONE);


        // Only the coupon is subtracted; the fee is shown but not added. For example, price 100,
        // coupon 10 and fee 2 show 90.00元, while price 5 and coupon 10 show 0.00元 because the
        // result is clamped.
        if (fee + coupon > 0) {
            findViewById(R.id.view_actual_price).setVisibility(View.VISIBLE);
            BigDecimal mBigDecimal = new BigDecimal(price);
            double actual = mBigDecimal.subtract(new BigDecimal(coupon)).doubleValue();
            if (actual < 0)
                actual = 0;
            ((TextView) findViewById(R.id.tv_pay_actual_value)).setText(String.format("%.2f元", actual));
        } else {
            // When there is neither a fee nor a coupon, both labels read 0.00元 and the actual
            // price shows orderPriceStr as received, without %.2f formatting.
            findViewById(R.id.view_actual_price).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.tv_pay_fee_value)).setText("0.00元");
            ((TextView) findViewById(R.id.tv_coupon_value)).setText("0.00元");
            ((TextView) findViewById(R.id.tv_pay_actual_value)).setText(orderPriceStr + "元");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_detail_btn) {// 付款按钮
            // Flag 3 (WeChat) has no case here, so tapping pay does nothing while that method is
            // selected.
            switch (goPayFlag) {
                case 1:// 余额支付
                    // Both strings are parsed as floats. For example, price 50.00 with balance
                    // 30.00 shows the warning, and no request is sent.
                    if (Float.parseFloat(orderPriceStr) > Float
                            .parseFloat(balanceStr)) {
                        SxUtils.ToastshowDialogView(activity, "温馨提示",
                                "请检查电子账户余额是否充足", "111");
                    } else {
                        checkisbalance("001");
                    }

                    break;
                case 2:// 绑定新卡支付
                    checkisbalance("002");
                    break;
                default:
                    break;
            }
        } else if (id == R.id.pay_detail_new_card_rel) {// 绑定新卡
            // The new-card row starts the balance check straight away with flag 003, without
            // changing goPayFlag.
            checkisbalance("003");
        } else if (id == R.id.pay_detail_acc_rel) {// 电子账户付款
            goPayFlag = 1;
            // goPayFlag changes even without an adapter, but the list refresh and the tick images
            // change only when the adapter exists.
            if (adapter != null) {
                // Sets the adapter's tag to -1 and redraws the card list.
                adapter.tag = -1;
                adapter.notifyDataSetChanged();
                blanceImg.setVisibility(View.VISIBLE);
                weixinImg.setVisibility(View.GONE);
            }
        } else if (id == R.id.pay_detail_weixin_rel) {
            goPayFlag = 3;
            if (adapter != null) {
                adapter.tag = -1;
                adapter.notifyDataSetChanged();
                weixinImg.setVisibility(View.VISIBLE);
                blanceImg.setVisibility(View.GONE);
            }
        }
    }

    private void SelectPayNoInfo(String pplateTransNo) {
        // The loading dialog appears before the request is built.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        final JSONObject mJObject = new JSONObject();
        try {
            mJObject.put("plateTransNo", pplateTransNo);
            mJObject.put("phoneNo", SXAppClient.PHONENO);
            mJObject.put("memberNo", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String send = JsonData.SetJsonHeadReqMsg(activity, mJObject, ServiceCodeEnum.PAYNOINFO, 1);
        if (!TextUtils.isEmpty(send)) {
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(send)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build().connTimeOut(30000)
                    .readTimeOut(30000).writeTimeOut(30000).execute(new OrderInfoCallback(PayDetailFragment.this, pplateTransNo));
        }
    }

    /**
     * 描述:查询电子账户余额
     */
    private void checkisbalance(final String isPayflag) {
        // isPayflag is passed unchanged to BalanceLimitCallback; that is how replies for 001, 002
        // and 003 are told apart.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        JSONObject mJObject = new JSONObject();
        try {
            mJObject.put("memberno", SXAppClient.MEMBERNO);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String send = JsonData.SetJsonHeadReqMsg(activity, mJObject, ServiceCodeEnum.CHECKISBALANCE, 1);
        if (!TextUtils.isEmpty(send)) {
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(this).content(send)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build().connTimeOut(30000)
                    .readTimeOut(30000).writeTimeOut(30000).execute(new BalanceLimitCallback(PayDetailFragment.this, isPayflag));
        }
    }

    /**
     * 描述:检查银行卡是否签约
     */
    final void checkCardIsSign(int position) {
        JSONObject mJObject = new JSONObject();
        try {
            // The position picks the card whose seqid is sent, and it is passed on to the callback
            // too.
            mJObject.put("seqid", cardDatas.get(position).getSeqid());
            mJObject.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String send = JsonData.SetJsonHeadReqMsg(activity, mJObject, ServiceCodeEnum.CHECKCARDISSGIN, 1);
        if (!TextUtils.isEmpty(send)) {
            // Unlike the other requests, no timeouts are set here, so OkHttpUtils' defaults apply.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(this).content(send)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .execute(new BankCardSignQueryCallback(PayDetailFragment.this, position));
        }
    }

    @Subscriber
    private void actionBus(String methodFlag) {
        // Either the PayDetailFragment or the exitsdk message closes this screen; every other
        // string is ignored.
        if ("PayDetailFragment".equals(methodFlag)) {
            Logs.i("my", "PayDetailFragment页面销毁");
            finish();
        }
        if ("exitsdk".equals(methodFlag)) {
            finish();
        }
    }

    /*
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key is consumed and opens the cancel confirmation instead of closing the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayDialogCancel(activity, "确定要取消支付吗？");
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 描述:退出支付弹出框
     */
    public void PayDialogCancel(Activity activity, String hs) {
        Dialog dlg = new AlertDialog.Builder(activity).create();
        dlg.setCancelable(true);
        // Back can cancel the dialog, but taps outside it cannot.
        dlg.setCanceledOnTouchOutside(false);
        if (!dlg.isShowing()) {
            // The dialog is shown before its window content is replaced with the custom layout
            // below, so the lookups after it run on the inflated views.
            dlg.show();
        }
        Window window = dlg.getWindow();
        window.setContentView(R.layout.clear_cache_dialog);
        TextView cance = (TextView) window.findViewById(R.id.cache_dialog_cancel_tv);
        TextView title = (TextView) window.findViewById(R.id.dialog_cache_title_tv);
        title.setText(hs);
        TextView ok = (TextView) window.findViewById(R.id.cache_dialog_ok_tv);

        // Confirming hands the dialog to ExitPayClickListener along with this activity; cancelling
        // only dismisses the dialog.
        ok.setOnClickListener(new ExitPayClickListener(this,activity,dlg ));
        cance.setOnClickListener(new DismissDialogClickListener(this,dlg));

    }


}
