package com.torroren.android.order;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sellers, buyers, products and orders on the backend stand-in, set up over HTTP for the order tests. */
final class Trade {
    /**
     * Every account the tests create uses this password. token() and use() rely on it.
     */
    static final String PASSWORD = "pw123456";
    /** A screen tall enough that the order lists lay out every row of a page. */
    static final String TALL_SCREEN = "w411dp-h6000dp";

    private Trade() {
    }

    /** A customer account (seller or buyer) with an approved customer; returns its token. */
    static String customer(String mobile, String name, String applyAs) throws Exception {
        Accounts.signUp(mobile, PASSWORD);
        String token = token(mobile);
        // The application creates a customer awaiting review. The save with status 1 approves it.
        JsonObject applied = Accounts.post("v3/custom.apply/" + applyAs, "{\"fullname\":\"" + name + "\"}", token);
        // custom_id is spliced in as its JSON form, so a number stays unquoted.
        Accounts.post("v3/custom.custom/save", "{\"id\":" + applied.getAsJsonObject("result").get("custom_id") + ",\"status\":1,\"name\":\"" + name + "\"}", token);
        return token;
    }

    static String token(String mobile) throws Exception {
        // Logging in needs no token, hence null.
        return Accounts.post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"" + PASSWORD + "\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
    }

    /** Makes the app's session the given account's, as its login screen would. */
    static void use(String mobile) throws Exception {
        Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, PASSWORD);
    }

    /** A product with one SKU on sale by the token's customer; returns the stored SKU. */
    static JsonObject product(String token, String name, String price, String unit) throws Exception {
        // Stock 500 and a minimum of 1 leave room for every quantity the tests order.
        JsonObject goods = Accounts.post("v3/goods.goods/create", "{\"name\":\"" + name + "\",\"skus\":[{\"skuname\":\"" + name
                + "\",\"quote\":\"" + price + "\",\"unit_text\":\"" + unit + "\",\"stock_num\":\"500\",\"min_number\":\"1\",\"area_text\":\"重庆\"}]}", token);
        // The returned row carries the "sn" and "quote" that draft() sends.
        return Backend.start().store().find("goods.goods_sku", "goods_id", goods.getAsJsonObject("result").get("id").getAsString());
    }

    /** A delivery address of the token's user; returns its id. */
    static String address(String token, String name, String street, boolean isDefault) throws Exception {
        // The contact mobile and district are fixed. Only name, street and default flag vary.
        JsonObject a = Accounts.post("v3/user.address/create", "{\"name\":\"" + name + "\",\"mobile\":\"13800000000\",\"address\":\""
                + street + "\",\"isdefault\":" + (isDefault ? 1 : 0) + ",\"district_id\":\"500103\"}", token);
        return a.getAsJsonObject("result").get("id").getAsString();
    }

    /** An order the buyer created for the SKU, not yet submitted (待提交); returns its order_sn. */
    static String draft(String buyerToken, JsonObject sku, String number) throws Exception {
        // The price sent is the SKU's quote, so the order amount is number × quote, e.g. 20 × 2.50
        // = 50.00.
        return Accounts.post("v3/order.order/create", "{\"skusn\":\"" + sku.get("sn").getAsString() + "\",\"number\":\"" + number
                + "\",\"price\":\"" + sku.get("quote").getAsString() + "\"}", buyerToken).getAsJsonObject("result").get("order_sn").getAsString();
    }

    /** An order the buyer placed for the SKU and submitted to the seller (real_status 1); returns its order_sn. */
    static String submittedOrder(String buyerToken, JsonObject sku, String number, int payType, String payInfo) throws Exception {
        // Each submitted order gets a new non-default address, so the buyer's default address
        // never changes.
        String addressId = address(buyerToken, "收货人", "解放碑1号", false);
        String sn = draft(buyerToken, sku, number);
        // pay_type goes as a string. payInfo is spliced in as raw JSON, so it must be valid JSON
        // such as "[]".
        Accounts.post("v3/order.order/confirm", "{\"order_sn\":\"" + sn + "\",\"address_id\":\"" + addressId + "\",\"pay_type\":\"" + payType
                + "\",\"pay_info\":" + payInfo + "}", buyerToken);
        return sn;
    }

    static String submittedOrder(String buyerToken, JsonObject sku, String number) throws Exception {
        // pay_type 1 with an empty pay_info list.
        return submittedOrder(buyerToken, sku, number, 1, "[]");
    }

    /** The seller's (token's) confirm of the order as it stands: it is then to be paid. */
    static void sellerConfirms(String sellerToken, String sn) throws Exception {
        Accounts.post("v3/order.order/seller_confirm", "{\"order_sn\":\"" + sn + "\"}", sellerToken);
    }

    /** An order action (order.order/<verb>) by the token's account, as its own screens send it. */
    static JsonObject act(String token, String verb, String sn) throws Exception {
        return Accounts.post("v3/order.order/" + verb, "{\"order_sn\":\"" + sn + "\"}", token);
    }

    /** The buyer's cash payment of the order's bill, as the pay picker sends it. */
    static void payCash(String buyerToken, String sn) throws Exception {
        JsonObject bill = Backend.start().store().find("finance.finance_bill", "order_sn", sn);
        // No amount is sent here.
        Accounts.post("v3/order.order/pay", "{\"bill_id\":\"" + bill.get("id").getAsString() + "\",\"type\":\"offline\",\"method\":\"cash\"}", buyerToken);
    }

    /** The stored order. */
    static JsonObject order(String sn) throws Exception {
        return Backend.start().store().find("order.order", "order_sn", sn);
    }

    static String status(String sn) throws Exception {
        return order(sn).get("status_text").getAsString();
    }

    /** Waits for the dialog (a picker or sheet) that the last tap opened and returns it. */
    static Dialog shownDialog() throws Exception {
        // Waits until the latest dialog exists and is showing, because the dialog may open only
        // after the tap's request returns.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 确定 in the confirmation dialog that the last tap opened. */
    static void confirmDialog() {
        // This does not wait. The dialog must already be the latest one shown, or
        // getLatestDialog() is null.
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Clicks the control (by id) of the list row that shows the text. */
    static void clickRow(ViewGroup list, String text, int control) {
        // Only rows laid out as children are searched, which is why the tests use TALL_SCREEN. The
        // first row showing the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Sellers.find(row, text) != null) {
                row.findViewById(control).performClick();
                return;
            }
        }
        // A missing row fails the test here instead of clicking nothing.
        throw new AssertionError("no row showing \"" + text + "\"");
    }
}
