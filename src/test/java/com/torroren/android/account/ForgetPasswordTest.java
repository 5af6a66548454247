/*
 * Resets a password through ForgetPasswordActivity for an account registered once per class. The
 * helper fills the form in a fixed order: account, code request, new password twice, code, submit.
 * Each test checks the outcome from the toast and the next screen. It also tries a login over HTTP
 * with the new password.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.ForgetPasswordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ForgetPasswordActivity: a new password with the SMS code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String MOBILE = "13800004001";

    /**
     * Both tests share this one account, so a successful reset in one test changes the password
     * that the other test starts from.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        Accounts.signUp(MOBILE, "forgotten");
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /**
     * A null code means the code actually sent to MOBILE is typed. Any other value is typed as
     * given.
     */
    private static Activity reset(String password, String code) throws Exception {
        Activity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Ui.type(a, R.id.et_account, MOBILE);
        Ui.click(a, R.id.tv_time_count);
        // The test waits for the sent toast before typing anything else, so that Ui.smsCode reads
        // the code from this request.
        Sellers.toast("验证码发送成功，请注意查收！");
        Ui.type(a, R.id.et_new_password, password);
        Ui.type(a, R.id.et_ensure_new_password, password);
        Ui.type(a, R.id.et_verification_code, code == null ? Ui.smsCode(MOBILE) : code);
        Ui.click(a, R.id.btn_register);
        return a;
    }

    /**
     * Returns the login reply's code field as text. In these tests "200" means the password was
     * accepted and "401" means it was refused.
     */
    private static String loginCode(String password) throws Exception {
        return Accounts.post("v3/custom.user/login", "{\"username\":\"" + MOBILE + "\",\"password\":\"" + password + "\"}", null)
                .get("code").getAsString();
    }

    @Test
    public void newPasswordIsSetWithTheSmsCode() throws Exception {
        reset("remembered", null);

        Sellers.toast("密码修改成功！");
        assertEquals("LoginOldActivity", Ui.nextName());
        assertEquals("200", loginCode("remembered"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // The chosen code always differs from the one sent. If the sent code is 999999, 888888 is
        // typed; otherwise 999999 is typed.
        reset("guessed1", "999999".equals(Ui.smsCode(MOBILE)) ? "888888" : "999999");

        Sellers.toast("验证码错误");
        // The refused login shows the password was not changed to guessed1.
        assertEquals("401", loginCode("guessed1"));
    }
}
