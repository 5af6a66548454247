/*
 * Robolectric tests of the payment SDK's login flow, run against the backend that Backend.start()
 * brings up once for the class. The first test seeds an order, enters the SDK for it through
 * Wallet.enter, registers a member and then logs in through the real screens. It follows each
 * Intent the screens ask for through Wallet.next() until it reaches the pay details. The second
 * test checks the dialogs the login screen shows for an empty account, a weak password and a wrong
 * password. Both tests read and write static SDK state held in SXAppClient.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.BindingAtActivity;
import com.mirolio.sxsdk.activity.LoginActivity;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SDK login of a wallet member, then the merchant account binding that leads to the order's pay screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void logsInAndBindsAccount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Wallet.order("T8-LG-1", "12");
        Activity main = Screens.start(Wallet.enter(host, "OPEN-LG-1", "T8-LG-1", r -> { }));
        String memberNo = Wallet.member(host, "13800083001", "135790", "abc12345");
        // TOKENSTR is emptied before the login click, so the login below is what has to leave
        // MEMBERNO equal to memberNo.
        SXAppClient.TOKENSTR = "";
        main.findViewById(R.id.sdk_main_login_btn).performClick();
        // Wallet.next() hands back the Intent the click asked for, and Screens.start brings that
        // activity up.
        Activity login = Screens.start(Wallet.next());

        ((EditText) login.findViewById(R.id.login_member_edt)).setText("13800083001");
        ((EditText) login.findViewById(R.id.login_password_edt)).setText("abc12345");
        login.findViewById(R.id.login_btn).performClick();
        Intent binding = Wallet.next();
        // A successful login goes on to the binding screen rather than straight to payment.
        assertEquals(BindingAtActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(memberNo, SXAppClient.MEMBERNO);

        // Binding ends the chain at the pay details for order T8-LG-1, which was seeded above with
        // amount 12.
        Screens.start(binding).findViewById(R.id.binding_at_activity_button).performClick();
        assertEquals(PayDetailFragment.class.getName(), Wallet.next().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyAccountWeakAndWrongPassword() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.start(Wallet.enter(host, "OPEN-LG-2", "", r -> { }));
        Wallet.member(host, "13800083002", "135790", "abc12345");
        // LoginActivity is built directly instead of being reached through the main screen,
        // because only its input checks are under test here.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.login_member_edt);
        EditText password = login.findViewById(R.id.login_password_edt);

        account.setText("");
        password.setText("abc12345");
        login.findViewById(R.id.login_btn).performClick();
        // dialogText is read at once because these checks are answered on the device; the
        // wrong-password case further down needs the server and so uses waitDialog.
        assertEquals("请输入账号", Wallet.dialogText());

        account.setText("13800083002");
        // 12345678 is eight characters long but contains only digits, so it fails the rule that
        // the password mix letters, digits or symbols.
        password.setText("12345678");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入8-16位字母、数字或符号组合的登录密码", Wallet.dialogText());

        password.setText("abc12399");
        // Clearing the recorded dialogs lets waitDialog see the server's answer rather than the
        // dialog left by the weak-password check.
        ShadowDialog.reset();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("登录密码错误", Wallet.waitDialog());
    }
}
