/*
 * Drives LoginOldActivity with a real account against the backend and checks what each kind of
 * input leads to. The account is signed up once per class. Each test starts from Ui.freshSession
 * and fills the form through the login helper, or through the same steps written out. Results are
 * read from the next started screen, toasts and error states in the form, and from the login data
 * CommDateGlobal keeps. The remember-password tests depend on state kept between screens. A later
 * LoginOldActivity fills its fields from the previous login when the checkbox was ticked.
 */
package com.torroren.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginOldActivity: the account and password go through LoginPresenter to the server, then to "/home/page". */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The mobile must be one that no other test class registers, because the account is created
     * once and shared by every test here.
     */
    private static final String MOBILE = "13800001001";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
        Accounts.signUp(MOBILE, "secret1");
    }

    @Before
    public void clean() throws Exception {
        Ui.freshSession();
    }

    /**
     * The login helper types both fields even when a value is empty, then clicks the login button.
     * It returns the screen so a test can inspect the form afterwards.
     */
    private static Activity login(String account, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        Ui.type(login, R.id.et_account, account);
        Ui.type(login, R.id.et_password, password);
        Ui.click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginOpensTheMainScreen() throws Exception {
        login(MOBILE, "secret1");

        assertEquals("MainActivity", Ui.nextName());
        // The stored login result carries the mobile that logged in, which shows the reply was
        // saved as well as the next screen being opened.
        assertEquals(MOBILE, CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).mobile);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        Activity a = login("", "secret1");
        // An empty account is marked by turning the field's hint red.
        assertEquals(a.getResources().getColor(R.color.red_text), ((EditText) a.findViewById(R.id.et_account)).getCurrentHintTextColor());
        Activity b = login(MOBILE, "");
        // An empty password is marked the same way on its own field.
        assertEquals(b.getResources().getColor(R.color.red_text), ((EditText) b.findViewById(R.id.et_password)).getCurrentHintTextColor());

        Screens.waitFor(() -> true, 300);
        // Neither rejected attempt started a screen.
        assertNull(Screens.nextStarted());
        // With no login stored, the token is still null, which shows no successful request was
        // saved.
        assertNull(CommDateGlobal.getLoginResultInfo(RuntimeEnvironment.getApplication()).token);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity a = login(MOBILE, "wrong-one");

        Sellers.toast("账号或密码错误");
        // Besides the toast, the form shows its own message view on a refused login.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_show_message).getVisibility());
        // A refused login must not start MainActivity.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void rememberedPasswordFillsTheFormNextTime() throws Exception {
        Activity a = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.checkBox_password)).setChecked(true);
        Ui.type(a, R.id.et_account, MOBILE);
        Ui.type(a, R.id.et_password, "secret1");
        Ui.click(a, R.id.btn_login);
        assertEquals("MainActivity", Ui.nextName());

        // A new screen stands in for the next visit. Its account and password fields and the
        // checkbox come from what the ticked login kept.
        Activity again = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        assertEquals(MOBILE, ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox_password)).isChecked());
    }

    @Test
    public void passwordNoLongerRememberedIsNotFilledIn() throws Exception {
        Activity a = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.checkBox_password)).setChecked(true);
        Ui.type(a, R.id.et_account, MOBILE);
        Ui.type(a, R.id.et_password, "secret1");
        Ui.click(a, R.id.btn_login);
        assertEquals("MainActivity", Ui.nextName());

        Activity again = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.checkBox_password)).setChecked(false);      // the user unticks it
        // Nothing is typed here, so this login uses the account and password filled in from the
        // earlier remembered login.
        Ui.click(again, R.id.btn_login);
        assertEquals("MainActivity", Ui.nextName());

        Activity third = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        // After the unticked login, both fields start empty again.
        assertEquals("", ((EditText) third.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.et_password)).getText().toString());
    }
}
