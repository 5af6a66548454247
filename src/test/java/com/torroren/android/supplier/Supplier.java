package com.torroren.android.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;
import com.torroren.android.main.mvp.ui.fragment.ProductListFragment;

import org.robolectric.RuntimeEnvironment;

/** Setup for the supplier-products tests: records a platform admin keeps, a supplier with a product, its product tab. */
final class Supplier {
    private Supplier() {
    }

    /** Stores a record over HTTP (units, system categories) and returns its id. */
    static String create(String path, String json, String token) throws Exception {
        JsonObject r = Accounts.post(path, json, token);
        // A response without result.id throws here, so a refused create fails the test at setup.
        return r.getAsJsonObject("result").get("id").getAsString();
    }

    /** Registers a buyer whose purchaser application the platform approved; returns its token (the app stays as it is). */
    static String buyer(String mobile, String name) throws Exception {
        Accounts.signUp(mobile, "pw123456");
        // The token comes from the login endpoint; the app's own session is not touched.
        String token = Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
        // The application is posted first, then the account is saved with status 1.
        Accounts.post("v3/custom.apply/purchaser", "{\"fullname\":\"" + name + "\"}", token);
        Accounts.post("v3/custom.custom/save", "{\"status\":1}", token);
        return token;
    }

    /** Signs in a new supplier that has one wholesale product (2.5 元 per 斤, 500 in stock); returns its token. */
    static String withProduct(String mobile, String name) throws Exception {
        String token = Sellers.signIn(mobile).token;
        product(token, name, "");
        return token;
    }

    /** Adds a wholesale product (type 1 代理, 2.5 元 per 斤, 500 in stock, 50 斤 of scale) as the add-product form posts it; returns the goods id. */
    static String product(String token, String name, String catid) throws Exception {
        // Every call creates another 斤 unit record; the SKU refers to this one.
        String unit = create("v3/setting/unit/create", "{\"key\":\"斤\",\"type\":1}", token);
        // catid may be empty; type "1" shows as 代理 and min_number is 10.
        return create("v3/goods.goods/create", "{\"goods\":{\"name\":\"" + name + "\",\"catid\":\"" + catid + "\"},\"skus\":[{\"skuname\":\""
                + name + "\",\"type\":\"1\",\"quote\":\"2.5\",\"unit\":\"" + unit + "\",\"min_number\":\"10\",\"stock_num\":\"500\",\"scale\":\"50\",\"scale_unit\":\""
                + unit + "\"}]}", token);
    }

    /**
     * openMain sets this; page and productList need it first.
     */
    private static FragmentActivity main;

    /** Opens the main screen (MainActivity) of the signed-in account. */
    static void openMain() throws Exception {
        main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The product tab's list of wholesale (0) or retail (1) products. */
    static View productList(int type) {
        for (Fragment f : tab().getChildFragmentManager().getFragments()) {
            // The product tab's child lists are told apart by their "type" argument.
            if (f instanceof ProductListFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        // The failure names the missing type instead of returning null.
        throw new AssertionError("no product list " + type);
    }

    private static Fragment tab() {
        return fragment(MainProductManagerFragmentNew.class, main.getSupportFragmentManager());
    }

    /** The view of the main screen's first fragment of this class (tabs within tabs included). */
    static View page(Class<? extends Fragment> c) {
        return fragment(c, main.getSupportFragmentManager()).getView();
    }

    /**
     * This searches depth first in fragment manager order and returns the first match. It returns
     * null when none is found, so page then throws NullPointerException.
     */
    private static Fragment fragment(Class<? extends Fragment> c, FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            Fragment hit = c.isInstance(f) ? f : fragment(c, f.getChildFragmentManager());
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
