// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): a customer's members,
// the other customers it deals with as its buyers, sellers or logistics firms. Written from this
// project's callers: SupplierToMemberService (custom.custom/relation, custom.cluster/custom),
// SupplierData.AddMemberParam / CustomSearch / MySupplierList, InputProductActivity and
// SelectUserListActivity.
package standin.server;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class Members {
    static final String RELATION = "custom.cluster_relation";
    /** AddMemberParam.type as CustomSearch.type_name names it: 1 buyer, 3 seller, 4 logistics. */
    private static final String[] TYPE_NAMES = {"", "buyer", "", "seller", "logistics"};

    private final Store db;

    Members(Store db) {
        this.db = db;
    }

    /** Answers custom.custom/relation and custom.cluster/custom, or null for what the generic rules serve. */
    JsonObject handle(String noun, String verb, JsonObject b, JsonObject custom, List<Type> types) {
        if (noun.equals(Api.CUSTOM) && verb.equals("relation")) return relate(b, custom);
        if (noun.equals("custom.cluster") && verb.equals("custom")) return members(b, custom, types);
        return null;
    }

    /** The caller's customer takes to_custom_id as its member of the given type. */
    private JsonObject relate(JsonObject b, JsonObject custom) {
        int type = (int) Api.num(b, "type");
        if (custom == null) return Api.err("400", "请先认证企业信息");
        if (type <= 0 || type >= TYPE_NAMES.length || TYPE_NAMES[type].isEmpty()) return Api.err("400", "客户类型错误");
        JsonObject to = db.get(Api.CUSTOM, b.get("to_custom_id"));
        if (to == null) return Api.err("404", "客户不存在");
        for (JsonObject r : db.list(RELATION))
            if (Store.same(r.get("by_custom_id"), custom.get("id")) && Store.same(r.get("to_custom_id"), to.get("id"))
                    && Store.same(r.get("type_name"), TYPE_NAMES[type])) return Api.err("400", "已是您的客户");
        JsonObject r = new JsonObject();
        r.add("by_custom_id", custom.get("id"));
        r.add("to_custom_id", to.get("id"));
        r.addProperty("type_name", TYPE_NAMES[type]);
        r.addProperty("remark", Api.str(b, "remark"));
        return Api.reply("200", "添加成功", db.insert(RELATION, r));
    }

    /** The customers related to the caller's as type_name (name filter, status filter), newest relation first. */
    private JsonObject members(JsonObject b, JsonObject custom, List<Type> types) {
        List<JsonObject> rows = new ArrayList<>();
        String name = Api.str(b, "name");
        for (JsonObject r : db.list(RELATION)) {
            if (custom == null || !Store.same(r.get("by_custom_id"), custom.get("id"))) continue;
            if (!Api.str(b, "type_name").isEmpty() && !Store.same(r.get("type_name"), Api.str(b, "type_name"))) continue;
            JsonObject c = db.get(Api.CUSTOM, r.get("to_custom_id"));
            if (c == null || (!name.isEmpty() && !Api.str(c, "name").contains(name))) continue;
            if (Api.num(b, "status") > 0 && !Store.same(c.get("status"), Api.str(b, "status"))) continue;
            JsonObject m = c.deepCopy();
            m.add("to_custom_id", r.get("to_custom_id"));
            m.add("by_custom_id", r.get("by_custom_id"));
            m.add("remark", r.get("remark"));
            rows.add(0, m);
        }
        return Api.ok(Api.listShape(types, rows, rows.size(), 1, rows.size(), 1));
    }
}
