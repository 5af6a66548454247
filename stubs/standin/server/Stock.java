// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the stock rules of the
// warehouse endpoints (warehouse.stock/*), written from this project's callers (WarehouseService,
// WarehouseProductDate / AddInfoReportData entities, StockInOrOutActivity, WarehouseMainActivity).
// Stock of a product (goods.goods_sku, by its sn) is what its stock log holds: booking in adds a
// log line and a batch, booking out takes from a batch and adds a log line.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class Stock {
    static final String SKU = "goods.goods_sku", LOG = "warehouse.stock_log", BATCH = "warehouse.warehouse_batch";
    /** stock_type of the log: 1 booked in (the app shows it with "+"), 2 written off, 3 sold. */
    static final int IN = 1, LOSS = 2, SOLD = 3;

    private final Store db;

    Stock(Store db) {
        this.db = db;
    }

    /** Answers warehouse.stock/<verb>, or null for the verbs the generic rules serve. */
    JsonObject handle(String verb, JsonObject b, JsonObject me, JsonObject custom) {
        switch (verb) {
            case "increase": return book(b, me, custom, true);
            case "decrease": return book(b, me, custom, false);
            case "available_number": return available(Api.str(b, "skusn"));
            default: return null;
        }
    }

    private JsonObject book(JsonObject b, JsonObject me, JsonObject custom, boolean in) {
        JsonArray products = b.has("product") && b.get("product").isJsonArray() ? b.getAsJsonArray("product") : new JsonArray();
        if (products.size() == 0) return Api.err("400", "请选择商品");
        String remark = b.has("stock") && b.get("stock").isJsonObject() ? Api.str(b.getAsJsonObject("stock"), "remark") : "";
        // check every line before booking any, so a refused request changes nothing
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String sn = Api.str(p, "skusn");
            if (db.find(SKU, "sn", sn) == null) return Api.err("404", "商品不存在：" + sn);
            BigDecimal n = Shapes.num(p.get("number"));
            if (n == null || n.signum() <= 0) return Api.err("400", "数量必须大于0");
            if (!in) {
                JsonObject batch = batch(sn, Api.str(p, "batch_code"));
                if (batch == null) return Api.err("404", "批次不存在");
                if (n.compareTo(Shapes.num(batch.get("number"))) > 0) return Api.err("400", "库存不足");
            }
        }
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String sn = Api.str(p, "skusn");
            BigDecimal n = Shapes.num(p.get("number"));
            JsonObject batch;
            if (in) {
                batch = new JsonObject();
                batch.addProperty("skusn", sn);
                batch.add("warehouse_id", p.get("warehouse_id"));
                batch.addProperty("number", n.toPlainString());
                batch.addProperty("type", "1");
                owner(batch, me, custom);
                batch = db.insert(BATCH, batch);
                batch.addProperty("batch_code", "PC" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                        + String.format("%06d", batch.get("id").getAsLong()));
            } else {
                batch = batch(sn, Api.str(p, "batch_code"));
                batch.addProperty("number", Shapes.num(batch.get("number")).subtract(n).toPlainString());
            }
            JsonObject log = new JsonObject();
            log.addProperty("skusn", sn);
            log.addProperty("method", in ? "increase" : "decrease");
            log.addProperty("stock_type", in ? IN : LOSS);
            log.addProperty("stock_type_text", !remark.isEmpty() ? remark : in ? "新增库存" : "库存报损");
            log.addProperty("type", in ? "1" : "2");
            log.add("warehouse_id", batch.get("warehouse_id"));
            log.add("batch_code", batch.get("batch_code"));
            log.addProperty("number", n.toPlainString());
            owner(log, me, custom);
            log.addProperty("total_number", sum(sn, IN).subtract(sum(sn, LOSS)).subtract(sum(sn, SOLD)).add(in ? n : n.negate()).toPlainString());
            db.insert(LOG, log);
        }
        return Api.reply("200", in ? "入库成功" : "出库成功", null);
    }

    /** AvailableNumberResult of a product: booked in, written off, sold, what is left, and its unit. */
    private JsonObject available(String sn) {
        JsonObject sku = db.find(SKU, "sn", sn);
        if (sku == null) return Api.err("404", "商品不存在");
        BigDecimal added = sum(sn, IN), lost = sum(sn, LOSS), sold = sum(sn, SOLD);
        JsonObject r = new JsonObject();
        r.addProperty("stock_num", Api.str(sku, "stock_num").isEmpty() ? "0" : Api.str(sku, "stock_num"));
        r.addProperty("new_number", added.toPlainString());
        r.addProperty("loss_number", lost.toPlainString());
        r.addProperty("sell_number", sold.toPlainString());
        r.addProperty("available_stock", added.subtract(lost).subtract(sold).toPlainString());
        r.add("unit_text", sku.get("unit_text"));
        return Api.ok(r);
    }

    private BigDecimal sum(String sn, int type) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject l : db.list(LOG))
            if (Store.same(l.get("skusn"), sn) && Store.same(l.get("stock_type"), type)) s = s.add(Shapes.num(l.get("number")));
        return s;
    }

    private JsonObject batch(String sn, String code) {
        List<JsonObject> all = db.list(BATCH);
        for (JsonObject x : all) if (Store.same(x.get("skusn"), sn) && Store.same(x.get("batch_code"), code)) return x;
        return null;
    }

    private static void owner(JsonObject r, JsonObject me, JsonObject custom) {
        r.add("user_id", me.get("id"));
        if (custom != null) r.add("custom_id", custom.get("id"));
    }
}
