// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the regulator's and the
// reporting rules. Written from this project's callers: PublishingPolicyActivity, PublishInfoActivity,
// DisasterReportActivity and SubsidyApplicationActivity (forms sent as {params:{...}}, option lists that
// the back office keeps), the history screens (the caller's own records), SubsidyApprovalFragment /
// SubsidyApplicationHistoryFragment / SubsidyReviewActivity (status 0 待审批, 1 已通过, -1 未通过),
// InfoReportActivity / InfoReviewedFragment / InfoReportDetailActivity (a report is 上报ed, then waits
// for the regulator's check: check_status 1, and 0 once checked), MarketSituationFragment (follow),
// MarketQuotationActivity (custom.quotation/lists: the same market prices) and
// PovertyActivity (the caller's own records).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Regulator {
    static final String POLICY = "regulator.regulator_policy", DISASTER = "regulator.regulator_disaster",
            SUBSIDY = "regulator.regulator_subsidy", PRODUCTION = "regulator.production", REPORT = "goods.goods_report",
            POVERTY = "custom.poverty", QUOTATION = "custom.quotation";

    private final Store db;
    private final Api api;

    Regulator(Store db, Api api) {
        this.db = db;
        this.api = api;
    }

    /** The answer for a regulator/report endpoint, or null when the generic rules apply (to the request as changed here). */
    JsonObject handle(String noun, String verb, Api.Req q, JsonObject me, JsonObject custom, List<Type> types) {
        JsonObject b = q.body;
        String options = options(noun, verb);
        if (options != null) {
            if (!types.isEmpty() && Shapes.isList(types.get(0))) {
                b.addProperty("tree", "true");
                return api.list(options, b, types, null);
            }
            List<JsonObject> all = db.list(options);
            return Api.ok(Api.shape(all.isEmpty() ? new JsonObject() : all.get(all.size() - 1), types));
        }
        JsonElement params = b.get("params");
        if (noun.startsWith("regulator.") && params != null && params.isJsonObject()) {
            b.remove("params");
            for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet()) b.add(e.getKey(), e.getValue());
        }
        if (verb.equals("create") && (noun.equals(DISASTER) || noun.equals(SUBSIDY))) {
            if (custom != null) b.add("custom_info", custom.deepCopy());
            if (!b.has("images")) b.add("images", new JsonArray());
            if (noun.equals(SUBSIDY)) b.addProperty("status", 0);
            return null;
        }
        if (me != null && (verb.equals("own_lists") || verb.equals("history_lists") || (verb.equals("lists")
                && (noun.equals(REPORT) || noun.equals(POVERTY))))) {
            b.add("user_id", me.get("id"));
        }
        if (noun.equals(SUBSIDY) && (verb.equals("lists") || verb.equals("history_lists"))) {
            String st = Api.str(b, "status");
            b.remove("status");
            Predicate<JsonObject> keep = st.isEmpty() ? null
                    : !verb.equals("lists") ? r -> Store.same(r.get("status"), st)
                    : st.equals("0") ? r -> Store.same(r.get("status"), 0) : r -> !Store.same(r.get("status"), 0);
            return api.list(noun, b, types, keep);
        }
        if (noun.equals(SUBSIDY) && verb.equals("review")) {
            JsonObject r = db.get(SUBSIDY, Api.str(b, "id"));
            if (r == null) return Api.err("404", "记录不存在");
            if (!Store.same(r.get("status"), 0)) return Api.err("400", "该申请已审核");
            return null;
        }
        if (noun.equals(REPORT) && b.has("district_id")) b.addProperty("area_text", api.areaText(Api.str(b, "district_id")));   // the base location
        if (noun.equals(REPORT) && verb.equals("create")) {
            if (b.has("content")) b.addProperty("content", decode(Api.str(b, "content")));   // AddInfoReportActivity sends it URL-encoded
            b.addProperty("is_report", "0");
            b.addProperty("check_status", 0);
            return null;
        }
        if (noun.equals(REPORT) && verb.equals("update") && !Api.str(b, "id").isEmpty()) {     // 上报: to the regulator's check
            b.addProperty("is_report", "1");
            b.addProperty("check_status", 1);
            b.add("report_id", b.get("id"));
            return null;
        }
        if (noun.equals(PRODUCTION) && (verb.equals("review_lists") || verb.equals("report_lists"))) {
            int pending = verb.equals("review_lists") ? 1 : 0;
            return api.list(REPORT, b, types, r -> Store.same(r.get("is_report"), 1) && Store.same(r.get("check_status"), pending));
        }
        if (noun.equals(PRODUCTION) && verb.equals("check_report")) {
            JsonObject r = db.get(REPORT, Api.str(b, "id"));
            if (r == null) return Api.err("404", "记录不存在");
            if (!Store.same(r.get("check_status"), 1)) return Api.err("400", "该信息不在待审核状态");
            JsonObject f = new JsonObject();
            f.addProperty("check_status", 0);
            f.add("status", b.get("status"));
            f.addProperty("remark", Api.str(b, "remark"));
            db.update(REPORT, r.get("id"), f);
            return Api.reply("200", "操作成功", null);
        }
        if ((noun.equals(PRODUCTION) || noun.equals(QUOTATION)) && verb.equals("lists")) {     // each price in both shapes the market screens read
            for (JsonObject r : db.list(PRODUCTION)) prices(r);
            String name = noun.equals(QUOTATION) && b.has("name") ? Api.str(b, "name").trim() : null;
            if (name != null) b.remove("name");                  // 行情报价's 品类: a part of the name
            return api.list(PRODUCTION, b, types, name == null ? null : r -> Api.str(r, "name").contains(name));
        }
        if (noun.equals(PRODUCTION) && verb.equals("follow")) {
            JsonObject r = db.get(PRODUCTION, Api.str(b, "id"));
            if (r == null) return Api.err("404", "记录不存在");
            r.addProperty("is_follow", 1);
            JsonObject done = new JsonObject();
            done.addProperty("isSuccess", "1");
            return Api.reply("200", "关注成功", Api.shape(done, types));
        }
        return null;
    }

    /** A market price as quot/old (price, previous price) and as quote/wave (price, change) with its desc. */
    private static void prices(JsonObject r) {
        if (!r.has("quot") && r.has("quote")) r.add("quot", r.get("quote"));
        if (!r.has("quote") && r.has("quot")) r.add("quote", r.get("quot"));
        BigDecimal price = Shapes.num(r.get("quot")), old = Shapes.num(r.get("old")), wave = Shapes.num(r.get("wave"));
        if (wave == null && price != null && old != null) r.addProperty("wave", price.subtract(old).toPlainString());
        if (old == null && price != null && wave != null) r.addProperty("old", price.subtract(wave).toPlainString());
        if (!r.has("desc")) r.addProperty("desc", "");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The back office's option lists: policy types, poverty-relief policies, subsidy and disaster types. */
    static String options(String noun, String verb) {
        if (!noun.startsWith("regulator.regulator_")) return null;
        switch (verb) {
            case "policy_lists": return noun + "_type";
            case "pv_type_lists": return noun + "_pv_type";
            case "type_lists": return noun + "_type";
            default: return null;
        }
    }
}
