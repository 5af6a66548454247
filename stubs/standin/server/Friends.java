// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the friend groups and
// friends of a user. Written from this project's callers: EnterpriseInformationActivity (creates a
// group, adds the company's user to one), MainFriendsFragment (lists the groups with their friends,
// renames and deletes groups, moves and deletes friends), MainGroupChatFragment and
// SelectContactActivity (the same list). Groups and friends belong to the caller and to the identity
// (type) the caller is logged in as.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

final class Friends {
    static final String GROUP = "custom.user_group", FRIEND = "custom.user_friend";

    private final Store db;

    Friends(Store db) {
        this.db = db;
    }

    /** The answer for a group/friend endpoint, or null for other endpoints. */
    JsonObject handle(String noun, String verb, JsonObject b, JsonObject me, List<Type> types) {
        if (!noun.equals(GROUP) && !noun.equals(FRIEND)) return null;
        if (me == null) return Api.err(Api.EXPIRED, "请先登录");
        Object uid = me.get("id");
        String type = Api.str(b, "type");
        JsonObject group = db.get(GROUP, Api.str(b, "group_id"));
        if (group != null && !Store.same(group.get("user_id"), uid)) group = null;
        JsonObject friend = null;
        for (JsonObject f : db.list(FRIEND))
            if (Store.same(f.get("user_id"), uid) && Store.same(f.get("to_user_id"), Api.str(b, "to_user_id"))
                    && (type.isEmpty() || Store.same(f.get("type"), type))) friend = f;
        switch (noun + "/" + verb) {
            case GROUP + "/create": {
                if (Api.str(b, "name").isEmpty()) return Api.err("400", "请输入分组名称");
                JsonObject g = new JsonObject();
                g.add("user_id", me.get("id"));
                g.addProperty("name", Api.str(b, "name"));
                g.addProperty("type", type);
                return Api.reply("200", "添加成功", Api.shape(db.insert(GROUP, g), types));
            }
            case GROUP + "/save": {
                if (group == null) return Api.err("404", "分组不存在");
                if (Api.str(b, "name").isEmpty()) return Api.err("400", "请输入分组名称");
                group.addProperty("name", Api.str(b, "name"));
                return Api.reply("200", "保存成功", Api.shape(group, types));
            }
            case GROUP + "/destroy": {
                if (group == null) return Api.err("404", "分组不存在");
                for (JsonObject f : db.list(FRIEND)) if (Store.same(f.get("group_id"), group.get("id"))) db.delete(FRIEND, f.get("id"));
                db.delete(GROUP, group.get("id"));
                return Api.reply("200", "删除成功", null);
            }
            case FRIEND + "/create": {
                if (group == null) return Api.err("404", "分组不存在");
                JsonObject to = db.get(Api.USER, Api.str(b, "to_user_id"));
                if (to == null) return Api.err("404", "用户不存在");
                if (Store.same(to.get("id"), uid)) return Api.err("400", "不能添加自己为好友");
                if (friend != null) return Api.err("400", "对方已是您的好友");
                JsonObject f = new JsonObject();
                f.add("user_id", me.get("id"));
                f.add("to_user_id", to.get("id"));
                f.addProperty("to_custom_id", Api.str(b, "to_custom_id"));
                f.add("group_id", group.get("id"));
                f.addProperty("type", type);
                return Api.reply("200", "添加成功", Api.shape(db.insert(FRIEND, f), types));
            }
            case FRIEND + "/move": {
                if (friend == null) return Api.err("404", "好友不存在");
                if (group == null) return Api.err("404", "分组不存在");
                friend.add("group_id", group.get("id"));
                return Api.reply("200", "操作成功", Api.shape(friend, types));
            }
            case FRIEND + "/destroy": {
                if (friend == null) return Api.err("404", "好友不存在");
                db.delete(FRIEND, friend.get("id"));
                return Api.reply("200", "删除成功", null);
            }
            case FRIEND + "/lists": {
                JsonArray out = new JsonArray();
                for (JsonObject g : db.list(GROUP)) {
                    if (!Store.same(g.get("user_id"), uid) || (!type.isEmpty() && !Store.same(g.get("type"), type))) continue;
                    JsonObject row = new JsonObject();
                    row.add("group_id", g.get("id"));
                    row.add("group_name", g.get("name"));
                    JsonArray members = new JsonArray();
                    for (JsonObject f : db.list(FRIEND)) if (Store.same(f.get("group_id"), g.get("id"))) members.add(member(f));
                    row.add("group_friends", members);
                    out.add(row);
                }
                return Api.ok(Shapes.fitAll(out, types));
            }
            default:
                return null;
        }
    }

    /** A friend as the lists show it: the person (user_id, user_name, avatar, mobile) and their company. */
    private JsonObject member(JsonObject f) {
        JsonObject u = db.get(Api.USER, f.get("to_user_id"));
        JsonObject c = db.get(Api.CUSTOM, u == null ? null : u.get("custom_id"));
        if (c == null && u != null) c = db.find(Api.CUSTOM, "user_id", u.get("id"));
        JsonObject m = new JsonObject();
        m.add("id", f.get("id"));
        m.add("user_id", f.get("to_user_id"));
        String company = c == null ? "" : Api.str(c, "name");
        m.addProperty("user_name", !company.isEmpty() ? company : Api.str(u, "nickname"));
        m.add("custom_id", c == null ? f.get("to_custom_id") : c.get("id"));
        m.addProperty("custom_name", company);
        m.addProperty("avatar", Api.str(u, "avatar"));
        m.addProperty("mobile", Api.str(u, "mobile"));
        return m;
    }
}
