/*
 * Fills the bank account binding screen of a signed-in seller and checks what is stored and how
 * the screen looks afterwards. A bank row is put into the store before the tests, so picking
 * another bank has an entry to choose. The first test binds an account at another bank and reopens
 * the screen to find it read-only; the second checks that two bad forms are refused before any pay
 * config is stored.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.ICBCActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {

    /**
     * Runs once for the class, so both tests can pick 中国农业银行 from the bank list.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_name", "中国农业银行");
        bank.addProperty("bank_key", "ABC");
        bank.addProperty("bank_id", "103");
        Backend.start().store().insert("setting.bank", bank);
    }

    /** Binds an account at another bank (picked from the bank list); reopening shows it read-only. */
    @Test
    public void bindAccountAtOtherBank() throws Exception {
        Sellers.signIn("13900005401");
        Activity icbc = Robolectric.buildActivity(ICBCActivity.class).setup().get();
        // The phone field becoming enabled is taken as the sign that the screen has finished
        // loading.
        Screens.waitFor(() -> icbc.findViewById(R.id.tv_phone_number).isEnabled(), 5000);
        fill(icbc, "13900005401");
        // Choosing 境内他行 must reveal the open-bank row, which the same-bank choice does not need.
        icbc.findViewById(R.id.ll_bank_type).performClick();
        Me.clickInDialog("境内他行");
        assertEquals(View.VISIBLE, icbc.findViewById(R.id.ll_parent_open_bank).getVisibility());

        icbc.findViewById(R.id.ll_open_bank).performClick();
        Me.pickBank(icbc, "中国农业银行");
        assertEquals("中国农业银行", text(icbc, R.id.tv_open_bank));

        // A successful commit closes the screen and shows 操作成功!.
        icbc.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(icbc::isFinishing, 5000);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());

        // A fresh instance reloads the saved binding: the same bank type, bank and account number
        // as typed in fill(), the number field disabled and the commit button hidden.
        Activity again = Robolectric.buildActivity(ICBCActivity.class).setup().get();
        Screens.waitFor(() -> "境内他行".equals(text(again, R.id.tv_bank_type)), 5000);
        assertEquals("中国农业银行", text(again, R.id.tv_open_bank));
        assertEquals("6228480000000001", text(again, R.id.tv_account_number));
        assertFalse(again.findViewById(R.id.tv_account_number).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }

    /** A malformed phone, then another bank without an open bank, are refused before anything is sent. */
    @Test
    public void formChecks() throws Exception {
        Sellers.signIn("13900005402");
        Activity icbc = Robolectric.buildActivity(ICBCActivity.class).setup().get();
        Screens.waitFor(() -> icbc.findViewById(R.id.tv_phone_number).isEnabled(), 5000);
        // A seven-digit phone is refused by its format check alone.
        fill(icbc, "1390000");
        icbc.findViewById(R.id.btn_commit).performClick();
        assertEquals("银行预留手机号格式错误", ShadowToast.getTextOfLatestToast());

        // A new instance, so nothing from the refused form carries over.
        Activity other = Robolectric.buildActivity(ICBCActivity.class).setup().get();
        Screens.waitFor(() -> other.findViewById(R.id.tv_phone_number).isEnabled(), 5000);
        fill(other, "13900005402");
        other.findViewById(R.id.ll_bank_type).performClick();
        Me.clickInDialog("境内他行");
        // Another bank chosen but no open bank picked; the refusal toast reads 请选择银行卡类型!, and no
        // pay_config row exists for that mobile.
        other.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择银行卡类型!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.start().store().find("finance.pay_config", "mobile", "13900005402"));
    }

    /**
     * Fills the four text fields with fixed values; the account number is the one the first test
     * later expects to see read back.
     */
    private static void fill(Activity icbc, String phone) {
        ((EditText) icbc.findViewById(R.id.tv_phone_number)).setText(phone);
        ((EditText) icbc.findViewById(R.id.tv_merchant_name)).setText("青山农场");
        ((EditText) icbc.findViewById(R.id.tv_account_name)).setText("李青山");
        ((EditText) icbc.findViewById(R.id.tv_account_number)).setText("6228480000000001");
    }

    /**
     * The id must name a TextView on the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
