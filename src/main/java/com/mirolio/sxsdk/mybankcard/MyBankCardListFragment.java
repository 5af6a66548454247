/*
 * Lists the member's bound bank cards and routes taps. The list loads through
 * JsonData.SELECTBANKLIST with hand on create and again on every restart. The add link and the add
 * text both run checkCanBindCard. Item clicks go to MyBankCardListItemClickListener, which can
 * reach checkCardIsSign and BankcardSginDialog. checkCanBindCard and checkCardIsSign send their
 * requests through post, which shows nothing new itself and relies on the caller having opened the
 * progress dialog. The fragment closes on the EventBus strings "MyBankCardListFragment" or
 * "exitsdk".
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.custom.MyBankCardEntity;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的银行卡: the member's bound cards (MyBankCardListHandler: 1 list, 2 none). Tapping a card
 * checks its signing first: a signed card opens its details, an unsigned one offers signing.
 * Adding a card first checks that the member may bind one more.
 */
public class MyBankCardListFragment extends Activity implements View.OnClickListener {

    Activity activity;
    Handler hand;
    /**
     * Read by position in checkCardIsSign, so its order must match the rows shown.
     */
    ArrayList<MyBankCardEntity> cardDatas = new ArrayList<>();
    LinearLayout addLin;
    SwipeRefreshLayout mSwipyRefreshLayout;
    ListView cardList;
    /**
     * Reset to 1 on each restart before reloading; nothing else in this class reads it.
     */
    int indexPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_my_bankcard_list);
        activity = this;
        EventBus.getDefault().register(this);
        hand = new Handler(new MyBankCardListHandler(this));

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(this);
        ((TextView) findViewById(R.id.all_title_name)).setText("我的银行卡");

        addLin = (LinearLayout) findViewById(R.id.my_bankcard_add_linlay);
        addLin.setOnClickListener(this);
        mSwipyRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.my_bankcard_refresh_layout);
        mSwipyRefreshLayout.setOnRefreshListener(new MyBankCardListRefreshListener(this));
        cardList = (ListView) findViewById(R.id.my_bankcard_listv);
        cardList.setOnItemClickListener(new MyBankCardListItemClickListener(this));
        findViewById(R.id.my_bankcard_add_tv).setOnClickListener(this);

        // The first load shows a progress dialog; the reply handling lives in
        // MyBankCardListHandler.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        JsonData.SELECTBANKLIST(activity, hand);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title's back area finishes the screen; both add views run the same bind check.
        if (id == R.id.all_title_goback_linlay) {
            finish();
        } else if (id == R.id.my_bankcard_add_linlay || id == R.id.my_bankcard_add_tv) {
            checkCanBindCard();
        }
    }

    /**
     * Shared request path: wraps body with the service code, posts it as JSON with 30-second
     * timeouts and hands the reply to callback. An empty wrapped request only closes the progress
     * dialog, and the callback is never called.
     */
    private void post(JSONObject body, ServiceCodeEnum service, StringCallback callback) {
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, body, service, 1);
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(callback);
    }

    /** 加卡认证: whether one more card may be bound; success opens card binding. */
    private void checkCanBindCard() {
        // The progress dialog stays up until the callback or the empty-request branch of post
        // closes it.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.ADDBANKQUERY, new MyBankCardCheckBindCallback(this));
    }

    /** 查询银行卡是否签约 for the card at position. */
    final void checkCardIsSign(int position) {
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        JSONObject body = new JSONObject();
        try {
            // position must be a valid index into cardDatas, otherwise get throws. A null seqid
            // drops the "seqid" key from the body.
            body.put("seqid", cardDatas.get(position).getSeqid());
            body.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position goes to the callback so its result applies to the same card that was
        // tapped.
        post(body, ServiceCodeEnum.CHECKCARDISSGIN, new MyBankCardSignQueryCallback(this, position));
    }

    /**
     * The card at position is not signed: shows retshow with the choice to sign it now or to
     * look at the card.
     */
    final void BankcardSginDialog(String retshow, int position) {
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default one. Back closes it; an outside touch does not.
        Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.sx_bankcard_sign_dialog);
        ((TextView) window.findViewById(R.id.bankcard_sign_dialog_content)).setText(retshow);
        // Both choices receive the dialog and the position, so each can close the dialog and act
        // on the same card.
        window.findViewById(R.id.bankcard_sign_dialog_sign_tv)
                .setOnClickListener(new MyBankCardBindSignListener(this, position, dialog));
        window.findViewById(R.id.bankcard_sign_dialog_details_tv)
                .setOnClickListener(new MyBankCardDetailsListener(this, position, dialog));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A card may have been added, signed or removed meanwhile.
        indexPage = 1;
        // The reload on restart shows no progress dialog, unlike the first load in onCreate.
        JsonData.SELECTBANKLIST(activity, hand);
    }

    @Subscriber
    private void actionBus(String msg) {
        // Either message closes the screen, so other screens can close this one by name or end the
        // whole flow.
        if ("MyBankCardListFragment".equals(msg)) {
            Logs.i("my", "MyBankCardListFragment页面销毁");
            finish();
        }
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending list messages are dropped so the handler does not touch a destroyed activity.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
