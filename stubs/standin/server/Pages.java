// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the web pages under h5/
// that WebActivity and AgriculturalMsgListFragment open (WebConstant), written from their callers
// (the order lists, ConfirmOrderActivity, RecentlyBrowsedActivity, ConversationActivity, the demand
// hall, the policy and news lists, MainHomeRegulatorFragment, the me page's 消息). Each page shows, as
// plain HTML, the stored record its query names (sn or id), or says that there is none; an order only
// to its buyer (buyer page) or seller (seller page), a requirement sent to chosen suppliers only to
// them, the notice list (setting.notice) only the notices for everyone and for the caller's customer
// (access_token, current_custom_id), the regulator's 生产规模 and 产品销售 the checked reports and the products
// sold in submitted orders. Other pages (agreements, 三峡付) are named only.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Pages {
    static final String NEWS = "regulator.regulator_news", NOTICE = "setting.notice";
    private static final String[] NEWS_TYPES = {"", "通知", "生产", "市场", "服务"};   // PublishInfoActivity's types

    private final Store db;
    private final Api api;

    Pages(Store db, Api api) {
        this.db = db;
        this.api = api;
    }

    /** The page h5/<name> for the query (access_token, current_custom_id, sn or id). */
    String render(String name, Map<String, String> q) {
        JsonObject me = db.get(Api.USER, api.userOf(q.getOrDefault("access_token", "")));
        switch (name) {
            case "buyer/order/detail": case "seller/order/detail": return order(db.find(Orders.ORDER, "order_sn", q.get("sn")), me, q, name.startsWith("seller"));
            case "buyer/goods/detail": return goods(db.find(Demands.SKU, "sn", q.get("sn")));
            case "seller/purchase/detail": return purchase(db.get(Demands.DEMAND, q.get("id")), me);
            case "regulator/policy/detail": return article("政策", db.get(Regulator.POLICY, q.get("id")));
            case "regulator/news/detail": return article("资讯", db.get(NEWS, q.get("id")));
            case "regulator/news/index": return newsIndex(q);
            case "regulator/produce/index": return produce();
            case "regulator/produce/sale": return sale();
            case "buyer/notify/list": return notices(me, q);
            default: return page(name, "");
        }
    }

    private String order(JsonObject o, JsonObject me, Map<String, String> q, boolean seller) {
        JsonObject mine = me == null ? null : custom(me, q);
        if (o == null || me == null || !(seller ? mine != null && Store.same(o.get("seller_id"), mine.get("id")) : Store.same(o.get("user_id"), me.get("id"))))
            return page("未找到订单", "");
        StringBuilder t = new StringBuilder("<table><tr><th>商品</th><th>规格</th><th>数量</th><th>单价(元)</th></tr>");
        for (JsonElement e : o.has("sku_info") ? o.getAsJsonArray("sku_info") : new JsonArray()) {
            JsonObject l = e.getAsJsonObject();
            boolean metered = !Api.str(l, "metering").isEmpty();
            t.append(tr(Api.str(l, "skuname"), Api.str(l, "spec"), metered ? Api.str(l, "metering") + Api.str(l, "metering_unit")
                    : Api.str(l, "number") + Api.str(l, "unit"), Api.str(l, "price")));
        }
        JsonObject party = o.getAsJsonObject(seller ? "buyerInfoDetail" : "sellerInfoDetail");
        return page("订单详情", dl("订单编号", Api.str(o, "order_sn"), "订单状态", Api.str(o, "status_text"), seller ? "买家" : "卖家", Api.str(party, "name"),
                "支付方式", Api.str(o, "pay_type_text"), "商品金额", Api.str(o, "goods_amount"), "运费", Api.str(o, "delivery_amount"),
                "订单金额", Api.str(o, "real_amount"), "收货地址", (Api.str(o, "address_name") + " " + Api.str(o, "address_mobile") + " "
                        + Api.str(o, "address_detail")).trim()) + t + "</table>");
    }

    private String goods(JsonObject s) {
        if (s == null) return page("未找到商品", "");
        String unit = Api.str(s, "unit_text");
        return page(Api.str(s, "skuname").isEmpty() ? Api.str(s, "name") : Api.str(s, "skuname"), dl("价格", Api.str(s, "quote") + "元" + (unit.isEmpty() ? "" : "/" + unit),
                "单位", unit, "起订量", Api.str(s, "min_number"), "预估产量", Api.str(s, "stock_num"), "产地", Api.str(s, "area_text"),
                "卖家", name(db.get(Api.CUSTOM, s.get("custom_id")))));
    }

    private String purchase(JsonObject d, JsonObject me) {
        JsonElement to = d == null ? null : d.get("user_ids");          // sent to chosen suppliers only (as Demands answers it)
        if (d == null || (to != null && to.isJsonArray() && to.getAsJsonArray().size() > 0
                && (me == null || !Store.same(d.get("user_id"), me.get("id")) && !Store.same(to, me.get("id")))))
            return page("未找到采购需求", "");
        String unit = Api.str(d, "unit");
        return page(Api.str(d, "skuname"), dl("品类", Api.str(db.get(Demands.CATEGORY, d.get("category_id")), "name"),
                "采购数量", Api.str(d, "number") + unit, "期望单价", Api.str(d, "price") + "元" + (unit.isEmpty() ? "" : "/" + unit),
                "质量要求", Api.str(d, "quality"), "采购商", name(db.get(Api.CUSTOM, d.get("custom_id"))), "收货地址", Api.str(d, "address_detail"),
                "状态", Store.same(d.get("status"), Demands.OPEN) ? "采购中" : "已结束", "说明", Api.str(d, "content")));
    }

    private String article(String kind, JsonObject r) {
        if (r == null) return page("未找到" + kind, "");
        return page(Api.str(r, "title"), dl("类型", type(Api.str(r, "type")), "发布时间", Api.str(r, "create_time"))
                + "<p style=\"white-space:pre-wrap\">" + esc(Api.str(r, "content")) + "</p>");
    }

    /** A policy's type is its name; a news item's is PublishInfoActivity's number. */
    private static String type(String id) {
        return id.matches("[1-4]") ? NEWS_TYPES[Integer.parseInt(id)] : id;
    }

    /** The news, newest first, each linking to its detail page with the caller's query. */
    private String newsIndex(Map<String, String> q) {
        StringBuilder b = new StringBuilder();
        List<JsonObject> all = db.list(NEWS);
        Collections.reverse(all);
        String query = "detail?access_token=" + q.getOrDefault("access_token", "") + "&current_custom_id=" + q.getOrDefault("current_custom_id", "") + "&id=";
        for (JsonObject r : all)
            b.append("<li><a href=\"").append(esc(query + Api.str(r, "id"))).append("\">").append(esc(Api.str(r, "title"))).append("</a> ")
                    .append(esc(type(Api.str(r, "type")))).append(" ").append(esc(Api.str(r, "create_time"))).append("</li>");
        return page("资讯", all.isEmpty() ? "<p>暂无资讯</p>" : "<ul>" + b + "</ul>");
    }

    /** 生产规模: the production reports (goods.goods_report) that were reported and passed the regulator's check. */
    private String produce() {
        StringBuilder t = new StringBuilder("<table><tr><th>产品</th><th>品种</th><th>规模</th><th>产量</th><th>产地</th><th>上报单位</th></tr>");
        int n = 0;
        for (JsonObject r : db.list(Regulator.REPORT)) {
            if (!Store.same(r.get("is_report"), 1) || !Store.same(r.get("check_status"), 0) || !Store.same(r.get("status"), 1)) continue;
            n++;
            t.append(tr(Api.str(r, "goods_name"), Api.str(r, "sku_name"), Api.str(r, "scale") + Api.str(r, "scale_unit_text"),
                    Api.str(r, "stock_num") + Api.str(r, "unit_text"), Api.str(r, "area_text"), name(db.get(Api.CUSTOM, r.get("custom_id")))));
        }
        return page("生产规模", n == 0 ? "<p>暂无已审核的上报</p>" : t + "</table>");
    }

    /** 产品销售: each product line of the orders past 待提交, with its supplier, quantity and amount. */
    private String sale() {
        StringBuilder t = new StringBuilder("<table><tr><th>产品</th><th>供应商</th><th>数量</th><th>金额(元)</th></tr>");
        int n = 0;
        for (JsonObject o : db.list(Orders.ORDER)) {
            if (Store.same(o.get("real_status"), 0)) continue;
            for (JsonElement e : o.has("sku_info") ? o.getAsJsonArray("sku_info") : new JsonArray()) {
                JsonObject l = e.getAsJsonObject();
                boolean metered = !Api.str(l, "metering").isEmpty();
                String qty = Api.str(l, metered ? "metering" : "number");
                n++;
                t.append(tr(Api.str(l, "skuname"), name(db.get(Api.CUSTOM, o.get("seller_id"))), qty + Api.str(l, metered ? "metering_unit" : "unit"),
                        Orders.money(Orders.dec(Api.str(l, "price")).multiply(Orders.dec(qty)))));
            }
        }
        return page("产品销售", n == 0 ? "<p>暂无销售记录</p>" : t + "</table>");
    }

    /** The notices for everyone and for the caller's customer, newest first. */
    private String notices(JsonObject me, Map<String, String> q) {
        if (me == null) return page("请先登录", "");
        JsonObject mine = custom(me, q);
        StringBuilder b = new StringBuilder();
        List<JsonObject> all = db.list(NOTICE);
        Collections.reverse(all);
        for (JsonObject n : all) {
            String to = Api.str(n, "custom_id");
            if (!to.isEmpty() && !to.equals("0") && (mine == null || !Store.same(n.get("custom_id"), mine.get("id")))) continue;
            b.append("<li><h3>").append(esc(Api.str(n, "title"))).append("</h3><p>").append(esc(Api.str(n, "content")))
                    .append("</p><small>").append(esc(Api.str(n, "create_time"))).append("</small></li>");
        }
        return page("消息", b.length() == 0 ? "<p>暂无消息</p>" : "<ul>" + b + "</ul>");
    }

    // ---------------------------------------------------------------- helpers

    /** The caller's customer: current_custom_id when it is one of the user's, else the user's own. */
    private JsonObject custom(JsonObject me, Map<String, String> q) {
        JsonObject c = db.get(Api.CUSTOM, q.get("current_custom_id"));
        if (c != null && (Store.same(c.get("user_id"), me.get("id")) || Store.same(me.get("custom_id"), c.get("id")))) return c;
        c = db.get(Api.CUSTOM, me.get("custom_id"));
        return c != null ? c : db.find(Api.CUSTOM, "user_id", me.get("id"));
    }

    private static String name(JsonObject c) {
        return Api.str(c, "name").isEmpty() ? Api.str(c, "fullname") : Api.str(c, "name");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** Label/value pairs; empty values are left out. */
    private static String dl(String... kv) {
        StringBuilder b = new StringBuilder("<dl>");
        for (int i = 0; i + 1 < kv.length; i += 2)
            if (!kv[i + 1].isEmpty()) b.append("<dt>").append(kv[i]).append("</dt><dd>").append(esc(kv[i + 1])).append("</dd>");
        return b + "</dl>";
    }

    private static String tr(String... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (String c : cells) b.append("<td>").append(esc(c)).append("</td>");
        return b + "</tr>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
