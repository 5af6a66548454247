/*
 * Tests where the splash screen sends the app on start, depending on what an earlier run left in
 * preferences. splashAfter marks the guide as seen and, if a username is given, stores it with its
 * password as the saved login before it launches WelcomeActivity. A correct saved login leads to
 * the main screen with the account logged in. No saved login leads to the visitor screen, and a
 * password the server refuses leads to the login screen. The guide test checks its skip button and
 * the button on its page at index 3 separately.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.GuidePageActivity;
import com.torroren.android.main.mvp.ui.activity.WelcomeActivity;
import com.torroren.networklib.utils.SharedPreHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WelcomeActivity, the splash: where the app goes on start, from what an earlier run saved. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String MOBILE = "13800002001";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        Accounts.signUp(MOBILE, "secret2");
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /** A later start: the guide was seen, and the login of the last run was kept (as LoginPresenter keeps it). */
    private static Activity splashAfter(String username, String password) {
        // Marking the guide as seen leaves the saved login as the only thing that varies between
        // tests.
        SharedPreHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "SGY_IS_LOGIN_FRIST", true);
        // With a null username nothing is saved, which is the visitor case.
        if (username != null) {
            LoginData.LoginInfo saved = new LoginData.LoginInfo();
            saved.username = username;
            saved.password = password;
            CommDateGlobal.setLoginInfo(RuntimeEnvironment.getApplication(), saved);
        }
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void savedLoginLogsInAutomatically() throws Exception {
        Activity splash = splashAfter(MOBILE, "secret2");

        assertEquals("MainActivity", Ui.nextName());
        assertTrue(splash.isFinishing());
        assertEquals(MOBILE, CommDateGlobal.getLoginResultInfo(splash).mobile);
    }

    @Test
    public void splashRoutesByWhatWasSaved() throws Exception {
        Activity visitor = splashAfter(null, null);
        assertEquals("VisitorMainActivity", Ui.nextName());
        assertTrue(visitor.isFinishing());

        // Same account but a password it never had (secret2 is its password), so the automatic
        // login is refused.
        Activity refused = splashAfter(MOBILE, "changed-since");
        assertEquals("LoginOldActivity", Ui.nextName());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void guideLeadsToLoginOrToTheVisitorScreen() throws Exception {
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        Ui.click(guide, R.id.iv_jump);
        assertEquals("LoginOldActivity", Ui.nextName());
        // Skipping the guide also records it as seen, the same flag that splashAfter sets.
        assertTrue(SharedPreHelper.getBooleanSF(guide, "SGY_IS_LOGIN_FRIST"));

        Activity last = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) last.findViewById(R.id.vp_guide)).setCurrentItem(3);
        Ui.click(last, R.id.btn_gp_ty);
        assertEquals("VisitorMainActivity", Ui.nextName());
    }
}
