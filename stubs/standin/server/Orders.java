// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the order, payment and
// retail rules. Written from this project's callers: ConfirmOrderActivity (create, confirm),
// PurchaseOrderAdapter / OrderStateListActivity / OrderStateFragment (which real_status shows which
// action, the lists by state), PurchasePresenter and the pay screens (pay, sxf info, online account),
// SurePayOrderActivity (finance_bill/payment), InstallmentFragment (the bills of an order), and the
// retail screens (retail orders, delivery, bills per buying company).
//
// An order's real_status walks 0 待提交 -> 1 待卖家确认 -> 3 待付款 -> 4 待收款 -> 5 待发货 -> 7 待收货
// -> 8 待完成 -> 9 已完成, or 10 已取消 (cash on delivery and credit orders go from 1 to 5). A list's
// order_type is a comma list of real_status values ("12" asks for 0). The seller's confirm fixes the
// amount and makes the order's bills (finance.finance_bill, one per installment of pay_info for pay
// types 3 and 4). Paying never moves money: offline (cash, transfer) records the buyer's claim and the
// order waits for the seller's confirm_payment; online it only opens a payment batch, answered unpaid
// (a transaction_id for the payment SDK, whose gateway stand-in declines unless a test makes it pay,
// then the batch's bill is paid as offline; a form for RxPay, whose stand-in answers unpaid).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class Orders {
    static final String ORDER = "order.order", BILL = "finance.finance_bill", BATCH = "finance.finance_pay_batch",
            ACCOUNT = "finance.finance_account", SKU = "goods.goods_sku", ADDRESS = "user.address",
            RETAIL = "retail.order", PAY_LOG = "retail.order_pay_log";
    private static final String[] PAY_TYPES = {"", "现款支付", "货到付款", "账期支付", "分期付款"};
    private static final String[] CHANNELS = {"wechat", "alipay", "sanxiapay", "icbc"};

    private final Store db;
    private long batches;

    Orders(Store db) {
        this.db = db;
    }

    static String statusText(int s) {
        switch (s) {
            case 0: return "待提交";
            case 1: return "待卖家确认";
            case 3: return "待付款";
            case 4: return "待收款";
            case 5: return "待发货";
            case 7: return "待收货";
            case 8: return "待完成";
            case 9: return "已完成";
            default: return "已取消";
        }
    }

    /** The answer for an order/payment/retail endpoint, or null when the generic rules apply. */
    JsonObject handle(String noun, String verb, Api.Req q, JsonObject me, List<Type> types) {
        JsonObject b = q.body;
        String ep = noun + "/" + verb;
        if (ep.equals(ACCOUNT + "/online_account")) return Api.ok(Api.shape(onlineConfig(Api.str(b, "custom_id")), types));
        if (ep.equals(RETAIL + "/lists")) return retailList(b, me, q, types);
        if (ep.equals("retail.order_sub/delivery")) return retailDelivery(b, me, q);
        if (ep.equals(PAY_LOG + "/company_lists")) return companyBills(me, q, types);
        if (ep.equals(PAY_LOG + "/company_detail")) return companyBillRows(b, me, q, types);
        if (ep.equals("finance.sxf/info")) return sxfInfo(b, me, types);
        if (ep.equals(BILL + "/payment")) return pay(b, me, q, types);
        if (!noun.equals(ORDER)) return null;
        if (verb.equals("buyer_lists") || verb.equals("seller_lists")) return list(b, me, q, verb.startsWith("seller"), types);
        if (me == null) return null;
        if (verb.startsWith("batch_")) {
            JsonObject last = null;
            JsonArray sns = b.has("order_sns") && b.get("order_sns").isJsonArray() ? b.getAsJsonArray("order_sns") : new JsonArray();
            if (sns.size() == 0) return Api.err("400", "请选择订单");
            for (JsonElement sn : sns) {
                JsonObject one = new JsonObject();
                one.add("order_sn", sn);
                last = step(verb.equals("batch_confirm") ? "seller_confirm" : verb.substring(6), one, me, q);
                if (!"200".equals(Api.str(last, "code"))) return last;
            }
            return last;
        }
        switch (verb) {
            case "create": return create(b, me, q, types);
            case "pay": return pay(b, me, q, types);
            case "buyer_detail": return bills(b, me, q, types);
            case "confirm_cash": return confirmCash(b, me, q);
            default: return step(verb, b, me, q);
        }
    }

    // ---------------------------------------------------------------- who is asking

    /** The caller's customer id ("0" when the account has none). */
    private String customId(JsonObject me, Api.Req q) {
        if (me == null) return "0";
        String current = q.query.getOrDefault("current_custom_id", "");
        if (!current.isEmpty() && !current.equals("0") && db.get(Api.CUSTOM, current) != null) return current;
        JsonObject c = db.get(Api.CUSTOM, me.get("custom_id"));
        if (c == null) c = db.find(Api.CUSTOM, "user_id", me.get("id"));
        return c == null ? "0" : Api.str(c, "id");
    }

    private boolean isBuyer(JsonObject order, JsonObject me) {
        return Store.same(order.get("user_id"), me.get("id"));
    }

    private boolean isSeller(JsonObject order, JsonObject me, Api.Req q) {
        String c = customId(me, q);
        return !c.equals("0") && Store.same(order.get("seller_id"), c);
    }

    private String customName(String id) {
        JsonObject c = db.get(Api.CUSTOM, id);
        String n = Api.str(c, "name");
        return n.isEmpty() ? Api.str(c, "fullname") : n;
    }

    // ---------------------------------------------------------------- orders

    private JsonObject create(JsonObject b, JsonObject me, Api.Req q, List<Type> types) {
        JsonArray lines = new JsonArray();
        String seller = null;
        List<JsonObject> wanted = new ArrayList<>();
        if (b.has("sku") && b.get("sku").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("sku")) if (e.isJsonObject()) wanted.add(e.getAsJsonObject());
        } else {
            wanted.add(b);
        }
        if (wanted.isEmpty()) return Api.err("400", "请选择商品");
        BigDecimal goods = BigDecimal.ZERO;
        for (JsonObject w : wanted) {
            JsonObject sku = sku(w);
            if (sku == null) return Api.err("404", "商品不存在");
            BigDecimal number = dec(Api.str(w, "number")), metering = dec(Api.str(w, "metering"));
            BigDecimal qty = number.signum() > 0 ? number : metering;
            if (qty.signum() <= 0) return Api.err("400", "请输入购买数量");
            BigDecimal price = dec(Api.str(w, "price"));
            if (price.signum() <= 0) price = dec(Api.str(sku, "quote"));
            if (price.signum() <= 0) return Api.err("400", "请输入单价");
            String skuSeller = Api.str(sku, "custom_id");
            if (seller != null && !seller.equals(skuSeller)) return Api.err("400", "一个订单只能包含同一卖家的商品");
            seller = skuSeller;
            JsonObject line = new JsonObject();
            line.add("skusn", sku.get("sn"));
            line.add("skuid", sku.get("id"));
            line.addProperty("skuname", Api.str(sku, "skuname").isEmpty() ? Api.str(sku, "name") : Api.str(sku, "skuname"));
            line.addProperty("spec", Api.str(sku, "spec"));
            line.addProperty("unit", Api.str(sku, "unit_text"));
            line.addProperty("number", number.signum() > 0 ? money(number) : "0");
            line.addProperty("metering", metering.signum() > 0 ? money(metering) : "");
            line.addProperty("metering_unit", Api.str(sku, "metering_text"));
            line.addProperty("price", money(price));
            line.addProperty("district", Api.str(sku, "area_text"));
            line.addProperty("type_text", Api.str(sku, "type_text"));
            line.addProperty("seller_id", skuSeller);
            if (sku.has("imgs")) line.add("imgs", sku.get("imgs"));
            lines.add(line);
            goods = goods.add(price.multiply(qty));
        }
        String buyer = customId(me, q);
        if (seller.equals(buyer) && !buyer.equals("0")) return Api.err("400", "不能购买自己的商品");
        JsonObject o = new JsonObject();
        o.addProperty("user_id", me.get("id").getAsLong());
        o.addProperty("custom_id", buyer);
        o.addProperty("seller_id", seller);
        o.add("sku_info", lines);
        o.addProperty("goods_amount", money(goods));
        o.addProperty("delivery_amount", "0.00");
        o.addProperty("real_amount", money(goods));
        o.addProperty("pay_type", 1);
        o.addProperty("pay_type_text", PAY_TYPES[1]);
        o.add("buyerInfoDetail", party(buyer, me));
        o.add("sellerInfoDetail", party(seller, null));
        setStatus(o, 0);
        o = db.insert(ORDER, o);
        o.addProperty("order_sn", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.get("id").getAsLong()));
        return Api.reply("200", "下单成功", Api.shape(o, types));
    }

    private JsonObject sku(JsonObject w) {
        for (String k : new String[]{"skusn", "sku_sn", "sn"}) {
            String v = Api.str(w, k);
            if (!v.isEmpty()) {
                JsonObject s = db.find(SKU, "sn", v);
                if (s != null) return s;
            }
        }
        for (String k : new String[]{"skuid", "sku_id", "sell_sku_id"}) {
            JsonObject s = db.get(SKU, Api.str(w, k));
            if (s != null) return s;
        }
        return null;
    }

    private JsonObject party(String customId, JsonObject user) {
        JsonObject p = new JsonObject();
        String name = customName(customId);
        if (name.isEmpty() && user != null) name = Api.str(user, "nickname").isEmpty() ? Api.str(user, "mobile") : Api.str(user, "nickname");
        p.addProperty("name", name);
        p.addProperty("fullname", name);
        return p;
    }

    private static void setStatus(JsonObject o, int s) {
        o.addProperty("real_status", s);
        o.addProperty("status_text", statusText(s));
    }

    private JsonObject order(String sn) {
        return sn.isEmpty() ? null : db.find(ORDER, "order_sn", sn);
    }

    /** The actions of the order lists: each moves the order on when the caller's side and its state allow it. */
    private JsonObject step(String verb, JsonObject b, JsonObject me, Api.Req q) {
        String sn = Api.str(b, "order_sn").isEmpty() ? Api.str(b, "sub_sn") : Api.str(b, "order_sn");
        JsonObject o = order(sn);
        if (o == null) return Api.err("404", "订单不存在");
        int s = (int) Api.num(o, "real_status");
        boolean buyer = isBuyer(o, me), seller = isSeller(o, me, q);
        if (!buyer && !seller) return Api.err("403", "无权操作该订单");
        switch (verb) {
            case "confirm":
                if (!buyer || s != 0) return notNow();
                JsonObject a = db.get(ADDRESS, Api.str(b, "address_id"));
                if (a == null || !Store.same(a.get("user_id"), me.get("id"))) return Api.err("400", "请选择收货地址");
                int payType = (int) Api.num(b, "pay_type");
                if (payType < 1 || payType > 4) payType = 1;
                o.addProperty("address_id", Api.str(a, "id"));
                o.addProperty("address_name", Api.str(a, "name"));
                o.addProperty("address_mobile", Api.str(a, "mobile"));
                JsonElement area = a.get("area_info");
                String region = area != null && area.isJsonObject() ? Api.str(area.getAsJsonObject(), "merger_name") : "";
                o.addProperty("address_detail", region + Api.str(a, "address"));
                o.addProperty("pay_type", payType);
                o.addProperty("pay_type_text", PAY_TYPES[payType]);
                if (b.has("pay_info") && b.get("pay_info").isJsonArray()) o.add("pay_info", b.get("pay_info"));
                setStatus(o, 1);
                return done(o, "订单已提交");
            case "submit":
                if (!buyer || s != 0) return notNow();
                setStatus(o, 1);
                return done(o, "提交成功");
            case "seller_confirm":
                if (!seller || s != 1) return notNow();
                return sellerConfirm(o, b);
            case "cancel":
                if (s > 3) return notNow();
                setStatus(o, 10);
                o.addProperty("cancel_reason", Api.str(b, "reason"));
                for (JsonObject bill : bills(o)) db.delete(BILL, bill.get("id"));
                return done(o, "订单已取消");
            case "delete":
                if (!buyer || (s != 0 && s != 10)) return notNow();
                db.delete(ORDER, o.get("id"));
                return Api.reply("200", "删除成功", null);
            case "confirm_payment":
                if (!seller || s != 4) return notNow();
                for (JsonObject bill : bills(o)) settle(bill);
                setStatus(o, 5);
                return done(o, "收款成功");
            case "delivery":
                if (!seller || s != 5) return notNow();
                o.addProperty("delivery_code", Api.str(b, "delivery_code"));
                o.addProperty("delivery_sn", Api.str(b, "delivery_sn"));
                setStatus(o, 7);
                return done(o, "发货成功");
            case "receipt":
                if (!buyer || s != 7) return notNow();
                setStatus(o, 8);
                return done(o, "收货成功");
            case "finish":
                if (!seller || s != 8) return notNow();
                setStatus(o, 9);
                return done(o, "订单已完成");
            case "refuse":
                if (!seller || s != 8) return notNow();
                setStatus(o, 7);
                return done(o, "已拒绝完成");
            default:
                return null;
        }
    }

    private static JsonObject notNow() {
        return Api.err("400", "订单当前状态不能进行该操作");
    }

    private JsonObject done(JsonObject o, String message) {
        o.addProperty("update_time", Store.now());
        return Api.reply("200", message, o);
    }

    /** The seller fixes quantity and freight (and a donation); the amount is final and the bills are made. */
    private JsonObject sellerConfirm(JsonObject o, JsonObject b) {
        JsonArray lines = o.getAsJsonArray("sku_info");
        if (b.has("skus") && b.get("skus").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("skus")) {
                JsonObject want = e.getAsJsonObject();
                BigDecimal n = dec(Api.str(want, "number"));
                if (n.signum() <= 0) return Api.err("400", "请输入确认数量");
                for (JsonElement l : lines) {
                    JsonObject line = l.getAsJsonObject();
                    if (!Store.same(line.get("skusn"), Api.str(want, "skusn"))) continue;
                    if (Api.str(line, "metering").isEmpty() || dec(Api.str(line, "metering")).signum() == 0) line.addProperty("number", money(n));
                    else line.addProperty("metering", money(n));
                }
            }
        }
        BigDecimal goods = BigDecimal.ZERO;
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            BigDecimal qty = dec(Api.str(line, "metering")).signum() > 0 ? dec(Api.str(line, "metering")) : dec(Api.str(line, "number"));
            goods = goods.add(dec(Api.str(line, "price")).multiply(qty));
        }
        BigDecimal delivery = dec(Api.str(b, "delivery_amount"));
        if (delivery.signum() < 0) return Api.err("400", "运费不能为负数");
        BigDecimal total = goods.add(delivery);
        if (Api.num(b, "is_donation") == 1) {
            BigDecimal donation = dec(Api.str(b, "donation_amount"));
            if (donation.signum() <= 0 || donation.compareTo(total) > 0) return Api.err("400", "捐款金额有误");
            o.addProperty("donation_amount", money(donation));
        }
        o.addProperty("goods_amount", money(goods));
        o.addProperty("delivery_amount", money(delivery));
        o.addProperty("real_amount", money(total));
        int payType = (int) Api.num(o, "pay_type");
        for (JsonObject bill : bills(o)) db.delete(BILL, bill.get("id"));
        List<JsonObject> plan = new ArrayList<>();
        if ((payType == 3 || payType == 4) && o.has("pay_info") && o.getAsJsonArray("pay_info").size() > 0) {
            for (JsonElement e : o.getAsJsonArray("pay_info")) plan.add(e.getAsJsonObject());
        } else {
            JsonObject all = new JsonObject();
            all.addProperty("price", money(total));
            plan.add(all);
        }
        int sort = 1;
        for (JsonObject p : plan) {
            JsonObject bill = new JsonObject();
            bill.add("order_sn", o.get("order_sn"));
            bill.addProperty("sort", sort++);
            bill.add("seller_id", o.get("seller_id"));
            bill.addProperty("seller_name", customName(Api.str(o, "seller_id")));
            bill.add("custom_id", o.get("custom_id"));
            bill.addProperty("custom_name", customName(Api.str(o, "custom_id")));
            bill.add("user_id", o.get("user_id"));
            bill.addProperty("type", payType);
            bill.addProperty("type_text", PAY_TYPES[payType]);
            bill.addProperty("price", money(dec(Api.str(p, "price"))));
            bill.addProperty("already_price", "0.00");
            bill.addProperty("surplus_price", money(dec(Api.str(p, "price"))));
            bill.addProperty("agree_time", Api.str(p, "agree_time"));
            bill.addProperty("status", 0);
            bill.addProperty("status_text", "待付款");
            bill.addProperty("custom_status", 0);
            bill.addProperty("seller_status", 0);
            db.insert(BILL, bill);
        }
        setStatus(o, payType == 2 || payType == 3 ? 5 : 3);
        return done(o, "确认成功");
    }

    private List<JsonObject> bills(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : db.list(BILL)) if (Store.same(bill.get("order_sn"), Api.str(o, "order_sn"))) out.add(bill);
        return out;
    }

    private static void settle(JsonObject bill) {
        bill.addProperty("already_price", Api.str(bill, "price"));
        bill.addProperty("surplus_price", "0.00");
        bill.addProperty("status", 1);
        bill.addProperty("status_text", "已付款");
        bill.addProperty("custom_status", 1);
        bill.addProperty("seller_status", 1);
    }

    /** buyer_lists (the caller's purchases) and seller_lists (orders placed with the caller's customer), newest first. */
    private JsonObject list(JsonObject b, JsonObject me, Api.Req q, boolean seller, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> states = new ArrayList<>();
        for (String s : Api.str(b, "order_type").split(",")) if (!s.trim().isEmpty()) states.add(s.trim().equals("12") ? "0" : s.trim());
        String kw = Api.str(b, "keyword").isEmpty() ? Api.str(b, "keywords") : Api.str(b, "keyword");
        List<String> attrs = new ArrayList<>();
        if (b.has("attrs") && b.get("attrs").isJsonArray()) for (JsonElement a : b.getAsJsonArray("attrs")) attrs.add(a.getAsString());
        if (me != null) {
            for (JsonObject o : db.list(ORDER)) {
                if (seller ? !isSeller(o, me, q) || Api.num(o, "real_status") == 0 : !isBuyer(o, me)) continue;
                if (!states.isEmpty() && !states.contains(Api.str(o, "real_status"))) continue;
                if (!kw.isEmpty() && !o.toString().contains(kw)) continue;
                JsonObject r = o.deepCopy();
                if (attrs.contains("bill_info")) r.add("bill_info", Store.array(bills(o)));
                rows.add(r);
            }
        }
        java.util.Collections.reverse(rows);
        int total = rows.size(), page = (int) Math.max(1, Api.num(b, "page")), limit = (int) Api.num(b, "limit");
        if (limit > 0) rows = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return Api.ok(Api.listShape(types, rows, total, page, limit > 0 ? limit : total, limit > 0 ? Math.max(1, (total + limit - 1) / limit) : 1));
    }

    // ---------------------------------------------------------------- bills and payment

    /**
     * InstallmentFragment's view of an order: its bills as still to pay (finance_unpay), paid by the buyer and
     * awaiting the seller (finance_paid, also the seller's finance_unconfirm) and confirmed by the seller
     * (finance_confirm).
     */
    private JsonObject bills(JsonObject b, JsonObject me, Api.Req q, List<Type> types) {
        JsonObject o = order(Api.str(b, "order_sn"));
        if (o == null) return Api.err("404", "订单不存在");
        if (!isBuyer(o, me) && !isSeller(o, me, q)) return Api.err("403", "无权查看该订单");
        JsonObject r = new JsonObject();
        for (String k : new String[]{"order_sn", "status_text", "real_status", "pay_type_text", "pay_info"}) if (o.has(k)) r.add(k, o.get(k));
        JsonArray unpay = new JsonArray(), paid = new JsonArray(), confirm = new JsonArray();
        for (JsonObject bill : bills(o)) {
            JsonObject row = new JsonObject();
            row.addProperty("bill_id", Api.str(bill, "id"));
            row.addProperty("batch_code", Api.str(bill, "batch_code"));
            row.addProperty("sort", Api.str(bill, "sort"));
            row.addProperty("price", Api.str(bill, "price"));
            row.addProperty("agree_time", Api.str(bill, "agree_time"));
            if (bill.has("last_pay_time")) row.add("last_pay_time", bill.get("last_pay_time"));
            if (Api.num(bill, "seller_status") == 1) confirm.add(row);              // the seller has the money
            else if (Api.num(bill, "custom_status") == 1) paid.add(row);          // the buyer paid, the seller is to confirm
            else unpay.add(row);
        }
        int all = unpay.size() + paid.size() + confirm.size();
        r.add("finance_unpay", unpay);
        r.add("finance_paid", paid);
        r.add("finance_confirm", confirm);
        r.add("finance_unconfirm", paid);
        r.addProperty("finance_count", String.valueOf(all));
        r.addProperty("finance_paid_count", String.valueOf(all - unpay.size()));
        r.addProperty("finance_unpaid_count", String.valueOf(unpay.size()));
        r.addProperty("finance_confirm_count", String.valueOf(confirm.size()));
        r.addProperty("finance_unconfirm_count", String.valueOf(all - confirm.size()));
        return Api.ok(Api.shape(r, types));
    }

    /** order.order/pay and finance_bill/payment: a bill (by bill_id, else the order's first open bill) for an amount. */
    private JsonObject pay(JsonObject b, JsonObject me, Api.Req q, List<Type> types) {
        if (me == null) return Api.err(Api.EXPIRED, "请先登录");
        JsonObject bill = db.get(BILL, Api.str(b, "bill_id"));
        if (bill == null && !Api.str(b, "order_sn").isEmpty()) {
            JsonObject o = order(Api.str(b, "order_sn"));
            if (o != null) for (JsonObject x : bills(o)) if (bill == null && Api.num(x, "custom_status") == 0) bill = x;
        }
        if (bill == null) return Api.err("404", "账单不存在");
        JsonObject o = order(Api.str(bill, "order_sn"));
        if (o == null || !isBuyer(o, me)) return Api.err("403", "无权支付该账单");
        if (Api.num(o, "real_status") != 3 || Api.num(bill, "custom_status") == 1) return Api.err("400", "该账单当前不能支付");
        String type = Api.str(b, "type"), method = Api.str(b, "method");
        if (!type.equals("online") && !type.equals("offline")) return Api.err("400", "请选择支付方式");
        BigDecimal amount = Api.str(b, "amount").isEmpty() ? dec(Api.str(bill, "surplus_price")) : dec(Api.str(b, "amount"));
        if (amount.signum() <= 0 || amount.compareTo(dec(Api.str(bill, "surplus_price"))) > 0) return Api.err("400", "支付金额有误");
        JsonObject batch = new JsonObject();
        String code = "PB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++batches);
        batch.addProperty("batch_code", code);
        batch.addProperty("out_trade_no", code);
        batch.addProperty("type", type);
        batch.addProperty("method", method);
        batch.addProperty("money", money(amount));
        batch.addProperty("amount", money(amount));
        batch.addProperty("status", 0);
        batch.add("seller_id", bill.get("seller_id"));
        batch.add("bill_id", bill.get("id"));
        batch.add("order_sn", o.get("order_sn"));
        batch = db.insert(BATCH, batch);
        JsonObject r = new JsonObject();
        JsonObject shown = batch.deepCopy();
        shown.add("bill", bill.deepCopy());
        r.add("batch", shown);
        r.addProperty("out_trade_no", code);
        if (type.equals("offline")) {
            paid(bill, o, method, code);
            return Api.reply("200", "已提交线下支付，等待卖家确认收款", Api.shape(r, types));
        }
        switch (method) {
            case "sanxiapay_sdk":
                batch.addProperty("transaction_id", code);
                r.addProperty("transaction_id", code);
                r.addProperty("retCode", "success");
                break;
            case "wechat":
                JsonObject form = new JsonObject();
                // WeChat Pay issues a prepay id only through its own order API on the merchant's
                // account, and its app payment also needs appid, partnerid, noncestr, timestamp,
                // package and sign. This stub makes the id from the batch code and sends none of
                // those fields, so the form cannot start a real WeChat payment.
                form.addProperty("prepayid", "wx" + code);
                form.addProperty("out_trade_no", code);
                r.addProperty("form", form.toString());
                break;
            case "alipay":
                // Alipay's app payment takes an order string that carries app_id, method,
                // biz_content and a sign. This stub sends only the trade number and the amount,
                // unsigned, so the string cannot start a real Alipay payment.
                r.addProperty("form", "out_trade_no=" + code + "&total_amount=" + money(amount));
                break;
            default:
                JsonObject icbc = onlineConfig(Api.str(bill, "seller_id")).getAsJsonObject("online_config").getAsJsonObject("icbc");
                if (!Api.str(icbc, "download_url").isEmpty()) r.addProperty("ic_download_url", Api.str(icbc, "download_url"));
        }
        return Api.reply("200", "支付单已生成", Api.shape(r, types));
    }

    /** The buyer has paid the bill by the batch code; the order waits for the seller once no bill is left open. */
    private void paid(JsonObject bill, JsonObject o, String method, String code) {
        bill.addProperty("custom_status", 1);
        bill.addProperty("method", method);
        bill.addProperty("batch_code", code);
        bill.addProperty("last_pay_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        boolean open = false;
        for (JsonObject x : bills(o)) open |= Api.num(x, "custom_status") == 0;
        if (!open) setStatus(o, 4);
    }

    /** The gateway answered the trade of a payment batch paid: the batch and the bill it was made for are settled. */
    void batchPaid(String code) {
        JsonObject batch = db.find(BATCH, "batch_code", code), bill = batch == null ? null : db.get(BILL, batch.get("bill_id"));
        JsonObject o = bill == null ? null : order(Api.str(bill, "order_sn"));
        if (o == null || Api.num(bill, "custom_status") == 1) return;
        batch.addProperty("status", 1);
        paid(bill, o, Api.str(batch, "method"), code);
    }

    /** InstallmentFragment's 确认收款 of one bill (by bill_id or batch_code); the order moves on when all are settled. */
    private JsonObject confirmCash(JsonObject b, JsonObject me, Api.Req q) {
        JsonObject bill = db.get(BILL, Api.str(b, "bill_id"));
        if (bill == null && !Api.str(b, "batch_code").isEmpty()) bill = db.find(BILL, "batch_code", Api.str(b, "batch_code"));
        if (bill == null) return Api.err("404", "账单不存在");
        JsonObject o = order(Api.str(bill, "order_sn"));
        if (o == null || !isSeller(o, me, q)) return Api.err("403", "无权确认该账单");
        if (Api.num(bill, "custom_status") != 1) return Api.err("400", "买家尚未付款");
        settle(bill);
        boolean open = false;
        for (JsonObject x : bills(o)) open |= Api.num(x, "seller_status") == 0;
        if (!open) setStatus(o, 5);
        return Api.reply("200", "收款成功", null);
    }

    /** The seller's payment channels; a channel the seller never set up answers status 0. */
    private JsonObject onlineConfig(String customId) {
        JsonObject acc = customId.isEmpty() ? null : db.find(ACCOUNT, "custom_id", customId);
        JsonElement stored = acc == null ? null : acc.get("online_config");
        JsonObject cfg = stored != null && stored.isJsonObject() ? stored.getAsJsonObject().deepCopy() : new JsonObject();
        for (String ch : CHANNELS) {
            if (!cfg.has(ch) || !cfg.get(ch).isJsonObject()) cfg.add(ch, new JsonObject());
            if (!cfg.getAsJsonObject(ch).has("status")) cfg.getAsJsonObject(ch).addProperty("status", 0);
        }
        JsonObject r = new JsonObject();
        r.add("online_config", cfg);
        return r;
    }

    /** The payment SDK's merchant parameters for a bill: the seller's sanxiapay appid/partner, the buyer as openId. */
    private JsonObject sxfInfo(JsonObject b, JsonObject me, List<Type> types) {
        if (me == null) return Api.err(Api.EXPIRED, "请先登录");
        JsonObject bill = db.get(BILL, Api.str(b, "bill_id"));
        if (bill == null) return Api.err("404", "账单不存在");
        JsonObject sx = onlineConfig(Api.str(bill, "seller_id")).getAsJsonObject("online_config").getAsJsonObject("sanxiapay");
        JsonObject r = new JsonObject();
        r.addProperty("appId", Api.str(sx, "appid"));
        r.addProperty("partner", Api.str(sx, "partner"));
        r.addProperty("openId", "U" + me.get("id").getAsLong());
        return Api.ok(Api.shape(r, types));
    }

    // ---------------------------------------------------------------- retail

    /** The caller's shop's retail orders; order_type is the state (1 待支付, 3 待发货, 4 待收货, 5 已完成, 6 已取消). */
    private JsonObject retailList(JsonObject b, JsonObject me, Api.Req q, List<Type> types) {
        String shop = customId(me, q), state = Api.str(b, "order_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db.list(RETAIL)) {
            if (shop.equals("0") || !Store.same(r.get("seller_id"), shop)) continue;
            if (!state.isEmpty() && !Arrays.asList(state.split(",")).contains(Api.str(r, "real_status"))) continue;
            rows.add(r);
        }
        java.util.Collections.reverse(rows);
        int total = rows.size(), page = (int) Math.max(1, Api.num(b, "page")), limit = (int) Api.num(b, "limit");
        if (limit > 0) rows = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return Api.ok(Api.listShape(types, rows, total, page, limit > 0 ? limit : total, 1));
    }

    private JsonObject retailDelivery(JsonObject b, JsonObject me, Api.Req q) {
        if (me == null) return Api.err(Api.EXPIRED, "请先登录");
        String sn = Api.str(b, "sub_sn").isEmpty() ? Api.str(b, "order_sn") : Api.str(b, "sub_sn");
        JsonObject r = sn.isEmpty() ? null : db.find(RETAIL, "order_sn", sn);
        if (r == null) return step("delivery", b, me, q);
        if (!Store.same(r.get("seller_id"), customId(me, q))) return Api.err("403", "无权操作该订单");
        if (Api.num(r, "real_status") != 3) return notNow();
        if (Api.str(b, "delivery_code").isEmpty() || Api.str(b, "delivery_sn").isEmpty()) return Api.err("400", "请填写快递公司和快递单号");
        for (String k : new String[]{"delivery_code", "delivery_sn", "remark"}) if (b.has(k)) r.add(k, b.get(k));
        r.addProperty("real_status", 4);
        r.addProperty("status_text", "待收货");
        r.addProperty("delivery_status", 1);
        return Api.reply("200", "发货成功", null);
    }

    /** Retail bills per buying company of the caller's shop: what each still owes (nopay_money); paged by page/limit. */
    private JsonObject companyBills(JsonObject me, Api.Req q, List<Type> types) {
        String shop = customId(me, q);
        java.util.Map<String, BigDecimal> owed = new java.util.LinkedHashMap<>();
        for (JsonObject log : db.list(PAY_LOG)) {
            if (shop.equals("0") || !Store.same(log.get("seller_id"), shop)) continue;
            BigDecimal due = dec(Api.str(log, "real_amount")).subtract(dec(Api.str(log, "paid_amount")));
            owed.merge(Api.str(log, "company_id"), due, BigDecimal::add);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (java.util.Map.Entry<String, BigDecimal> e : owed.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("company_id", e.getKey());
            r.addProperty("name", customName(e.getKey()));
            r.addProperty("nopay_money", money(e.getValue()));
            r.addProperty("status_text", e.getValue().signum() > 0 ? "未结清" : "已结清");
            rows.add(r);
        }
        int total = rows.size(), page = (int) Math.max(1, Api.num(q.body, "page")), limit = (int) Api.num(q.body, "limit");
        if (limit > 0) rows = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return Api.ok(Api.listShape(types, rows, total, page, limit > 0 ? limit : total, 1));
    }

    private JsonObject companyBillRows(JsonObject b, JsonObject me, Api.Req q, List<Type> types) {
        String shop = customId(me, q), company = Api.str(b, "company_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : db.list(PAY_LOG)) {
            if (shop.equals("0") || !Store.same(log.get("seller_id"), shop) || !Store.same(log.get("company_id"), company)) continue;
            JsonObject r = log.deepCopy();
            if (!r.has("date")) r.addProperty("date", Api.str(log, "create_time").split(" ")[0]);
            rows.add(r);
        }
        java.util.Collections.reverse(rows);
        int total = rows.size(), page = (int) Math.max(1, Api.num(b, "page")), limit = (int) Api.num(b, "limit");
        if (limit > 0) rows = rows.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return Api.ok(Api.listShape(types, rows, total, page, limit > 0 ? limit : total, 1));
    }

    // ---------------------------------------------------------------- numbers

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
