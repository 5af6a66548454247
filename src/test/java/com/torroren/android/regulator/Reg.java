package com.torroren.android.regulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Accounts, back-office records and screen steps shared by the regulator and report tests. */
final class Reg {
    private Reg() {
    }

    /** A user whose customer the platform made a regulator (type 10), logged in with an IM token as the app keeps it. */
    static LoginData.LoginResult regulator(String mobile, String name) throws Exception {
        // Every test signs in again with this same password.
        Accounts.signUp(mobile, "pw123456");
        JsonObject login = Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result");
        // This custom record for the user is what turns the login into a regulator: type ["10"],
        // status 1, linked by user_id.
        JsonObject c = new JsonObject();
        c.add("user_id", login.get("id"));
        JsonArray type = new JsonArray();
        type.add("10");
        c.add("type", type);
        c.addProperty("status", 1);
        c.addProperty("name", name);
        Backend.start().store().insert("custom.custom", c);
        // This call uses the first login's token and runs before the final sign-in, so the
        // returned login reflects the record inserted above.
        Accounts.post("v3/custom.user/create_rongrun", "{}", login.get("token").getAsString());
        return Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456");
    }

    /** An approved supplier (its customer is named 供货户 + mobile), logged in. */
    static LoginData.LoginResult supplier(String mobile) throws Exception {
        // The app's stored login is cleared first, so a previous test's login does not carry over
        // into this sign-in.
        CommDateGlobal.setLoginResultInfo(RuntimeEnvironment.getApplication(), null);
        return Sellers.signIn(mobile);
    }

    /** Stores a record that the platform's back office keeps (option lists, market prices). */
    static long record(String noun, String json) throws Exception {
        // Returns the id that the store assigned to the new record.
        return Backend.start().store().insert(noun, new JsonParser().parse(json).getAsJsonObject()).get("id").getAsLong();
    }

    static Activity start(Class<? extends Activity> screen) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's loading dialog (shown while a request runs) is gone. */
    static void quiet() throws Exception {
        // A null dialog also counts as quiet, because no dialog was ever shown.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10000);
    }

    /** Texts of the visible TextViews under root (laid out as a frame would, so list rows exist). */
    static List<String> texts(View root) {
        // The size is fixed at 1080 by 4000 px. A RecyclerView only creates rows that fit, so rows
        // past 4000 px are not found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out, null, null);
        return out;
    }

    /** Waits until a visible TextView under root shows the text, and returns it. */
    static TextView waitText(View root, String text) throws Exception {
        // A one-element array lets the lambda hand back its result, since captured locals must be
        // effectively final.
        final TextView[] hit = new TextView[1];
        Screens.waitFor(() -> {
            // The layout is redone on every poll so that rows bound after a response arrives are
            // included.
            texts(root);
            List<TextView> found = new ArrayList<>();
            collect(root, null, text, found);
            // Matches the whole text exactly and takes the first visible hit in depth-first order.
            return !found.isEmpty() && (hit[0] = found.get(0)) != null;
        }, 10000);
        return hit[0];
    }

    static TextView waitText(Activity a, String text) throws Exception {
        return waitText(a.getWindow().getDecorView(), text);
    }

    /** Waits until a list row (a RecyclerView's child) of the screen shows the text, and returns that text view. */
    static TextView waitRow(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        final TextView[] hit = new TextView[1];
        Screens.waitFor(() -> {
            texts(root);
            List<TextView> found = new ArrayList<>();
            // Only TextViews inside a RecyclerView count, so a title or header with the same text
            // is not matched.
            rows(root, text, found);
            return !found.isEmpty() && (hit[0] = found.get(0)) != null;
        }, 10000);
        return hit[0];
    }

    /** Texts of the list rows that the screen's fragment of the given class and argument value shows now. */
    static List<String> rowsOf(Activity a, Class<?> fragment, String arg, Object value) {
        texts(a.getWindow().getDecorView());
        List<String> out = new ArrayList<>();
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The argument is compared as a string, so the int 1 matches a stored 1 or "1".
            // Fragments whose view is not created yet are skipped.
            if (!fragment.isInstance(f) || f.getView() == null || !String.valueOf(value).equals(String.valueOf(f.getArguments().get(arg)))) continue;
            List<TextView> all = new ArrayList<>();
            rows(f.getView(), null, all);
            for (TextView t : all) out.add(t.getText().toString());
        }
        return out;
    }

    private static void rows(View v, String text, List<TextView> hits) {
        // Subtrees that are invisible or gone are skipped, and this includes a hidden list.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The descent stops at the first RecyclerView, so any nested list is read as part of that
        // one.
        if (v instanceof android.support.v7.widget.RecyclerView) {
            if (text == null) {
                List<TextView> all = new ArrayList<>();
                collectAll(v, all);
                hits.addAll(all);
            } else {
                collect(v, null, text, hits);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), text, hits);
        }
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    static View rowOf(View v) {
        View x = v;
        while (!(x.getParent() instanceof android.support.v7.widget.RecyclerView)) x = (View) x.getParent();
        return x;
    }

    /**
     * Clicks the control that opens an option picker, waits for it, turns its wheels to the given
     * indexes and confirms (the picker's own finish control, or the submit text of a date picker).
     */
    static void pick(View opener, int... wheels) throws Exception {
        // The previous dialog is recorded so that one which is still showing is not mistaken for
        // the picker.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        List<NumberPicker> pickers = new ArrayList<>();
        Screens.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == before || d == null || !d.isShowing()) return false;
            wheels(d.getWindow().getDecorView(), pickers);
            return !pickers.isEmpty();
        }, 10000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Wheels are set in tree order, and each is given a value rather than an index. Passing
        // more values than there are wheels throws.
        for (int i = 0; i < wheels.length; i++) pickers.get(i).setValue(wheels[i]);
        View finish = d.findViewById(R.id.tv_finish);
        // If the picker has no tv_finish, the first visible 确定 is used. If there is none, this
        // throws.
        if (finish == null) {
            List<TextView> ok = new ArrayList<>();
            collect(d.getWindow().getDecorView(), null, "确定", ok);
            finish = ok.get(0);
        }
        finish.performClick();
        // Runs the work posted to the main thread so that the choice is applied before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the control showing the text in the dialog on top. */
    static void dialogClick(String text) throws Exception {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        List<TextView> hit = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null, text, hit);
        // Clicks the first exact match in tree order and throws if the text is absent.
        hit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectAll(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Unlike the other walks, this one ignores visibility.
     */
    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Either list may be null. texts receives every visible text, and hits receives only exact
     * matches of wanted.
     */
    private static void collect(View v, List<String> texts, String wanted, List<TextView> hits) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (texts != null) texts.add(t);
            if (hits != null && t.equals(wanted)) hits.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, wanted, hits);
        }
    }
}
