/*
 * Runs the payment SDK's bank-card screens against the backend. The tests add a card from My cards
 * through the real-name bind form, sign an unsigned card for quick payment, and remove a signed
 * card after one wrong and one right pay password. Each test builds its member through myCards:
 * enter with an openid, create the member, bind the openid, optionally add a card, then enter
 * again to reach the account menu and open My cards. SMS codes come from
 * PaymentGateway.lastSmsCodeForTest and are read only after the get-code button has turned
 * disabled.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.BindCardSignActivity;
import com.mirolio.sxsdk.activity.SxSdkMenuActivity;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.mybankcard.AddBankCardSucceedFragment;
import com.mirolio.sxsdk.mybankcard.BankCardDetailsFragment;
import com.mirolio.sxsdk.mybankcard.MyBankCardListFragment;
import com.mirolio.sxsdk.realauth.RealNameBindCardFragment;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.PaymentGateway;

/** The member's bank cards: adding one, signing it for quick payment, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void addsCardFromMyCards() throws Exception {
        // With no card, the list shows its add prompt, and tapping its text leads to the bind
        // form.
        Activity list = myCards("13800086001", "OPEN-BC-1");
        assertEquals(View.VISIBLE, list.findViewById(R.id.my_bankcard_add_linlay).getVisibility());
        list.findViewById(R.id.my_bankcard_add_tv).performClick();
        Intent bind = Wallet.next();
        assertEquals(RealNameBindCardFragment.class.getName(), bind.getComponent().getClassName());

        Activity form = Screens.start(bind);
        // The bank field must read 银联借记卡 for the entered number before the code is requested.
        String card = Wallet.card("622202100000601");
        ((EditText) form.findViewById(R.id.auth_bank_cardcode_et)).setText(card);
        TextView bank = form.findViewById(R.id.realthenticationone_et_banktype);
        Screens.waitFor(() -> "银联借记卡".equals(bank.getText().toString()), 10000);
        form.findViewById(R.id.realnamebindcard_getcode).performClick();
        // The get-code button is disabled after the request, and only then is the last SMS code
        // read.
        Screens.waitFor(() -> !form.findViewById(R.id.realnamebindcard_getcode).isEnabled(), 10000);
        ((CheckBox) form.findViewById(R.id.realnamebindcard_checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.realnamebindcard_et_noteCode)).setText(PaymentGateway.lastSmsCodeForTest());
        form.findViewById(R.id.realnamebindcard_button).performClick();

        Activity done = Screens.start(Wallet.next());
        assertEquals(AddBankCardSucceedFragment.class, done.getClass());
        // The success text names the card by the part of the number from index 12 on.
        assertEquals("尾号" + card.substring(12) + "的银行卡已添加成功",
                ((TextView) done.findViewById(R.id.add_bankcard_succeed_card_tv)).getText().toString());
    }

    @Test
    public void signsUnsignedCard() throws Exception {
        // A bare host activity is used only for the direct CHECKCARDISSGIN call at the end.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is added unsigned, so tapping its row brings up the sign dialog instead of the
        // details screen.
        Activity list = myCards("13800086002", "OPEN-BC-2", Wallet.card("622202100000602"), false);
        ListView rows = list.findViewById(R.id.my_bankcard_listv);
        rows.performItemClick(null, 0, 0);
        // Waits until the latest dialog is showing and contains the sign button before clicking
        // it.
        Screens.waitFor(() -> dialogShows(R.id.bankcard_sign_dialog_sign_tv), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.bankcard_sign_dialog_sign_tv).performClick();
        Intent signIntent = Wallet.next();
        assertEquals(BindCardSignActivity.class.getName(), signIntent.getComponent().getClassName());

        Activity sign = Screens.start(signIntent);
        sign.findViewById(R.id.sign_realnamebindcard_getcode).performClick();
        Screens.waitFor(() -> !sign.findViewById(R.id.sign_realnamebindcard_getcode).isEnabled(), 10000);
        ((CheckBox) sign.findViewById(R.id.sign_bindcard_checkbox)).setChecked(true);
        ((EditText) sign.findViewById(R.id.sign_realnamebindcard_et_noteCode)).setText(PaymentGateway.lastSmsCodeForTest());
        sign.findViewById(R.id.sign_bindcard_button).performClick();

        Activity result = Screens.start(Wallet.next());
        assertEquals("签约结果", ((TextView) result.findViewById(R.id.all_title_name)).getText().toString());
        // After the result screen opens, the card's sign state is looked up with the seqId extra
        // the sign screen received, and it must be 0000.
        assertEquals("0000", Wallet.call(host, ServiceCodeEnum.CHECKCARDISSGIN,
                new JSONObject().put("seqid", sign.getIntent().getStringExtra("seqId"))).getString("resultsign"));
    }

    @Test
    public void removesCardWithPayPassword() throws Exception {
        Activity list = myCards("13800086003", "OPEN-BC-3", Wallet.card("622202100000603"), true);
        ListView rows = list.findViewById(R.id.my_bankcard_listv);
        // The list row and then the details screen both label the card 借记卡.
        assertEquals("借记卡", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.my_bankcard_item_type)).getText().toString());
        rows.performItemClick(null, 0, 0);
        Intent detailIntent = Wallet.next();
        assertEquals(BankCardDetailsFragment.class.getName(), detailIntent.getComponent().getClassName());
        Activity details = Screens.start(detailIntent);
        assertEquals("借记卡", ((TextView) details.findViewById(R.id.bankcard_details_type_tv)).getText().toString());

        // 135799 is not the pay password 135790 set in myCards, so this delete ends in the 支付密码错误
        // dialog. The second attempt uses 135790 and returns to a fresh list that shows the add
        // prompt.
        deleteWith(details, "135799");
        assertEquals("支付密码错误", Wallet.waitDialog());
        deleteWith(details, "135790");
        Activity fresh = Screens.start(Wallet.next());
        assertEquals(MyBankCardListFragment.class, fresh.getClass());
        Screens.waitFor(() -> fresh.findViewById(R.id.my_bankcard_add_linlay).getVisibility() == View.VISIBLE, 10000);
    }

    private static void deleteWith(Activity details, String password) throws Exception {
        // The reset ensures getLatestDialog returns the dialogs from this attempt: first the
        // confirm dialog, then the password dialog that its OK button opens.
        ShadowDialog.reset();
        details.findViewById(R.id.bankcard_details_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cache_dialog_ok_tv).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.bankcard_pwd_dialog_edt)).setText(password);
        pwd.findViewById(R.id.bankcard_pwd_dialog_ok_rellay).performClick();
    }

    private static boolean dialogShows(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false while no dialog exists yet, so the poll can start before anything has
        // appeared.
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    private static Activity myCards(String phone, String openid) throws Exception {
        return myCards(phone, openid, null, false);
    }

    /** A bound member (with the card if given) opens My cards from the account menu the check-in leads to. */
    private static Activity myCards(String phone, String openid, String card, boolean signed) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This first entry comes before the member exists; its intent and callback are ignored.
        Wallet.enter(host, openid, "", r -> { });
        // Sets the pay password 135790, which removesCardWithPayPassword depends on.
        Wallet.member(host, phone, "135790", "abc12345");
        Wallet.bind(host, openid);
        if (card != null) {
            Wallet.addCard(host, card, signed);
        }
        // Entering again after binding must yield the account menu instead of the SDK main screen.
        Intent menuIntent = Wallet.enter(host, openid, "", r -> { });
        assertEquals(SxSdkMenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        Screens.start(menuIntent).findViewById(R.id.menu_bankcard_rel).performClick();
        Activity list = Screens.start(Wallet.next());
        assertTrue(list instanceof MyBankCardListFragment);
        // the list has loaded when it shows the card or, with none, the add-card prompt (its spinner is
        // no sign: the menu's balance answer closes whichever SDK spinner is up)
        ListView rows = list.findViewById(R.id.my_bankcard_listv);
        // With a card, the wait needs at least one row in the adapter; without one, it needs the
        // add prompt to be visible.
        Screens.waitFor(() -> card != null ? rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                : list.findViewById(R.id.my_bankcard_add_linlay).getVisibility() == View.VISIBLE, 10000);
        return list;
    }
}
