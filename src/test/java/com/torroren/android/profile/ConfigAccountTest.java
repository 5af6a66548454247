/*
 * Fills the settlement account form of a signed-in seller and checks what the store holds
 * afterwards. A branch row is put into the bank table once for the class, and each test picks it
 * through the branch row. A company account is stored with the branch's key and name and no ID
 * number; a personal account with a bad ID number and a form with no account type chosen are both
 * refused, leaving the form open and nothing stored for their card numbers.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.ConfigAccountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigAccountTest {

    /**
     * Runs once for the class; the bank_key CCB-JB is what the saved company account must carry.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_name", "中国建设银行江北支行");
        bank.addProperty("bank_key", "CCB-JB");
        bank.addProperty("bank_id", "105");
        Backend.start().store().insert("setting.bank", bank);
    }

    /** A company account: the branch comes from the bank list, and no personal ID is asked for. */
    @Test
    public void configureCompanyAccount() throws Exception {
        // Each test signs in a different seller, so the rows stored by one test do not affect
        // another's lookups.
        Sellers.signIn("13900005501");
        Activity form = Robolectric.buildActivity(ConfigAccountActivity.class).setup().get();
        // The account type and company type come from picker dialogs; the rest are typed.
        choose(form, R.id.ll_bank_type, "企业账户");
        type(form, R.id.et_head_office, "中国建设银行");
        pickBranch(form);
        type(form, R.id.et_bank_no, "6217000000000002");
        type(form, R.id.et_bank_phone, "13900005501");
        type(form, R.id.et_company_name, "青山农业有限公司");
        choose(form, R.id.ll_company_type, "企业用户");
        type(form, R.id.et_legal_name, "李青山");
        type(form, R.id.et_license_code, "91500000MA5U000000");
        // A successful apply closes the form and shows 申请成功!.
        form.findViewById(R.id.btn_register).performClick();
        Screens.waitFor(form::isFinishing, 5000);
        assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());

        // The saved row is found by card number: a company account maps to ENTERPRISE and
        // DIFFERENT_BANK_BUSINESS_ACCOUNT, takes its key and branch name from the picked branch,
        // and stores no cert_no.
        JsonObject saved = Backend.start().store().find("custom.account", "bank_card_no", "6217000000000002");
        assertEquals("ENTERPRISE", saved.get("enterprise_type").getAsString());
        assertEquals("DIFFERENT_BANK_BUSINESS_ACCOUNT", saved.get("bank_account_type").getAsString());
        assertEquals("CCB-JB", saved.get("bank_key").getAsString());
        assertEquals("中国建设银行江北支行", saved.get("sub_bank_name").getAsString());
        assertNull(saved.get("cert_no"));
    }

    /** A personal account with a wrong ID number is refused before anything is sent. */
    @Test
    public void personalAccountNeedsValidIdNumber() throws Exception {
        Sellers.signIn("13900005502");
        Activity form = Robolectric.buildActivity(ConfigAccountActivity.class).setup().get();
        choose(form, R.id.ll_bank_type, "个人账户");
        type(form, R.id.et_head_office, "中国建设银行");
        pickBranch(form);
        type(form, R.id.et_bank_no, "6217000000000003");
        type(form, R.id.et_card_name, "李青山");
        type(form, R.id.et_ccert_no, "110105194912310021");
        form.findViewById(R.id.btn_register).performClick();
        // The ID number check refuses before sending: the form stays open and no account has this
        // card number.
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(Backend.start().store().find("custom.account", "bank_card_no", "6217000000000003"));
    }

    /** Without an account type chosen nothing is sent, even with every row filled. */
    @Test
    public void accountTypeMustBeChosen() throws Exception {
        Sellers.signIn("13900005503");
        Activity form = Robolectric.buildActivity(ConfigAccountActivity.class).setup().get();
        // Every field, personal and company, is filled, yet with no account type chosen the form
        // is still refused.
        type(form, R.id.et_head_office, "中国建设银行");
        pickBranch(form);
        type(form, R.id.et_bank_no, "6217000000000004");
        type(form, R.id.et_card_name, "李青山");
        type(form, R.id.et_ccert_no, "11010519491231002X");
        type(form, R.id.et_bank_phone, "13900005503");
        type(form, R.id.et_company_name, "青山农业有限公司");
        choose(form, R.id.ll_company_type, "企业用户");
        type(form, R.id.et_legal_name, "李青山");
        type(form, R.id.et_license_code, "91500000MA5U000000");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals("请选择账户类型!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(Backend.start().store().find("custom.account", "bank_card_no", "6217000000000004"));
    }

    private static void pickBranch(Activity form) throws Exception {
        // Opens the branch picker and chooses the row inserted in server().
        form.findViewById(R.id.ll_branch_bank).performClick();
        Me.pickBank(form, "中国建设银行江北支行");
    }

    private static void choose(Activity form, int picker, String item) {
        // Opens the picker behind the row, then taps the named item in the dialog.
        form.findViewById(picker).performClick();
        Me.clickInDialog(item);
    }

    /**
     * The id must name an EditText on the form.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
