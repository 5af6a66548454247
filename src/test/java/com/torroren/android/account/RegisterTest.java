/*
 * Exercises registration on RegisterActivity and the three choices on RegisterSuccessActivity,
 * with a backend started once for the class. The successful run asks for an SMS code and reads it
 * back from the server's store through Ui.smsCode. It then registers and checks that a user record
 * exists and that the stored login result takes the new mobile. The form test sends rows of
 * invalid input through the form's checks, then submits a code that cannot match the one sent and
 * checks that no account was created. The success-screen test clicks each choice and inspects the
 * intent it starts.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.RegisterActivity;
import com.torroren.android.main.mvp.ui.activity.RegisterSuccessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RegisterActivity: an SMS code, then the new account; RegisterSuccessActivity offers the identities. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /**
     * Overwrites all four fields every time, so each row of the form test starts from a fully
     * replaced form and not from the previous row's leftovers.
     */
    private static void fill(Activity a, String mobile, String password, String again, String code) {
        Ui.type(a, R.id.et_account, mobile);
        Ui.type(a, R.id.et_password, password);
        Ui.type(a, R.id.et_ensure_password, again);
        Ui.type(a, R.id.et_verification_code, code);
    }

    @Test
    public void newUserRegistersWithTheSmsCode() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Ui.type(a, R.id.et_account, "13800003001");
        // The mobile must be in its field before the code is requested; the server records the
        // code it sends, and Ui.smsCode returns the last one stored for this mobile.
        Ui.click(a, R.id.tv_time_count);
        Sellers.toast("验证码发送成功，请注意查收！");

        fill(a, "13800003001", "secret3", "secret3", Ui.smsCode("13800003001"));
        Ui.click(a, R.id.btn_register);

        Sellers.toast("注册成功！");
        assertEquals("RegisterSuccessActivity", Ui.nextName());
        assertNotNull(Ui.user("13800003001"));
        // and the new account is logged in, for the identity chosen next
        Screens.waitFor(() -> "13800003001".equals(CommDateGlobal.getLoginResultInfo(a).mobile), 10000);
    }

    @Test
    public void formIsCheckedAndTheServerRefusesAWrongCode() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Rows are mobile, password, repeated password, code and expected toast; each row changes
        // exactly one field of an otherwise valid form (13800003002, secret3, secret3, 1).
        String[][] cases = {
                {"", "secret3", "secret3", "1", "手机不能为空!"},
                {"1380000", "secret3", "secret3", "1", "手机格式不正确!"},
                {"13800003002", "abc", "abc", "1", "密码6-20位字符"},
                {"13800003002", "secret3", "secret4", "1", "两次输入密码不相同!"},
                {"13800003002", "secret3", "secret3", "", "验证码不能为空!"}};
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2], c[3]);
            Ui.click(a, R.id.btn_register);
            Sellers.toast(c[4]);
        }

        Ui.type(a, R.id.et_account, "13800003002");
        Ui.click(a, R.id.tv_time_count);
        Sellers.toast("验证码发送成功，请注意查收！");
        // Picks a code that surely differs from the one sent: if the real code is 000000 it
        // submits 111111, otherwise 000000.
        fill(a, "13800003002", "secret3", "secret3", "000000".equals(Ui.smsCode("13800003002")) ? "111111" : "000000");
        Ui.click(a, R.id.btn_register);
        Sellers.toast("验证码错误");
        assertNull(Ui.user("13800003002"));
    }

    @Test
    public void successScreenLeadsToTheChosenIdentity() throws Exception {
        Activity done = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        Ui.click(done, R.id.tv_be_supplier);
        Intent supplier = Wallet.next();
        // Everything up to the last dot is stripped, so only the simple class name is compared.
        assertEquals("SelectSupplierTypeActivity", supplier.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("supplier", supplier.getStringExtra("type"));
        Ui.click(done, R.id.tv_be_purchaser);
        // For the purchaser choice only the type extra is checked.
        assertEquals("purchaser", Wallet.next().getStringExtra("type"));
        Ui.click(done, R.id.tv_toMain_visitor);
        assertEquals("VisitorMainActivity", Ui.nextName());
    }
}
