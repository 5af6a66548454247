/*
 * Robolectric tests of activating accounts that the backend marks as imported. server() signs up
 * three mobiles and sets their custom.user rows to from_excel 1 and confirm_status 0. Each test
 * uses its own mobile, so an activation in one test cannot change another's starting state. Each
 * test logs in through the app and follows the intent to InitializeActivity. It then keeps or
 * changes the mobile and checks both the next screen and confirm_status in the backend store.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.app.CommDateGlobal;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** InitializeActivity: an account the platform imported (from_excel 1, confirm_status 0) is activated on its first login. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private static final String MOBILE = "13800008001";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        imported(MOBILE);
        imported("13800008002");
        imported("13800008003");
    }

    /**
     * Signs up with the password "imported", which initialize later logs in with, then overwrites
     * the two flags on the user's row.
     */
    private static void imported(String mobile) throws Exception {
        Accounts.signUp(mobile, "imported");
        JsonObject imported = new JsonObject();
        imported.addProperty("from_excel", "1");
        imported.addProperty("confirm_status", "0");
        Backend.start().store().update("custom.user", Ui.user(mobile).get("id"), imported);
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /** The imported account logs in and is sent to InitializeActivity. */
    private static Activity initialize(String mobile) throws Exception {
        Intent next = Ui.loginThroughApp(mobile, "imported");
        // The regex strips everything up to the last dot, so
        // ".main.mvp.ui.activity.InitializeActivity" compares as "InitializeActivity".
        assertEquals("InitializeActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return Screens.start(next);
    }

    @Test
    public void importedAccountIsActivatedKeepingItsMobile() throws Exception {
        Activity init = initialize(MOBILE);
        assertEquals(MOBILE, ((TextView) init.findViewById(R.id.tv_account)).getText().toString());
        Ui.click(init, R.id.btn_not_modify);

        Intent done = Wallet.next();
        assertEquals("RegisterSuccessActivity", done.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Activity success = Screens.start(done);
        assertEquals("激活成功，请选择身份", ((TextView) success.findViewById(R.id.tv_middle)).getText().toString());
        assertFalse(success.findViewById(R.id.tv_be_purchaser).isEnabled());
        // The store row is polled for up to 10 seconds, because confirm_status changes only when
        // the activation request completes.
        Screens.waitFor(() -> "1".equals(Ui.user(MOBILE).get("confirm_status").getAsString()), 10000);
    }

    @Test
    public void failedActivationDoesNotReportSuccess() throws Exception {
        Activity init = initialize("13800008003");
        // Replacing the saved token makes the server reject the activation request. The app must
        // then fall back to LoginOldActivity, and the row must keep confirm_status "0".
        CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).token = "expired-on-the-server";
        Ui.click(init, R.id.btn_not_modify);

        assertEquals("LoginOldActivity", Ui.nextName());
        assertEquals("0", Ui.user("13800008003").get("confirm_status").getAsString());
    }

    @Test
    public void importedAccountMayTakeANewMobile() throws Exception {
        Activity init = initialize("13800008002");
        Ui.click(init, R.id.btn_modify);
        Intent next = Wallet.next();
        // Choosing to change the mobile opens the confirm screen with the type extra "1".
        assertEquals("1", next.getStringExtra("type"));

        Activity confirm = Screens.start(next);
        Ui.type(confirm, R.id.et_account, "13800008102");
        Ui.click(confirm, R.id.tv_time_count);
        Sellers.toast("验证码发送成功，请注意查收！");
        Ui.type(confirm, R.id.et_password, "renewed");
        Ui.type(confirm, R.id.et_ensure_password, "renewed");
        // The code is read only after the sent toast appears, so it is the one that the send
        // request produced.
        Ui.type(confirm, R.id.et_verification_code, Ui.smsCode("13800008102"));
        Ui.click(confirm, R.id.btn_register);

        Sellers.toast("修改成功！");
        assertEquals("RegisterSuccessActivity", Ui.nextName());
        // The row is looked up by the new mobile, which shows that the mobile was replaced and the
        // account activated in the same step.
        assertEquals("1", Ui.user("13800008102").get("confirm_status").getAsString());
    }
}
