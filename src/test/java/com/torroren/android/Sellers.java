package com.torroren.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.main.mvp.entity.LoginData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** Setup for the tests whose job starts with a reviewed supplier that has products; and view lookups and steps the areas share. */
public final class Sellers {
    private Sellers() {
    }

    /** Registers the mobile, applies as a supplier, has the application approved, and logs in as the app does. */
    public static LoginData.LoginResult signIn(String mobile) throws Exception {
        String token = token(mobile);
        Accounts.post("v3/custom.apply/individual", "{\"fullname\":\"供货户" + mobile + "\"}", token);
        Accounts.post("v3/custom.custom/save", "{\"status\":1}", token);
        return Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456");
    }

    /** A system category (these come from the platform, not from the app). */
    public static long category(String name) throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("pid", 0);
        c.addProperty("status", 1);
        return Backend.start().store().insert("goods.goods_category", c).get("id").getAsLong();
    }

    /** Logs in over HTTP without keeping the result in the app (a second party, e.g. a buyer); returns the token. */
    public static String token(String mobile) throws Exception {
        Accounts.signUp(mobile, "pw123456");
        return Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
    }

    /** The id of the account registered with the mobile. */
    public static String userId(String mobile) throws Exception {
        return Backend.start().store().find("custom.user", "mobile", mobile).get("id").getAsString();
    }

    /** The buyer orders the product and submits the order; returns its order_sn. */
    public static String order(String buyerToken, String skusn, String number, String price) throws Exception {
        String sn = Accounts.post("v3/order/order/create", "{\"skusn\":\"" + skusn + "\",\"number\":\"" + number
                + "\",\"price\":\"" + price + "\"}", buyerToken).getAsJsonObject("result").get("order_sn").getAsString();
        Accounts.post("v3/order/order/submit", "{\"order_sn\":\"" + sn + "\"}", buyerToken);
        return sn;
    }

    /** As order, but dated last week (noon of the Friday before this week's Monday). */
    public static String orderLastWeek(String buyerToken, String skusn, String number, String price) throws Exception {
        String sn = order(buyerToken, skusn, number, price);
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.DATE, -3);
        Backend.start().store().find("order.order", "order_sn", sn).addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 12:00:00");
        return sn;
    }

    /** Adds a product with one sku as the product screens post it; returns the sku's sn. */
    public static String product(String token, long catid, String skuname) throws Exception {
        JsonObject r = Accounts.post("v3/goods.goods/create", "{\"goods\":{\"name\":\"" + skuname + "\",\"catid\":\"" + catid
                + "\"},\"skus\":[{\"skuname\":\"" + skuname + "\",\"stock_num\":\"500\",\"quote\":\"3\",\"shop_price\":\"3\"}]}", token);
        long goodsId = r.getAsJsonObject("result").get("id").getAsLong();
        return Backend.start().store().find("goods.goods_sku", "goods_id", goodsId).get("sn").getAsString();
    }

    /** Runs the main looper's tasks that fall due within the given time (delayed posts). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first visible view under root whose text is the given text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Clicks the view with the text, or the nearest clickable view holding it (a list row). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the nearest clickable view that holds the view (a list row's own click target). */
    public static void clickRow(View v) {
        View x = v;
        while (x != null && !x.isClickable()) {
            x = x.getParent() instanceof View ? (View) x.getParent() : null;
        }
        x.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with the given text. */
    public static void toast(String text) throws Exception {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        v.performClick();
    }
}
