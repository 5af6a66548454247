package com.torroren.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Wallet;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small steps shared by the account tests: a clean session, typing, clicking, waiting. */
final class Ui {
    private Ui() {
    }

    /** Forgets what an earlier test left in the app's memory (the stored copies live in SharedPreferences, new per test). */
    static void freshSession() throws Exception {
        CommDateGlobal.setLoginResultInfo(RuntimeEnvironment.getApplication(), null);
        CommDateGlobal.setLoginInfo(RuntimeEnvironment.getApplication(), null);
        CommDateGlobal.setGlobalPermission(RuntimeEnvironment.getApplication(), null);
        // These statics would otherwise carry one test's account status into the next.
        CommDateGlobal.sellerStatus = -1;
        CommDateGlobal.buyerStatus = -1;
        // the person has allowed what the screens ask for, so no permission dialog comes first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * This is static, so the spacing also holds across screens and tests.
     */
    private static long lastClick;

    /** Clicks a control, a second after the last click at the earliest: the app's NoDoubleClickListener drops faster ones. */
    static void click(Activity a, int id) throws InterruptedException {
        // For example, a last click at 10 000 ms with the time now 10 400 sleeps 600 ms. When a
        // second has already passed, max keeps the sleep at 0.
        Thread.sleep(Math.max(0, lastClick + 1000 - System.currentTimeMillis()));
        // Runs queued main-thread work first, so the screen is settled before the click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        // The time is taken after the click, so the next gap counts from it.
        lastClick = System.currentTimeMillis();
        // Runs what the click posted, such as toasts and started screens, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextName() throws Exception {
        // Keeps only what follows the last dot, for example ".main.mvp.ui.activity.MainActivity"
        // becomes "MainActivity".
        return Wallet.next().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Logs in on the login screen as a person does; returns the screen the app opens next. */
    static Intent loginThroughApp(String mobile, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginOldActivity.class).setup().get();
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return Wallet.next();
    }

    /** The last SMS code the server sent to the mobile (the phone's inbox). */
    static String smsCode(String mobile) throws Exception {
        // The last matching entry in the list wins. The result is null when no code was sent to
        // the mobile.
        String code = null;
        for (JsonObject sms : Backend.start().store().list("setting.sms")) {
            if (mobile.equals(sms.get("mobile").getAsString())) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    /** The user record the server keeps for the mobile, or null. */
    static JsonObject user(String mobile) throws Exception {
        return Backend.start().store().find("custom.user", "mobile", mobile);
    }
}
