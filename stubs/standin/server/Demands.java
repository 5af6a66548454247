// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the purchase
// requirement rules (demand.demand/*: publish, edit, the buyer's own list, the demand hall, detail,
// cancel, delete, follow) and the quotes on them (demand.demand_supply/*), written from this
// project's callers (ProductMenuService, UserService, CommonService, the AddInfoReportData and
// ProductInfoData entities, PublishRequirementActivity, MainRequirementFragment,
// MainSuperMarketFragment, PurchaseDetailActivity, QuoteStateFragment, QuoteDetailActivity,
// MyFollowDemandActivity). A requirement starts open (status 1); cancelling it sets -1 and cancels
// its quotes (a quote starts pending, status 0, and is then -1). What a list row shows is read from
// the records it names: the quotes counted, the receiving address, the category, the origin area,
// the buyer, and whether the caller follows it or has quoted on it. Follows (custom.follow/*) of requirements and of products are the caller's
// own records; a product's detail (goods.goods_sku/detail) is remembered as the caller's recently
// browsed product (goods.goods_sku/history), and product rows tell whether the caller follows them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Demands {
    static final String DEMAND = "demand.demand", QUOTE = "demand.demand_supply", FOLLOW = "custom.follow",
            SKU = "goods.goods_sku", CATEGORY = "goods.goods_category", UNIT = "setting.unit", ADDRESS = "user.address",
            BROWSED = "custom.browse";
    /** Requirement states: open for quotes, cancelled. Quote states (MyQuoteListActivity's tabs): pending, cancelled. */
    static final int OPEN = 1, CANCELLED = -1, PENDING = 0, WITHDRAWN = -1;
    /** A product's type (goods.goods_sku type) by its number, as AddProductNewActivity offers them. */
    private static final String[] PRODUCT_TYPES = {"自营", "代理", "代销"};
    private static final File DISTRICTS = new File(System.getProperty("user.dir"), "src/main/assets/sys_district_new.sql");

    private final Store db;
    private Map<String, String[]> districts;
    /** The logged-in user of the request being answered (null when none), for the rows marked per caller. */
    JsonObject viewer;

    Demands(Store db) {
        this.db = db;
    }

    /** Answers demand.demand/<verb> and demand.demand_supply/<verb>, or null for what the generic rules serve. */
    JsonObject handle(String noun, String verb, JsonObject b, JsonObject me, JsonObject custom, List<Type> types) {
        if (noun.equals(DEMAND)) {
            switch (verb) {
                case "create": return publish(b, null, me, custom, types);
                case "edit": return edit(b, me, custom, types);
                case "lists": return page(own(me, b), b, me, types);
                case "custom_lists": case "supermarket_lists": case "buyer_demand_lists": return page(hall(b, me), b, me, types);
                case "main_care_lists": case "follow_lists": return followed(b, me, types, verb.equals("follow_lists"));
                case "detail": case "require_detail": return detail(b, me, types);
                case "cancel": return cancel(b, me, types);
                case "destroy": return destroy(b, me);
                case "follow": return follow(b, me, custom, types);
                case "cancel_follow": return unfollow(b, me, types);
                default: return null;
            }
        }
        if (noun.equals(FOLLOW)) {
            switch (verb) {
                case "follow_sku": return followSku(b, me, custom, types);
                case "sku_lists": return skuFollows(b, me, types);
                case "cancel": return unfollow(b, me, types);
                case "seller_lists": return list(follows(me, "seller"), b, types);   // no screen of the app makes these
                case "buyer_lists": return list(follows(me, "buyer"), b, types);
                default: return null;
            }
        }
        if (noun.equals(SKU) && verb.equals("history")) return history(b, me, types);
        if (noun.equals(SKU) && verb.equals("detail") && me != null) browsed(b, me);
        if (noun.equals(QUOTE)) {
            switch (verb) {
                case "create": return quote(b, me, custom);
                case "my_lists": return myQuotes(b, me, types);
                case "lists": return quotesOf(b, me, types);
                default: return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- requirements

    private JsonObject publish(JsonObject b, JsonObject old, JsonObject me, JsonObject custom, List<Type> types) {
        for (String k : new String[]{"skuname", "category_id", "price", "number", "address_id"})
            if (Api.str(b, k).isEmpty() && (old == null || !b.has(k))) return Api.err("400", "缺少必填字段：" + k);
        for (String k : new String[]{"price", "number"}) {
            BigDecimal n = Shapes.num(b.get(k));
            if (b.has(k) && (n == null || n.signum() <= 0)) return Api.err("400", (k.equals("price") ? "报价" : "采购数量") + "必须大于0");
        }
        JsonObject d = Api.clean(b);
        for (String k : new String[]{"id", "user_id", "custom_id", "status"}) d.remove(k);      // the owner and state are the server's
        String addressId = Api.str(b, "address_id");
        if (!addressId.isEmpty()) {
            JsonObject a = db.get(ADDRESS, addressId);
            if (a == null || !Store.same(a.get("user_id"), me.get("id"))) return Api.err("404", "收货地址不存在");
            d.add("address_name", a.get("name"));
            d.add("address_mobile", a.get("mobile"));
            String area = a.has("area_info") && a.get("area_info").isJsonObject() ? Api.str(a.getAsJsonObject("area_info"), "merger_name") : "";
            d.addProperty("address_detail", area + Api.str(a, "address"));
            d.add("address_district_ids", a.get("district_id"));
        }
        JsonObject unit = db.get(UNIT, b.get("unit_id"));
        if (unit != null) d.add("unit", unit.get("key"));
        if (old != null) return Api.reply("200", "保存成功", Api.shape(db.update(DEMAND, old.get("id"), d), types));
        d.addProperty("user_id", me.get("id").getAsLong());
        if (custom != null) d.add("custom_id", custom.get("id"));
        if (!d.has("unit")) d.addProperty("unit", "");
        d.addProperty("status", OPEN);
        return Api.reply("200", "发布成功", Api.shape(db.insert(DEMAND, d), types));
    }

    private JsonObject edit(JsonObject b, JsonObject me, JsonObject custom, List<Type> types) {
        JsonObject d = db.get(DEMAND, b.get("id"));
        if (d == null) return Api.err("404", "需求不存在");
        if (!Store.same(d.get("user_id"), me.get("id"))) return Api.err("403", "只能修改自己的需求");
        if (num(d, "status") != OPEN) return Api.err("400", "该需求已结束，不能修改");
        return publish(b, d, me, custom, types);
    }

    /** The caller's own requirements (status, category_id, area_id and skuname filter them). */
    private List<JsonObject> own(JsonObject me, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        if (me == null) return out;
        for (JsonObject d : db.list(DEMAND))
            if (Store.same(d.get("user_id"), me.get("id")) && fits(d, b, "status")) out.add(d);
        return out;
    }

    /**
     * The demand hall: open requirements of everyone (or of custom_id), filtered by name, category and area.
     * A requirement aimed at chosen users (user_ids) is shown only to them and to its buyer.
     */
    private List<JsonObject> hall(JsonObject b, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : db.list(DEMAND)) {
            if (num(d, "status") != OPEN) continue;
            if (!fits(d, b, "custom_id") || !visible(d, me)) continue;
            out.add(d);
        }
        return out;
    }

    private static boolean visible(JsonObject d, JsonObject me) {
        JsonElement to = d.get("user_ids");
        if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) return true;
        return me != null && (Store.same(d.get("user_id"), me.get("id")) || Store.same(to, me.get("id")));
    }

    /** Request filters of the lists: the named field, category_id, area_id (origin or delivery district), name/skuname. */
    private static boolean fits(JsonObject d, JsonObject b, String field) {
        String v = Api.str(b, field);
        if (!v.isEmpty() && !Store.same(d.get(field), v)) return false;
        String cat = Api.str(b, "category_id");
        if (!cat.isEmpty() && !cat.equals("0") && !Store.same(d.get("category_id"), cat)) return false;
        String area = Api.str(b, "area_id");
        if (!area.isEmpty() && !area.equals("0") && !Store.same(d.get("area_id"), area) && !Store.same(d.get("address_district_ids"), area))
            return false;
        String name = Api.str(b, "name").isEmpty() ? Api.str(b, "skuname") : Api.str(b, "name");
        return name.isEmpty() || Api.str(d, "skuname").contains(name);
    }

    /** Requirements the caller follows (main_care_lists), or the follow records with their requirement (follow_lists). */
    private JsonObject followed(JsonObject b, JsonObject me, List<Type> types, boolean records) {
        List<JsonObject> rows = new ArrayList<>();
        if (me != null) {
            for (JsonObject f : db.list(FOLLOW)) {
                if (!Store.same(f.get("user_id"), me.get("id")) || !"demand".equals(Api.str(f, "follow_type"))) continue;
                JsonObject d = db.get(DEMAND, f.get("follow_id"));
                if (d == null) continue;
                if (!records) {
                    rows.add(d);
                    continue;
                }
                JsonObject r = f.deepCopy();
                r.add("content", content(view(d, me)));
                rows.add(r);
            }
        }
        return records ? list(rows, b, types) : page(rows, b, me, types);
    }

    /** FollowRequirResult.content: the followed requirement as the follow list reads it. */
    private static JsonObject content(JsonObject v) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"skuname", "number", "price", "content", "unit", "quality", "address_district_ids",
                "address_name", "address_detail", "address_mobile"})
            if (v.has(k)) c.add(k, v.get(k));
        c.add("catid", v.get("category_id"));
        c.add("imgs", v.has("images") ? v.get("images") : new JsonArray());
        if (v.has("category_info")) c.add("category", v.getAsJsonObject("category_info").get("name"));
        c.add("area", v.get("area_text"));
        if (v.has("custom_info")) c.add("custom", v.getAsJsonObject("custom_info").get("name"));
        return c;
    }

    private JsonObject detail(JsonObject b, JsonObject me, List<Type> types) {
        JsonObject d = db.get(DEMAND, b.get("id"));
        if (d == null || !visible(d, me)) return Api.err("404", "需求不存在");
        return Api.ok(Api.shape(view(d, me), types));
    }

    private JsonObject cancel(JsonObject b, JsonObject me, List<Type> types) {
        JsonObject d = db.get(DEMAND, b.get("id"));
        if (d == null) return Api.err("404", "需求不存在");
        if (!Store.same(d.get("user_id"), me.get("id"))) return Api.err("403", "只能取消自己的需求");
        if (num(d, "status") != OPEN) return Api.err("400", "该需求已结束");
        d.addProperty("status", CANCELLED);
        JsonArray supply = new JsonArray();
        for (JsonObject q : quotes(d)) {
            q.addProperty("status", WITHDRAWN);
            supply.add(q);
        }
        JsonObject r = view(d, me);
        r.add("supply_info", supply);
        return Api.reply("200", "取消成功", Api.shape(r, types));
    }

    private JsonObject destroy(JsonObject b, JsonObject me) {
        JsonObject d = db.get(DEMAND, b.get("id"));
        if (d == null) return Api.err("404", "需求不存在");
        if (!Store.same(d.get("user_id"), me.get("id"))) return Api.err("403", "只能删除自己的需求");
        for (JsonObject q : quotes(d)) db.delete(QUOTE, q.get("id"));
        for (JsonObject f : db.list(FOLLOW))
            if ("demand".equals(Api.str(f, "follow_type")) && Store.same(f.get("follow_id"), d.get("id"))) db.delete(FOLLOW, f.get("id"));
        db.delete(DEMAND, d.get("id"));
        return Api.reply("200", "删除成功", null);
    }

    private JsonObject follow(JsonObject b, JsonObject me, JsonObject custom, List<Type> types) {
        JsonObject d = db.get(DEMAND, b.get("id"));
        if (d == null) return Api.err("404", "需求不存在");
        if (followOf(me, "demand", d) != null) return Api.err("400", "已关注");
        return Api.reply("200", "关注成功", Api.shape(addFollow(me, custom, "demand", d), types));
    }

    private JsonObject addFollow(JsonObject me, JsonObject custom, String type, JsonObject target) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", me.get("id").getAsLong());
        if (custom != null) f.add("custom_id", custom.get("id"));
        f.addProperty("follow_type", type);
        f.add("follow_id", target.get("id"));
        f.add("to_user_id", target.get("user_id"));
        f.add("to_custom_id", target.get("custom_id"));
        return db.insert(FOLLOW, f);
    }

    /**
     * demand.demand/cancel_follow and custom.follow/cancel: the id is the followed requirement's or product's
     * (the app unfollows both through either path); the caller's follow of a requirement with that id goes first.
     */
    private JsonObject unfollow(JsonObject b, JsonObject me, List<Type> types) {
        JsonObject f = null;
        for (String type : new String[]{"demand", "sku"}) {
            JsonObject target = db.get(type.equals("demand") ? DEMAND : SKU, b.get("id"));
            if (f == null && target != null) f = followOf(me, type, target);
        }
        if (f == null) return Api.err("400", "未关注");
        db.delete(FOLLOW, f.get("id"));
        JsonObject r = f.deepCopy();
        r.addProperty("isSuccess", "1");
        return Api.reply("200", "取消关注成功", Api.shape(r, types));
    }

    private JsonObject followOf(JsonObject me, String type, JsonObject target) {
        if (me == null) return null;
        for (JsonObject f : db.list(FOLLOW))
            if (Store.same(f.get("user_id"), me.get("id")) && type.equals(Api.str(f, "follow_type")) && Store.same(f.get("follow_id"), target.get("id")))
                return f;
        return null;
    }

    private List<JsonObject> follows(JsonObject me, String type) {
        List<JsonObject> out = new ArrayList<>();
        if (me == null) return out;
        for (JsonObject f : db.list(FOLLOW))
            if (Store.same(f.get("user_id"), me.get("id")) && type.equals(Api.str(f, "follow_type"))) out.add(f);
        return out;
    }

    // ---------------------------------------------------------------- products

    private JsonObject followSku(JsonObject b, JsonObject me, JsonObject custom, List<Type> types) {
        JsonObject sku = db.get(SKU, b.get("id"));
        if (sku == null) return Api.err("404", "商品不存在");
        if (custom != null && Store.same(sku.get("custom_id"), custom.get("id"))) return Api.err("400", "不能关注自己的商品");
        if (followOf(me, "sku", sku) != null) return Api.err("400", "已关注");
        return Api.reply("200", "关注成功", Api.shape(addFollow(me, custom, "sku", sku), types));
    }

    /** The caller's followed products: each follow with the product as content and goods_info. */
    private JsonObject skuFollows(JsonObject b, JsonObject me, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : follows(me, "sku")) {
            JsonObject sku = db.get(SKU, f.get("follow_id"));
            if (sku == null) continue;
            JsonObject r = f.deepCopy();
            JsonObject v = sku(sku), content = v.deepCopy();
            JsonObject unit = db.get(UNIT, sku.get("unit"));
            content.addProperty("unit", unit == null ? "" : Api.str(unit, "key"));   // shown after the number, as the supply hall's unit_text
            r.add("goods_info", v);
            r.add("content", content);
            rows.add(r);
        }
        return list(rows, b, types);
    }

    /** Remembers the product as the caller's latest browsed one. */
    private void browsed(JsonObject b, JsonObject me) {
        JsonObject sku = db.get(SKU, b.has("sku_id") ? b.get("sku_id") : b.get("id"));
        if (sku == null) sku = db.find(SKU, "sn", Api.str(b, "sn"));
        if (sku == null) return;
        for (JsonObject h : db.list(BROWSED))
            if (Store.same(h.get("user_id"), me.get("id")) && Store.same(h.get("sku_id"), sku.get("id"))) db.delete(BROWSED, h.get("id"));
        JsonObject h = new JsonObject();
        h.add("user_id", me.get("id"));
        h.add("sku_id", sku.get("id"));
        db.insert(BROWSED, h);
    }

    /** The caller's recently browsed products, latest first (keywords filter them by name). */
    private JsonObject history(JsonObject b, JsonObject me, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        String kw = Api.str(b, "keywords");
        if (me != null) {
            for (JsonObject h : db.list(BROWSED)) {
                JsonObject sku = db.get(SKU, h.get("sku_id"));
                if (Store.same(h.get("user_id"), me.get("id")) && sku != null && Api.str(sku, "skuname").contains(kw)) rows.add(sku(sku));
            }
        }
        return list(rows, b, types);
    }

    /** Product rows as the caller reads them: whether it follows the product, its type's name (type_text) and its seller (custom, custom_name). */
    List<JsonObject> skus(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(sku(r));
        return out;
    }

    JsonObject sku(JsonObject r) {
        JsonObject v = r.deepCopy();
        v.addProperty("is_follow", followOf(viewer, "sku", r) != null ? 1 : 0);
        if (Api.str(r, "type").matches("[012]")) v.addProperty("type_text", PRODUCT_TYPES[Integer.parseInt(Api.str(r, "type"))]);
        JsonObject c = db.get(Api.CUSTOM, r.get("custom_id"));
        if (c != null && !v.has("custom")) v.add("custom", c);
        if (c != null && !v.has("custom_name")) v.add("custom_name", c.get("name"));
        return v;
    }

    /** A requirement as the screens read it: its counts, address, category, area, buyer and the caller's follow/quote. */
    private JsonObject view(JsonObject d, JsonObject me) {
        JsonObject v = d.deepCopy();
        List<JsonObject> qs = quotes(d);
        v.addProperty("count", qs.size());
        v.addProperty("is_follow", followOf(me, "demand", d) != null ? 1 : 0);
        boolean supplied = false;
        for (JsonObject q : qs) supplied |= me != null && Store.same(q.get("supply_user_id"), me.get("id"));
        v.addProperty("is_supply", supplied ? 1 : 0);
        JsonObject c = db.get(Api.CUSTOM, d.get("custom_id"));
        if (c != null) v.add("custom_info", c);
        JsonObject u = db.get(Api.USER, d.get("user_id"));
        if (u != null) v.add("user_info", u);
        JsonObject cat = db.get(CATEGORY, d.get("category_id"));
        if (cat != null) {
            JsonObject ci = new JsonObject();
            ci.add("id", cat.get("id"));
            ci.add("name", cat.get("name"));
            v.add("category_info", ci);
        }
        JsonObject area = area(Api.str(d, "area_id"));
        v.add("area_info", area);
        v.addProperty("area_text", Api.str(area, "merger_name"));
        return v;
    }

    /** {id, name, merger_name} of a region of the app's region table (merger_name: "省-市-区"); empty when unknown. */
    private JsonObject area(String id) {
        if (districts == null) {
            districts = new HashMap<>();
            try {
                for (String line : java.nio.file.Files.readAllLines(DISTRICTS.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
                    String[] v = line.replace(";", "").split(",");
                    if (v.length == 4) districts.put(v[0].trim(), v);
                }
            } catch (java.io.IOException e) {
                // no region table: areas stay unnamed
            }
        }
        JsonObject a = new JsonObject();
        String[] d = districts.get(id);
        if (d == null) return a;
        a.addProperty("id", Long.parseLong(id));
        a.addProperty("name", d[2]);
        StringBuilder merger = new StringBuilder();
        for (; d != null; d = districts.get(d[1].trim())) merger.insert(0, merger.length() == 0 ? d[2] : d[2] + "-");
        a.addProperty("merger_name", merger.toString());
        return a;
    }

    // ---------------------------------------------------------------- quotes

    private List<JsonObject> quotes(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : db.list(QUOTE)) if (Store.same(q.get("demand_id"), d.get("id"))) out.add(q);
        return out;
    }

    /** A supplier's quote: one of its own products (skusn), a price and a quantity (number, or metering in the product's second unit). */
    private JsonObject quote(JsonObject b, JsonObject me, JsonObject custom) {
        JsonObject d = db.get(DEMAND, b.get("demand_id"));
        if (d == null) return Api.err("404", "需求不存在");
        if (num(d, "status") != OPEN) return Api.err("400", "该需求已停止报价");
        if (Store.same(d.get("user_id"), me.get("id"))) return Api.err("400", "不能对自己的需求报价");
        JsonObject sku = db.find(SKU, "sn", Api.str(b, "skusn"));
        if (sku == null || custom == null || !Store.same(sku.get("custom_id"), custom.get("id"))) return Api.err("404", "报价产品不存在");
        BigDecimal price = Shapes.num(b.get("price"));
        if (price == null || price.signum() <= 0) return Api.err("400", "报价必须大于0");
        BigDecimal n = Shapes.num(b.get(Api.str(b, "number").isEmpty() ? "metering" : "number"));
        if (n == null || n.signum() <= 0) return Api.err("400", "供应数量必须大于0");
        for (JsonObject q : quotes(d))
            if (Store.same(q.get("supply_user_id"), me.get("id")) && num(q, "status") == PENDING) return Api.err("400", "您已对该需求报价");
        JsonObject q = Api.clean(b);
        q.add("user_id", d.get("user_id"));
        q.add("custom_id", d.get("custom_id"));
        q.add("category_id", d.get("category_id"));
        q.add("area_id", d.get("area_id"));
        q.addProperty("supply_user_id", me.get("id").getAsLong());
        q.add("supply_custom_id", custom.get("id"));
        q.addProperty("total_amount", price.multiply(n).setScale(2, RoundingMode.HALF_UP).toPlainString());
        q.addProperty("status", PENDING);
        return Api.reply("200", "报价成功", db.insert(QUOTE, q));
    }

    /** The caller's quotes (status, category_id, area_id filter them), each with its requirement and supplier. */
    private JsonObject myQuotes(JsonObject b, JsonObject me, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        if (me != null) {
            for (JsonObject q : db.list(QUOTE)) {
                if (!Store.same(q.get("supply_user_id"), me.get("id"))) continue;
                boolean ok = true;
                for (String k : new String[]{"status", "category_id", "area_id"}) {
                    String v = Api.str(b, k);
                    ok &= v.isEmpty() || (v.equals("0") && !k.equals("status")) || Store.same(q.get(k), v);
                }
                if (!ok) continue;
                JsonObject r = q.deepCopy();
                JsonObject d = db.get(DEMAND, q.get("demand_id"));
                if (d != null) {
                    r.add("demand_info", d);
                    r.addProperty("is_follow", followOf(me, "demand", d) != null ? 1 : 0);
                }
                JsonObject u = db.get(Api.USER, q.get("supply_user_id"));
                if (u != null) r.add("supply_user_info", u);
                JsonObject c = db.get(Api.CUSTOM, q.get("supply_custom_id"));
                if (c != null) r.add("supply_custom_info", c);
                rows.add(r);
            }
        }
        return list(rows, b, types);
    }

    /** The quotes on one requirement (id), for its buyer or a supplier who quoted: product and supplier of each. */
    private JsonObject quotesOf(JsonObject b, JsonObject me, List<Type> types) {
        JsonObject d = db.get(DEMAND, b.has("demand_id") ? b.get("demand_id") : b.get("id"));
        if (d == null) return Api.err("404", "需求不存在");
        boolean buyer = me != null && Store.same(d.get("user_id"), me.get("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : quotes(d)) {
            if (!buyer && (me == null || !Store.same(q.get("supply_user_id"), me.get("id")))) continue;
            JsonObject r = q.deepCopy();
            JsonObject sku = db.find(SKU, "sn", q.get("skusn"));
            if (sku != null) r.add("sku_info", sku);
            JsonObject c = db.get(Api.CUSTOM, q.get("supply_custom_id"));
            if (c != null) r.add("custom_info", c);
            rows.add(r);
        }
        return list(rows, b, types);
    }

    // ---------------------------------------------------------------- paging

    /** Requirements, newest first, paged by page/limit, each as the screens read it. */
    private JsonObject page(List<JsonObject> demands, JsonObject b, JsonObject me, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : demands) rows.add(view(d, me));
        return list(rows, b, types);
    }

    private static JsonObject list(List<JsonObject> rows, JsonObject b, List<Type> types) {
        rows = new ArrayList<>(rows);
        Collections.reverse(rows);
        int total = rows.size();
        int page = (int) Math.max(1, num(b, "page"));
        int limit = (int) Math.max(0, num(b, "limit"));
        if (limit > 0) rows = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        int last = limit > 0 ? Math.max(1, (total + limit - 1) / limit) : 1;
        return Api.ok(Api.listShape(types, rows, total, page, limit > 0 ? limit : total, last));
    }

    private static double num(JsonObject o, String k) {
        return Api.num(o, k);
    }
}
