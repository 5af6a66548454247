/*
 * Checks the two ways a logged-in session ends: an explicit logout from the settings screen, and a
 * request refused because the server no longer knows the token. Before each test the session is
 * cleared and the account is logged in through the login screen. The remember-password flag is
 * also set to true, so each test can show that it was reset. Logout should open the visitor screen
 * and clear the token, the saved login and the global permissions. The expired case uses a
 * password change as the request that fails and expects a return to the login screen.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.SettingActivity;
import com.torroren.android.main.mvp.ui.activity.SettingPasswordActivity;
import com.torroren.networklib.utils.SharedPreHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The end of a session: logout in SettingActivity, and a login the server no longer knows (-99997). */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {
    private static final String MOBILE = "13800006001";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        Accounts.signUp(MOBILE, "secret6");
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
        // Logging in through the screens leaves a real token in CommDateGlobal, which the expiry
        // test then overwrites.
        Ui.loginThroughApp(MOBILE, "secret6");
        // Set to true first, so the assertFalse checks below prove that ending the session cleared
        // it.
        SharedPreHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "SGY_REMIND_PWD", true);
    }

    @Test
    public void logoutForgetsTheLoginAndShowsTheVisitorScreen() throws Exception {
        HashMap<String, String> permissions = new HashMap<>();   // as getAuthority stored them for this user
        permissions.put("goods/list", "goods/list");
        CommDateGlobal.setGlobalPermission(RuntimeEnvironment.getApplication(), permissions);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("type", 1)).setup().get();
        Ui.click(settings, R.id.ll_logout);

        assertEquals("VisitorMainActivity", Ui.nextName());
        assertTrue(settings.isFinishing());
        assertNull(CommDateGlobal.getLoginResultInfo(settings).token);
        assertNull(CommDateGlobal.getLoginInfo(settings));
        assertFalse(SharedPreHelper.getBooleanSF(settings, "SGY_REMIND_PWD"));
        assertFalse(CommDateGlobal.isGlobalPermission(settings));   // the next user's main screen asks for its own
    }

    @Test
    public void expiredLoginSendsTheUserBackToLogin() throws Exception {
        // Only the token is replaced; secret6 is the right old password and secret7 passes the
        // form's checks, so the request reaches the server carrying a token it does not know.
        CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).token = "expired-on-the-server";
        Activity change = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        Ui.type(change, R.id.et_old_password, "secret6");
        Ui.type(change, R.id.et_new_password, "secret7");
        Ui.type(change, R.id.et_ensure_new_password, "secret7");
        Ui.click(change, R.id.btn_commit_password);

        assertEquals("LoginOldActivity", Ui.nextName());
        assertTrue(change.isFinishing());
        assertNull(CommDateGlobal.getLoginInfo(change));
        assertFalse(SharedPreHelper.getBooleanSF(change, "SGY_REMIND_PWD"));
    }
}
