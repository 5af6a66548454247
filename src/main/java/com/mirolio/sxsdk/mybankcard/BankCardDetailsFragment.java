/*
 * Shows one bound bank card from the intent extras (name, type, masked number, default badge,
 * logo) and removes it. The delete button opens a confirmation dialog whose OK listener gets
 * TYPE_DELETE. showDialogView then opens the secure password keyboard. DelDefaultHttp posts the
 * removal with bankId, bankNo and keyId, and hands the reply to BankCardDeleteCallback. The fields
 * dialog, pwdEditText, keyId and Tyeptag are package-visible state that the helper listeners, the
 * handler and the callback share with this activity.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 银行卡详情: one bound card (extras bankNo, bankId, bankName, isdefault, bankImg, bankType) and
 * its removal. Removing asks for confirmation, then for the payment password (dialog), fetches
 * the password key (message 1001) and sends the request; success returns to a fresh card list.
 */
public class BankCardDetailsFragment extends Activity {

    /** Operation of DelDefaultHttp: remove the card. */
    static final int TYPE_DELETE = 1;

    /**
     * Always this activity; it is passed to the dialogs and JsonData, and it is the OkHttp request
     * tag.
     */
    Activity activity;
    /**
     * Built in onCreate with BankCardDetailsHandler as its callback; onDestroy drops its pending
     * messages.
     */
    Handler hand;
    /** The payment password dialog while it is open. */
    Dialog dialog;
    /**
     * Replaced each time showDialogView opens a dialog, so it always points at the latest dialog's
     * field.
     */
    PassGuardEdit pwdEditText;
    /**
     * Sent as-is by DelDefaultHttp, so it must be set before that call. A null value leaves the
     * "keyId" key out of the body, because org.json's put with null removes the mapping.
     */
    String keyId;
    /** The operation the password dialog confirms. */
    int Tyeptag = TYPE_DELETE;
    /**
     * bankNo and bankId come from the launching intent and are sent as "accountno" and "seqid" in
     * the delete request.
     */
    private String bankNo;
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_bankcard_details);
        activity = this;
        EventBus.getDefault().register(this);
        // The handler is created on the main thread, so its callback runs on the main looper.
        hand = new Handler(new BankCardDetailsHandler(this));

        bankNo = getIntent().getStringExtra("bankNo");
        bankId = getIntent().getStringExtra("bankId");
        String bankName = getIntent().getStringExtra("bankName");
        String bankImg = getIntent().getStringExtra("bankImg");
        String bankType = getIntent().getStringExtra("bankType");
        String isdefault = getIntent().getStringExtra("isdefault");

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new BankCardDetailsBackListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("银行卡详情");

        ((TextView) findViewById(R.id.bankcard_details_name_tv)).setText(bankName);
        ((TextView) findViewById(R.id.bankcard_details_type_tv)).setText(SxUtils.cardTypeName(bankType));
        // Null becomes "" so masking cannot throw. For example, "6222020200112233" shows "****
        // **** **** 2233", "123" shows "**** **** **** 123", and null shows just the mask.
        String no = bankNo == null ? "" : bankNo;
        ((TextView) findViewById(R.id.bankcard_details_number_tv))
                .setText("**** **** **** " + (no.length() > 4 ? no.substring(no.length() - 4) : no));
        // Only the exact string "1" shows the badge; null or any other value hides it with GONE,
        // which takes no space.
        findViewById(R.id.bankcard_details_default_tv).setVisibility("1".equals(isdefault) ? View.VISIBLE : View.GONE);
        ImageView logo = (ImageView) findViewById(R.id.bankcard_details_logo_iv);
        // With no image URL the logo keeps whatever the layout gives it. Picasso loads
        // asynchronously and scales the image to 40×40 pixels.
        if (!TextUtils.isEmpty(bankImg)) {
            Picasso.get().load(bankImg).resize(40, 40).into(logo);
        }
        findViewById(R.id.bankcard_details_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    /** 确认删除; OK goes on to the password dialog. */
    private void confirmDelete() {
        // show() has to come before setContentView on the window: AlertDialog installs its own
        // layout when first shown, and doing it the other way round would replace the custom
        // layout.
        Dialog confirm = new AlertDialog.Builder(activity).create();
        confirm.setCancelable(true);
        // The back key still closes the dialog, but a touch outside it does not.
        confirm.setCanceledOnTouchOutside(false);
        confirm.show();
        Window window = confirm.getWindow();
        window.setContentView(R.layout.clear_cache_dialog);
        ((TextView) window.findViewById(R.id.dialog_cache_title_tv)).setText("确定要删除该银行卡吗？");
        window.findViewById(R.id.cache_dialog_ok_tv)
                .setOnClickListener(new BankCardDetailsShowDialogListener(this, confirm, activity, TYPE_DELETE));
        window.findViewById(R.id.cache_dialog_cancel_tv)
                .setOnClickListener(new BankCardDetailsCancelListener(this, confirm));
    }

    /** The payment password dialog for the operation dialogType. */
    final void showDialogView(Activity activity, int dialogType) {
        // Each call overwrites the operation and the dialog field, so onDestroy can only dismiss
        // the most recently opened password dialog.
        Tyeptag = dialogType;
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.sx_bankcard_password_dialog);
        // The secure keyboard draws over the dialog, so the window must not block focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.findViewById(R.id.bankcard_pwd_dialog_close_iv)
                .setOnClickListener(new BankCardDetailsDismissListener(this));
        window.findViewById(R.id.bankcard_pwd_dialog_forget_tv)
                .setOnClickListener(new BankCardDetailsPayPassHintListener(this, activity));
        RelativeLayout confirmLay = (RelativeLayout) window.findViewById(R.id.bankcard_pwd_dialog_ok_rellay);
        // Confirm starts disabled and gray; the text watcher receives confirmLay so it can change
        // that as the password is typed.
        confirmLay.setEnabled(false);
        confirmLay.setBackgroundResource(R.drawable.gray_bottom_round_shap);
        confirmLay.setOnClickListener(new BankCardDetailsConfirmListener(this, activity));
        pwdEditText = (PassGuardEdit) window.findViewById(R.id.bankcard_pwd_dialog_edt);
        pwdEditText.addTextChangedListener(new BankCardDetailsTextWatcher(this, confirmLay));
        LinearLayout keyboardLay = (LinearLayout) window.findViewById(R.id.bankcard_pwd_dialog_keyboard_linlay);
        // The keyboard has to be bound to the field and its layout before StartPassGuardKeyBoard
        // shows it.
        JsonData.initBankNumberPassGuard(activity, SXAppClient.USERID, pwdEditText, keyboardLay);
        pwdEditText.StartPassGuardKeyBoard();
    }

    /**
     * 删除银行卡 (type "1"); pwd is the payment password ciphertext made with keyId. Success comes
     * back as message 1.
     */
    final void DelDefaultHttp(String type, String pwd) {
        // With String values and literal names put never throws, so the catch is not reached in
        // practice. A null bankId, bankNo or keyId simply drops that key from the body.
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            body.put("seqid", bankId);
            body.put("accountno", bankNo);
            body.put("type", type);
            body.put("password", pwd);
            body.put("keyId", keyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is wrapped with the BANKCARDDELETE service code. An empty result closes the
        // progress dialog and sends nothing, so the callback never runs.
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, body, ServiceCodeEnum.BANKCARDDELETE, 1);
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        // POSTs JSON with 30-second connect, read and write timeouts; tagging with the activity
        // lets OkHttpUtils cancel it by tag.
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new BankCardDeleteCallback(this));
    }

    /**
     * EventBus calls this for String events; only "exitsdk" closes the screen.
     */
    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing an open dialog before the activity dies avoids leaking its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Dropping pending handler messages keeps them from touching this activity after it is
        // destroyed.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
