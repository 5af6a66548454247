package com.torroren.android.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Accounts and records for the market tests, and finding what the screens show. */
final class Market {
    private Market() {
    }

    /**
     * Registers the mobile, applies for the role (purchaser, or company_seller for a supplier), has the
     * platform approve it and logs in; the review status lands where the app keeps it once its Me tab
     * has read the applications (CommDateGlobal.buyerStatus / sellerStatus).
     */
    static LoginData.LoginResult account(String mobile, String name, boolean seller) throws Exception {
        Accounts.signUp(mobile, "pw123456");
        String token = Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456").token;
        // The application's reply carries its own id and the custom_id of the company it creates.
        // Both are approved with status 1 below, so the role is active.
        JsonObject applied = Accounts.post("v3/custom.apply/" + (seller ? "company_seller" : "purchaser"), "{\"fullname\":\"" + name + "\"}", token)
                .getAsJsonObject("result");
        Accounts.post("v3/custom.custom/save", "{\"id\":" + applied.get("custom_id") + ",\"status\":1}", token);
        Accounts.post("v3/custom.apply/save", "{\"id\":" + applied.get("id") + ",\"status\":1}", token);
        // Signs in again so the returned login data carries the approved statuses.
        return use(mobile);
    }

    /** Logs the account in again (switching the app's session to it). */
    static LoginData.LoginResult use(String mobile) throws Exception {
        LoginData.LoginResult r = Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456");
        // The statuses are copied where the Me tab would put them, so screens that check the role
        // see it approved without that tab being opened.
        CommDateGlobal.buyerStatus = r.buyerStatus;
        CommDateGlobal.sellerStatus = r.sellerStatus;
        return r;
    }

    /** Stores a record over HTTP (as the platform or another screen would) and returns its id. */
    static String create(String path, String json, String token) throws Exception {
        JsonObject r = Accounts.post(path, json, token);
        // Any code other than "200" fails the test with the whole reply.
        if (!"200".equals(r.get("code").getAsString())) {
            throw new IllegalStateException(r.toString());
        }
        return r.getAsJsonObject("result").get("id").getAsString();
    }

    /** A requirement of the buyer: 白菜 category, its address, the given name and price. */
    static String demand(String token, String category, String skuname, String price) throws Exception {
        // Each requirement gets a fresh address. District 420111 shows on screens as 湖北省-武汉市-洪山区.
        String address = create("v3/user.address/create", "{\"name\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"光谷大道1号\",\"district_id\":420111}", token);
        return create("v3/demand.demand/create", "{\"skuname\":\"" + skuname + "\",\"content\":\"要新鲜的\",\"category_id\":" + category
                + ",\"unit_id\":\"7\",\"area_id\":420111,\"price\":\"" + price + "\",\"number\":\"500\",\"quality\":\"绿色食品\",\"address_id\":" + address + "}", token);
    }

    /** A product of the supplier (3.5 元 per 斤, from 10 斤), approved by the platform (status 1); returns its sku number. */
    static String product(String token, String category, String skuname) throws Exception {
        // A new 斤 unit is created on every call.
        String unit = create("v3/setting/unit/create", "{\"key\":\"斤\",\"type\":1}", token);
        create("v3/goods.goods/create", "{\"goods\":{\"name\":\"" + skuname + "\",\"catid\":" + category + ",\"district_id\":420111},"
                + "\"skus\":[{\"skuname\":\"" + skuname + "\",\"quote\":\"3.5\",\"unit\":\"" + unit + "\",\"min_number\":\"10\",\"stock_num\":\"1000\"}]}", token);
        JsonObject sku = null;
        // Creating goods returns no sku, so the sku is found in the store by name. When names
        // repeat, the last match listed wins; when none matches, sku stays null and the next line
        // throws.
        for (JsonObject r : com.torroren.android.Backend.start().store().list("goods.goods_sku")) {
            sku = skuname.equals(r.get("skuname").getAsString()) ? r : sku;      // the one just made
        }
        // Status 1 is the platform's approval, which the product needs before it is shown.
        Accounts.post("v3/goods.goods_sku/save", "{\"id\":" + sku.get("id") + ",\"status\":\"1\",\"status_text\":\"正常\"}", token);
        return sku.get("sn").getAsString();
    }

    /** The fragment of this class (with this "state" argument, when given) anywhere in the activity. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls, String state) {
        return (T) find(a.getSupportFragmentManager(), cls, state);
    }

    /**
     * Depth first through every fragment and its child managers. A null state matches any
     * fragment; otherwise the "state" argument must be equal.
     */
    private static Fragment find(FragmentManager fm, Class<?> cls, String state) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && (state == null || (f.getArguments() != null && state.equals(f.getArguments().getString("state"))))) {
                return f;
            }
            Fragment hit = find(f.getChildFragmentManager(), cls, state);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Lays the view out as a frame would (so list rows are bound) and waits for a view showing the text. */
    static TextView waitText(View root, String text) throws Exception {
        final TextView[] hit = new TextView[1];
        Screens.waitFor(() -> {
            // An exact 1080 x 6000 pass lays out list rows so they get bound. Rows below 6000 px
            // stay unbound and are not found.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            return (hit[0] = text(root, text)) != null;
        }, 8000);
        return hit[0];
    }

    /** The first visible TextView under v that shows exactly the text, or null. */
    static TextView text(View v, String text) {
        return first(v, TextView.class, t -> t.getText().toString().equals(text));
    }

    /** The first EditText under the view. */
    static EditText editText(View v) {
        return first(v, EditText.class, e -> true);
    }

    /** The first visible view of the class under v (v included) that the test accepts, or null. */
    static <T extends View> T first(View v, Class<T> cls, java.util.function.Predicate<T> test) {
        // Views that are not VISIBLE are skipped along with their whole subtree, including v
        // itself.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (cls.isInstance(v) && test.test(cls.cast(v))) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = first(((ViewGroup) v).getChildAt(i), cls, test);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The list row (item view of the RecyclerView) that holds the view. */
    static View row(View v) {
        // Only for views inside a RecyclerView; the walk climbs parents until the RecyclerView is
        // the parent.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Weak keys, so views of finished screens are not held by this map.
     */
    private static final java.util.Map<View, Long> CLICKED = new java.util.WeakHashMap<>();

    /**
     * Clicks a control. The app's double-click guard (NoDoubleClickListener) drops a second click on the
     * same control within a second of wall-clock time, so a repeated click waits out what is left of it.
     */
    static void click(View v) throws InterruptedException {
        Long last = CLICKED.get(v);
        if (last != null) {
            // For example, a control clicked 300 ms ago sleeps 800 ms; 1100 leaves 100 ms over the
            // guard's second.
            Thread.sleep(Math.max(0, 1100 - (System.currentTimeMillis() - last)));
        }
        // Pending main-looper work runs first, with looper time advanced by 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        CLICKED.put(v, System.currentTimeMillis());
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the control (id, or the row itself for 0) in the list row that shows the text. Lists reload
     * while their screen starts, so the row is looked up in a freshly laid-out list, bound to an item.
     */
    static void clickInRow(View root, String text, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final View[] target = new View[1];
        Screens.waitFor(() -> {
            View row = row(waitText(root, text));
            // A position below 0 means the row is not bound to an item, as during a reload, so the
            // wait goes on.
            boolean bound = ((android.support.v7.widget.RecyclerView) row.getParent()).getChildAdapterPosition(row) >= 0;
            return bound && (target[0] = id == 0 ? row : row.findViewById(id)) != null;
        }, 8000);
        // Clicked directly, so the double-click wait in click() is not applied.
        target[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the opener of an option picker, waits for it, sets the first wheel to the row with this text, confirms. */
    static void pick(View opener, String option) throws Exception {
        // The dialog shown before the click is remembered so that an older picker is not taken.
        Dialog before = ShadowDialog.getLatestDialog();
        click(opener);
        final Dialog[] picker = new Dialog[1];
        Screens.waitFor(() -> (picker[0] = picker(before)) != null, 8000);
        Dialog d = picker[0];
        NumberPicker wheel = first(d.getWindow().getDecorView(), NumberPicker.class, w -> true);
        List<String> values = Arrays.asList(wheel.getDisplayedValues());
        if (!values.contains(option)) {
            throw new AssertionError(option + " not in " + values);
        }
        // The option's index in the displayed values is used as the wheel's value.
        wheel.setValue(values.indexOf(option));
        d.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest showing dialog with option wheels, shown after the given one. */
    private static Dialog picker(Dialog before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, stopping at the one remembered before the click.
        for (int i = shown.size() - 1; i >= 0 && shown.get(i) != before; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && first(d.getWindow().getDecorView(), NumberPicker.class, w -> true) != null) {
                return d;
            }
        }
        return null;
    }

    /** The latest showing dialog that holds the view id (other dialogs, e.g. an update notice, may pop up meanwhile). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view showing the text in the latest showing dialog that has one (a confirm dialog's 确定). */
    static TextView dialogText(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dialogs no longer showing are skipped.
            TextView t = shown.get(i).isShowing() ? text(shown.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
