package com.torroren.android.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.entity.LoginData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Setup and view lookups shared by the profile tests. */
final class Me {
    private Me() {
    }

    /** Registers the mobile, applies as an individual supplier (still under review) and logs in. */
    static LoginData.LoginResult signInWithCustomer(String mobile) throws Exception {
        // Signs up, then logs in over the API to get a token for the application. The app's own
        // sign-in comes last, so it sees the applicant.
        Accounts.signUp(mobile, "pw123456");
        String token = Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
        Accounts.post("v3/custom.apply/individual", "{\"fullname\":\"测试户" + mobile + "\"}", token);
        return Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456");
    }

    /** Clicks the first view under root whose text is the given text (or its clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        // Climbs to the nearest clickable ancestor. If none is clickable, the topmost view reached
        // is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the item of that text in the dialog on top (a sheet, a confirmation). */
    static void clickInDialog(String text) {
        // Always uses the latest dialog, so the item must be in the dialog that the previous step
        // opened.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Types into the text field of the dialog on top (an input dialog). */
    static void typeInDialog(String text) {
        ((EditText) first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(text);
    }

    /**
     * Depth-first search that returns the first exact text match and null when there is none.
     * Partial text does not match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * The same walk by type. It may return the root itself.
     */
    private static View first(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = first(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The view of a list row, after laying the list out as the screen would. */
    static View row(RecyclerView rows, int i) {
        // A spec of 0 is UNSPECIFIED with size 0, so the list measures to its content. Laying it
        // out at 1080 by 1920 then binds the rows that fit.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // A position outside the 1920-pixel layout has no view holder, so this gets null and
        // throws.
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A field of a screen that the test must wait for (work the screen starts in the background). */
    static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not its superclasses. A missing
        // name throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Answers the picture selector that the host screen just started for a result: the selector
     * (the stand-in screen) gets one PNG from the system picker, and its answer goes back to the host.
     */
    static void pickImage(Activity host) throws Exception {
        // The host must have started the selector for a result just before this call. Otherwise
        // there is nothing to read here.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 picture is written to the same cache file on every call, replacing the
            // last one.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selector must have started the system picker for a result during its setup.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Screens.waitFor(picker::isFinishing, 5000);
        // The selector's result code and intent are handed back to the host unchanged.
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the bank of that name in the bank list the host screen just opened for a result. */
    static void pickBank(Activity host, String name) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity banks = Screens.start(asked.intent);
        RecyclerView rows = banks.findViewById(R.id.mRvBank);
        // Waits up to 5000 ms for the list to load before looking at any row.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 0, 5000);
        // The loop does not stop at a match, so every row with that name is clicked.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView row = row(rows, i).findViewById(R.id.online_user_list_item_textview);
            if (name.contentEquals(row.getText())) {
                row.performClick();
            }
        }
        // Whatever the bank list set as its result goes back to the host, even when no row
        // matched.
        shadowOf(host).receiveResult(asked.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }
}
