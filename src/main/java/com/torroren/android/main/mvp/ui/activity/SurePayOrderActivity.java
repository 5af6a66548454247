/*
 * Starts and confirms the payment of one bill. `initData` parses the JSON "info" extra into
 * `payInfo`. Based on `batch.method`, it then launches an Alipay or WeChat request through RxPay,
 * or treats the bill as already settled. The user can also choose one of four methods and enter an
 * amount. `btnPay` checks that amount against the bill's `surplus_price` and asks
 * `FinancePresenter` for payment details. The reply arrives in `handleMessage` with what 1, where
 * it replaces `payInfo` and starts the payment step that matches `selectType`. Every success path
 * shows a toast, posts a `Message` with what 1010 on the `REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE`
 * EventBus tag and finishes the activity.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.PromptDialog;

import com.cuieney.rxpay_annotation.WX;
import com.cuieney.sdk.rxpay.RxPay;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.CashierInputFilter;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.WechetData;
import com.torroren.android.main.mvp.presenter.FinancePresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

@WX(packageName = "com.torroren.android")
public class SurePayOrderActivity extends BaseActivity<FinancePresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;


    Context context;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.tv_amount)
    EditText tv_amount;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.ll_pay)
    RelativeLayout ll_pay;
    @BindView(R.id.ll_zhifub)
    SuperTextView ll_zhifub;
    @BindView(R.id.ll_weixin)
    SuperTextView ll_weixin;
    @BindView(R.id.ll_xianjin)
    SuperTextView ll_xianjin;
    @BindView(R.id.ll_bank)
    SuperTextView ll_bank;


    /**
     * Outstanding bill amount taken from `bill.surplus_price`; it is the upper bound for the
     * entered amount and is parsed with `Double.valueOf` only at validation time.
     */
    String payAmount;
    int payId;
    /**
     * Chosen payment option, from 1 to 4, set only by the four row listeners; the default of 1
     * means pressing pay without touching a row uses the online/alipay mapping in
     * `getPayOrderInfo`.
     */
    int selectType = 1;
    String order_sn;
    InputFilter[] Filter = {new CashierInputFilter()};
    /**
     * Mirror of the `tv_amount` text kept by the TextWatcher; because `setText` fires the watcher,
     * the amount written in `initData` or `handleMessage` also lands here.
     */
    String payAmountRule;
    String companyName;

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_pay_sureorder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        Bundle bundle = getIntent().getExtras();

        // Returning right after `finish` matters: without it the code below would dereference a
        // null bundle or parse a missing value.
        if (bundle == null || !bundle.containsKey("info"))
        {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");

            finish();
            return;
        }


        // The following lines read `batch`, `bill` and `method` without null checks, so the "info"
        // JSON has to contain all of them.
        payInfo = ComCheckhelper.getJsonToObject(bundle.getString("info"), OrderPayData.OrderPayInfo.class);
        payId = payInfo.batch.bill.id;
        payAmount = payInfo.batch.bill.surplus_price;
        // Only "alipay" and "wechat" start an SDK call here; any other method value is taken as
        // already completed and gets the same success broadcast as the payment callbacks.
        if (payInfo.batch.method.equals("alipay"))
        {
            if (payInfo != null && payInfo.batch != null)
            {
                tv_amount.setText(payInfo.batch.money + "");
            }
            alipay();
        }
        else if (payInfo.batch.method.equals("wechat"))
        {
            if (payInfo != null && payInfo.batch != null)
            {
                tv_amount.setText(payInfo.batch.money + "");
            }

            wechatPay();
        }
        else
        {
            AlertHelper.getInstance(context).showCenterToast("支付成功！");
            // Success broadcast; the same three steps appear in every success path, so a change to
            // the tag or the what value has to be made in each of them.
            Message messages = new Message();
            messages.what = 1010;
            EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
            finish();
        }

    }


    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The four row listeners keep a radio-group look by hand: each sets its own `selectType`,
        // gives itself the full icon and gives the other three the empty one, so adding a row
        // means editing all four.
        ll_zhifub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectType = 1;
                ll_zhifub.setRightIcon(R.drawable.re_ic_pay_full);
                ll_weixin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_xianjin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_bank.setRightIcon(R.drawable.re_ic_pay_non);
            }
        });
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                ll_weixin.setRightIcon(R.drawable.re_ic_pay_full);
                ll_zhifub.setRightIcon(R.drawable.re_ic_pay_non);
                ll_xianjin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_bank.setRightIcon(R.drawable.re_ic_pay_non);
            }
        });
        ll_xianjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectType = 3;
                ll_zhifub.setRightIcon(R.drawable.re_ic_pay_non);
                ll_weixin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_xianjin.setRightIcon(R.drawable.re_ic_pay_full);
                ll_bank.setRightIcon(R.drawable.re_ic_pay_non);
            }
        });
        ll_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectType = 4;
                ll_zhifub.setRightIcon(R.drawable.re_ic_pay_non);
                ll_weixin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_xianjin.setRightIcon(R.drawable.re_ic_pay_non);
                ll_bank.setRightIcon(R.drawable.re_ic_pay_full);

            }
        });


        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is `selectType`, which is always 1 to 4, so the flag > 0 check in
                // `getPayOrderInfo` always shows the loading dialog.
                getPayOrderInfo(selectType);

            }
        });


        tv_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks copy the whole field text, so the mirror matches the field
                // whatever part was edited.
                payAmountRule = tv_amount.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                payAmountRule = tv_amount.getText().toString();
            }
        });

    }

    /**
     * Starts as an empty object, not null; it is replaced by the parsed extra in `initData` and by
     * the presenter result in `handleMessage`.
     */
    OrderPayData.OrderPayInfo payInfo = new OrderPayData.OrderPayInfo();

    void alipay() {

        // `payInfo.form` is passed as-is to `requestAlipay` as the order string; the `bill` check
        // only gates the call.
        if (payInfo != null && payInfo.batch != null&&payInfo.batch.bill!=null)
        {
            new RxPay(this).requestAlipay(payInfo.form).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // A true result opens a confirmation dialog whose button does the success
                    // broadcast and finish; a false result is only logged and leaves the screen
                    // open, while an error finishes the screen.
                    if (aBoolean)
                    {

                        new PromptDialog(SurePayOrderActivity.this)
                                .setDialogType(3)
                                .setAnimationEnable(true)
                                .setTitleText("支付信息")
                                .setContentText("订单支付成功！")
                                .setPositiveListener("确定", new PromptDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(PromptDialog dialog) {

                                        dialog.dismiss();
                                        AlertHelper.getInstance(context).showCenterToast("支付成功！");
                                        Message messages = new Message();
                                        messages.what = 1010;
                                        EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
                                        finish();
                                    }
                                }).show();


                    }

                    Log.e("oye", "accept: " + aBoolean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("oye", "accept: " + throwable);
                    finish();
                }
            });
        }
        else
        {
            AlertHelper.getInstance(context).showCenterToast("支付方式有异常！");
        }
    }

    void wechatPay() {
        WechetData.Wechet wechet = new WechetData.Wechet();
        // `form` has to be JSON that maps to `Wechet`; the request body is built by string
        // concatenation, so a `prepayid` of abc gives {"prepayId":"abc"}.
        wechet = ComCheckhelper.getJsonToObject(payInfo.form, WechetData.Wechet.class);
        // Only the prepay id is passed on to the WeChat payment request
        String str = "{\"prepayId\":\"" + wechet.prepayid + "\"}";
        LogHelper.e("STR=======", payInfo.form);
        try {
            new RxPay(this).requestWXpay(new JSONObject(str)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                    // Unlike the Alipay path, a false result and an error both show a failure
                    // toast and close the screen.
                    if (aBoolean)
                    {
                        AlertHelper.getInstance(context).showCenterToast("支付成功！");
                        Message messages = new Message();
                        messages.what = 1010;
                        EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
                        finish();
                    }
                    else
                    {
                        AlertHelper.getInstance(context).showCenterToast("支付失败！");

                        finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("oye", "accept: " + throwable);
                    AlertHelper.getInstance(context).showCenterToast("支付失败！");
                    finish();
                }


            });
        } catch (JSONException e) {
            // If the built string is not valid JSON, the stack trace is only printed; no toast is
            // shown and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * Turns the selection into a type/method pair, validates the typed amount and sends the
     * request; `flag` only decides whether the loading dialog is shown.
     */
    public void getPayOrderInfo(int flag) {
        OrderPayData.OrderPayInfoParam param = new OrderPayData.OrderPayInfoParam();

        param.is_app = 1;
        // Mapping: 1 gives online/alipay, 2 online/wechat, 3 offline/cash, 4 offline/transfer; the
        // alipay and wechat strings are the same ones `initData` compares against.
        if (selectType == 1)
        {
            param.type = "online";//线上支付
            param.method = "alipay";
        }
        else if (selectType == 2)
        {
            param.type = "online";//线上支付
            param.method = "wechat";
        }
        else if (selectType == 3)
        {
            param.type = "offline";//线下支付
            param.method = "cash";
        }
        else if (selectType == 4)
        {
            param.type = "offline";//线下支付
            param.method = "transfer";
        }


        // Checks run in order: empty or unparsable input, more than `payAmount`, then zero or
        // less. With `payAmount` "100.00", "150" fails the second check, "0" fails the third, and
        // "50" passes and is sent as amount "50" with `bill_id` `payId`.
        if (ComCheckhelper.isNullOrEmpty(payAmountRule) || !isNumber(payAmountRule))
        {
            AlertHelper.getInstance(context).showToast("请输入支付金额！");
        }
        else if (Double.valueOf(payAmountRule) > Double.valueOf(payAmount))
        {
            AlertHelper.getInstance(context).showToast("你输入的金额大于实际需付款金额！");
        }
        else if (Double.valueOf(payAmountRule) <= 0)
        {
            AlertHelper.getInstance(context).showToast("你输入的金额必须大于0！");
        }
        else
        {

            param.bill_id = payId;//单据编号
            param.amount = payAmountRule;//金额

            if (flag > 0)
            {
                AlertHelper.getInstance(context).showLoading(this, "获取支付详情...");
            }
            // The reply comes back asynchronously to `handleMessage`; `Message.obtain(this)` ties
            // it to this view.
            mPresenter.getPayOrderInfo(context, com.torroren.networklib.mvp.Message.obtain(this), param);
        }

    }

    /**
     * True when `Double.valueOf` accepts the string, so forms such as "1e2" or " 5 " count as
     * numbers.
     */
    private static boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public FinancePresenter obtainPresenter() {
        return new FinancePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The loading dialog is shown directly through `AlertHelper` in `getPayOrderInfo`, and
     * `hideLoading` closes it.
     */
    @Override
    public void showLoading() {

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
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        // `selectType` is read when the reply arrives, not when pay was pressed, so a row tapped
        // in between decides which branch runs.
        switch (message.what) {
            case 1:
                if (selectType == 1)
                {
                    payInfo = (OrderPayData.OrderPayInfo) message.obj;
                    if (payInfo != null && payInfo.batch != null)
                    {

                        tv_amount.setText(payInfo.batch.money + "");
                    }

                    alipay();

                }
                else if (selectType == 2)
                {
                    payInfo = (OrderPayData.OrderPayInfo) message.obj;
                    if (payInfo != null && payInfo.batch != null)
                    {
                        tv_amount.setText(payInfo.batch.money + "");
                    }

                    wechatPay();

                }
                else if (selectType == 3 || selectType == 4)
                {
                    AlertHelper.getInstance(context).showCenterToast("支付成功！");
                    Message messages = new Message();
                    messages.what = 1010;
                    EventBus.getDefault().post(messages, "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE");
                    finish();
                }


                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back key down, then still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
