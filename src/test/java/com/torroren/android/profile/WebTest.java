/*
 * Checks the web pages the app opens in WebActivity, along with the pages the backend serves for
 * them. Most tests open a URL in WebActivity, take the URL its WebView last loaded, and fetch that
 * URL with OkHttp, because a Robolectric WebView does not load pages. The HTML is then searched
 * for records created through the API. Record pages must show only the record they name and a
 * not-found message for an unknown one. The regulator pages list policies, news, checked
 * production reports and sold products. The script bridge and a page without a title are checked
 * on the screen itself.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * The "消息" entry of the me page opens the web page of the stand-in with the login appended, and
     * the page's script bridge opens a seller's company page.
     */
    @Test
    public void messagesPageFromMeMenu() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13900006001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                page = f.getView();
            }
        }
        // Module 1 is 资料管理, and its entry at index 3 is 消息 for a seller, as the next check
        // asserts.
        RecyclerView entries = Me.row(page.findViewById(R.id.rv_content), 1).findViewById(R.id.rv_child_function);
        View messages = Me.row(entries, 3);
        assertEquals("消息", ((TextView) messages.findViewById(R.id.name)).getText().toString());
        messages.performClick();
        // The started intent is launched as an activity so that its title and WebView can be
        // inspected.
        Activity web = Screens.start(Screens.nextStarted());

        assertEquals("消息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is the first child of the webview container, not the container itself.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded URL is the backend's notify list page, with the token and company id appended
        // as query parameters.
        assertEquals(Backend.start().baseUrl() + "h5/buyer/notify/list?access_token=" + me.token
                + "&current_custom_id=" + me.custom_info.id, url);
        Backend.start().store().insert("setting.notice", notice("春节放假通知", 0));
        Backend.start().store().insert("setting.notice", notice("您的入驻申请已通过", me.custom_info.id));
        // The three notices are one with custom_id 0, one for this company and one for another
        // company, and only the first two may appear.
        Backend.start().store().insert("setting.notice", notice("他人的通知", me.custom_info.id + 1000));
        String notices = fetch(url);
        assertTrue(notices, notices.contains("春节放假通知") && notices.contains("您的入驻申请已通过") && !notices.contains("他人的通知"));
        // Swapping the token in the URL for an unknown one must give the sign-in prompt instead of
        // the list.
        assertTrue(fetch(url.replace(me.token, "expired")).contains("请先登录"));

        ((WebActivity.AndroidJs) shadowOf(view).getJavascriptInterface("AndroidJs")).OnToSeller("7", "8");
        Intent seller = Screens.nextStarted();
        assertEquals("EnterpriseInformationActivity", seller.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("7", seller.getStringExtra("customId"));
    }

    /** Each record page opened as the screens open it shows the order, product or requirement its sn/id names, and says so of an unknown one. */
    @Test
    public void tradePagesShowTheRecordTheyName() throws Exception {
        LoginData.LoginResult seller = Sellers.signIn("13900006101");
        long cat = Sellers.category("萝卜类");
        // Two products in one category let each page be checked to show only the product it names.
        String white = Sellers.product(seller.token, cat, "白玉萝卜"), red = Sellers.product(seller.token, cat, "红心萝卜");
        String buyer = Sellers.token("13900006102");
        // The two orders total 10 × 3 = 30.00 and 20 × 2.5 = 50.00, the amounts the order pages
        // are expected to show.
        String first = Sellers.order(buyer, white, "10", "3"), second = Sellers.order(buyer, red, "20", "2.5");
        String page = open(WebConstant.sellerorderdetailUrl + "&sn=" + second);
        assertTrue(page, page.contains("红心萝卜") && page.contains("50.00") && page.contains("待卖家确认") && !page.contains("白玉萝卜"));
        assertTrue(open(WebConstant.buyerorderdetailUrl + "&sn=" + second).contains("未找到订单"));        // not the seller's as a buyer
        page = open(WebConstant.buyergoodsdetailUrl + "&sn=" + white);
        assertTrue(page, page.contains("白玉萝卜") && page.contains("3元") && !page.contains("红心萝卜"));
        // SKU0 names no product, so the goods page gives its not-found text.
        assertTrue(open(WebConstant.buyergoodsdetailUrl + "&sn=SKU0").contains("未找到商品"));

        String address = Accounts.post("v3/user.address/create", "{\"name\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"光谷大道1号\"}", buyer)
                .getAsJsonObject("result").get("id").getAsString();
        // Two demands share category, price and address but differ in name and quantity, so the
        // page for the second must show 300 and not the first's name.
        String[] demands = new String[2];
        for (int i = 0; i < 2; i++)
            demands[i] = Accounts.post("v3/demand.demand/create", "{\"skuname\":\"" + (i == 0 ? "胡萝卜" : "樱桃萝卜") + "\",\"category_id\":" + cat
                    + ",\"price\":\"1.8\",\"number\":\"" + (i == 0 ? 800 : 300) + "\",\"address_id\":" + address + "}", buyer)
                    .getAsJsonObject("result").get("id").getAsString();
        page = open(WebConstant.sellerpurchaseUrl + "&id=" + demands[1]);
        assertTrue(page, page.contains("樱桃萝卜") && page.contains("300") && page.contains("光谷大道1号") && !page.contains("胡萝卜"));
        assertTrue(open(WebConstant.sellerpurchaseUrl + "&id=999999").contains("未找到采购需求"));

        // Switching the session to the buyer lets the buyer order page find the first order, which
        // it could not find for the seller.
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13900006102", "pw123456");
        page = open(WebConstant.buyerorderdetailUrl + "&sn=" + first);
        assertTrue(page, page.contains("白玉萝卜") && page.contains("30.00") && !page.contains("红心萝卜"));
    }

    /** The regulator's pages: a policy and a news item by id (stored text escaped), the news index, and the checked production reports. */
    @Test
    public void regulatorPagesShowTheRecordTheyName() throws Exception {
        String token = Sellers.signIn("13900006201").token;
        for (String t : new String[]{"稻谷补贴办法", "生猪保险政策"})
            Accounts.post("v3/regulator.regulator_policy/create", "{\"params\":{\"type\":\"产业\",\"title\":\"" + t + "\",\"content\":\"每亩<100元>\"}}", token);
        for (String t : new String[]{"春耕备耕通知", "蔬菜行情周报"})
            Accounts.post("v3/regulator.regulator_news/create", "{\"type\":\"1\",\"title\":\"" + t + "\",\"content\":\"" + t + "正文\"}", token);
        // The policy id is looked up in the store by title, because the create replies above are
        // not read.
        String page = open(WebConstant.regulatorpolicyUrl + "&id=" + Backend.start().store().find("regulator.regulator_policy", "title", "生猪保险政策").get("id"));
        assertTrue(page, page.contains("生猪保险政策") && page.contains("每亩&lt;100元&gt;") && !page.contains("稻谷补贴办法"));
        assertTrue(open(WebConstant.regulatorpolicyUrl + "&id=999999").contains("未找到政策"));
        page = open(WebConstant.regulatornewsindexUrl);
        assertTrue(page, page.contains("春耕备耕通知") && page.contains("蔬菜行情周报"));
        page = open(WebConstant.regulatornewsdetailUrl + "&id=" + Backend.start().store().find("regulator.regulator_news", "title", "春耕备耕通知").get("id"));
        assertTrue(page, page.contains("春耕备耕通知正文") && !page.contains("蔬菜行情周报"));
        assertTrue(open(WebConstant.regulatornewsdetailUrl + "&id=999999").contains("未找到资讯"));

        for (String name : new String[]{"九孔藕", "红菱"}) {
            String id = Accounts.post("v3/goods.goods_report/create", "{\"goods_name\":\"水生蔬菜\",\"sku_name\":\"" + name
                    + "\",\"scale\":\"50\",\"stock_num\":\"2000\",\"catid\":1}", token).getAsJsonObject("result").get("id").getAsString();
            if (name.equals("九孔藕")) {                                               // reported and passed; the other is not reported
                // Only this report is updated and then checked with status 1, so the production
                // index must list it with its stock of 2000 and leave out 红菱.
                Accounts.post("v3/goods.goods_report/update", "{\"id\":" + id + "}", token);
                Accounts.post("v3/regulator.production/check_report", "{\"id\":\"" + id + "\",\"status\":1}", token);
            }
        }
        page = open(WebConstant.regulatorproduceindexUrl);
        assertTrue(page, page.contains("九孔藕") && page.contains("2000") && !page.contains("红菱"));
    }

    /** 产品销售 lists each product sold in a submitted order with its supplier, quantity and amount, and says so when none is sold. */
    @Test
    public void regulatorSalesPageListsTheProductsSold() throws Exception {
        Store store = Backend.start().store();
        for (JsonObject o : store.list("order.order")) store.delete("order.order", o.get("id"));     // the other tests' orders
        String seller = Sellers.signIn("13900006301").token, buyer = Sellers.token("13900006302");
        String lotus = sku(seller, "莲藕", "3", "斤"), chestnut = sku(seller, "荸荠", "25", "箱"), gorgon = sku(seller, "芡实", "40", "袋");
        Accounts.post("v3/order.order/create", "{\"skusn\":\"" + gorgon + "\",\"number\":\"2\",\"price\":\"40\"}", buyer);   // still 待提交
        // With only an unsubmitted order stored, the sales page must show its empty message.
        assertTrue(open(WebConstant.regulatorproduceUrl).contains("暂无销售记录"));
        Sellers.order(buyer, lotus, "10", "3");
        Sellers.order(buyer, chestnut, "4", "25");
        String page = open(WebConstant.regulatorproduceUrl);
        // Each sold product is a table row of name, supplier, quantity with unit, and amount: 10 斤
        // at 3 gives 10.00斤 and 30.00, and 4 箱 at 25 gives 4.00箱 and 100.00.
        assertTrue(page, page.contains("<td>莲藕</td><td>供货户13900006301</td><td>10.00斤</td><td>30.00</td>")
                && page.contains("<td>荸荠</td><td>供货户13900006301</td><td>4.00箱</td><td>100.00</td>") && !page.contains("芡实"));
    }

    /** A product with one sku in the unit, as the product screens post it; returns the sku's sn. */
    private static String sku(String token, String name, String price, String unit) throws Exception {
        // The goods id from the reply is used to find its sku record, whose sn is what the orders
        // name.
        String goods = Accounts.post("v3/goods.goods/create", "{\"name\":\"" + name + "\",\"skus\":[{\"skuname\":\"" + name + "\",\"quote\":\""
                + price + "\",\"unit_text\":\"" + unit + "\",\"stock_num\":\"500\"}]}", token).getAsJsonObject("result").get("id").getAsString();
        return Backend.start().store().find("goods.goods_sku", "goods_id", goods).get("sn").getAsString();
    }

    /** Opens the page in WebActivity as the screens do and fetches the URL it loads from the stand-in. */
    private static String open(String url) throws Exception {
        // titleName is supplied because a page asked for without it is refused, as
        // missingTitleIsRefused checks.
        Activity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("titleName", "详情")).setup().get();
        return fetch(shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.webview)).getChildAt(0)).getLastLoadedUrl());
    }

    private static String fetch(String url) throws Exception {
        // Any status other than 200 fails the test, and try-with-resources closes the response
        // after the body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    private static JsonObject notice(String title, int customId) {
        JsonObject n = new JsonObject();
        n.addProperty("title", title);
        // The notice test expects custom_id 0 to reach every company and any other value to reach
        // only that company.
        n.addProperty("custom_id", customId);
        return n;
    }

    /** A page asked for without its title is refused. */
    @Test
    public void missingTitleIsRefused() throws Exception {
        Activity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", Backend.start().baseUrl() + "h5/agreements/reg")).setup().get();
        // Only url is sent, with no titleName, so the screen must toast and finish.
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }
}
