/*
 * Drives the password change through the app's screens, against a backend started once for the
 * class. The first test logs in on the login screen and opens the settings screen. It follows the
 * change-password row to SettingPasswordActivity, submits a new password, and then confirms with a
 * direct login request that the server accepts it. The second test feeds one form several invalid
 * inputs and expects a separate toast for each, then checks that the original password still logs
 * in. Each test starts from a session cleared by Ui.freshSession, and the two tests use different
 * accounts.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.SettingActivity;
import com.torroren.android.main.mvp.ui.activity.SettingPasswordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SettingActivity's "change password" row and SettingPasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    /**
     * Signed up with first-pw for the whole class; after the first test runs, only second-pw logs
     * this account in.
     */
    private static final String MOBILE = "13800005001";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        Accounts.signUp(MOBILE, "first-pw");
        Accounts.signUp("13800005002", "kept-pw");
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /**
     * Fills the three password fields and presses commit; Ui.click waits at least a second after
     * the previous click, so submits repeated in a loop are not dropped.
     */
    private static void submit(Activity a, String old, String password, String again) throws Exception {
        Ui.type(a, R.id.et_old_password, old);
        Ui.type(a, R.id.et_new_password, password);
        Ui.type(a, R.id.et_ensure_new_password, again);
        Ui.click(a, R.id.btn_commit_password);
    }

    /**
     * Logs in with a raw request that does not go through the app and returns the server's code as
     * a string; "200" is what these tests treat as an accepted login.
     */
    private static String loginCode(String mobile, String password) throws Exception {
        return Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}", null)
                .get("code").getAsString();
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        Ui.loginThroughApp(MOBILE, "first-pw");
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        Ui.click(settings, R.id.ll_update_password);
        Intent next = Wallet.next();
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity change = Screens.start(next);
        submit(change, "first-pw", "second-pw", "second-pw");

        Sellers.toast("密码修改成功！");
        assertTrue(change.isFinishing());
        assertEquals("200", loginCode(MOBILE, "second-pw"));
    }

    @Test
    public void changeIsCheckedAndAWrongOldPasswordRefused() throws Exception {
        Ui.loginThroughApp("13800005002", "kept-pw");
        Activity change = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        // Each row is old password, new password, repeated new password and expected toast; the
        // last row passes the length, match and sameness checks, so its toast depends only on the
        // wrong old password.
        String[][] cases = {
                {"", "next-pw1", "next-pw1", "请输入原密码"},
                {"kept-pw", "short", "short", "新密码不能少于6位"},
                {"kept-pw", "next-pw1", "next-pw2", "两次输入的新密码不一致"},
                {"kept-pw", "kept-pw", "kept-pw", "新密码不能与原密码相同"},
                {"not-mine", "next-pw1", "next-pw1", "原密码错误"}};
        for (String[] c : cases) {
            submit(change, c[0], c[1], c[2]);
            Sellers.toast(c[3]);
        }
        // None of the five submissions may have changed the password, so kept-pw must still log
        // in.
        assertEquals("200", loginCode("13800005002", "kept-pw"));
    }
}
