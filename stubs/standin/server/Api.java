// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the endpoint rules.
// Written from this project's callers (mvp/api services, mvp/model repositories, LoginPresenter,
// GlobalHttpHandlerImpl): accounts and tokens, uploads, and one generic rule set that maps
// "<version>/<noun>/<verb>" onto the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Api answers each parsed Req by splitting its path into a noun and a verb, dropping a leading
 * "v<digits>" segment, and picking a Kind from the verb, which becomes LIST when the response type
 * Shapes reports for the path is a list. Tokens, passwords, SMS codes and uploaded file bytes live
 * in this instance's own maps, and handle is synchronized, so calls that share these maps run one
 * at a time. Outside the OPEN endpoints, a token that maps to no user gets EXPIRED, and so does a
 * write sent with no login. Next come the account, upload and payment-config endpoints, then the
 * Stats, Orders, Regulator, Friends, Members, Demands and Stock handlers, and last the generic
 * list, detail, create, save, delete, count and action rules over the Store. Answers built here
 * carry code, message and result, with records fitted to the types Shapes names.
 */
final class Api {
    static final String USER = "custom.user", CUSTOM = "custom.custom", ROLE = "custom.user_role",
            APPLY = "custom.apply", FILES = "attachment.attachment", ADDRESS = "user.address",
            PAY_CONFIG = "finance.pay_config";
    static final String GOODS = "goods.goods";
    /** The app's code for an expired or unknown login (GlobalHttpHandlerImpl sends the user back to login). */
    static final String EXPIRED = "-99997";

    /** Endpoints that work without a login and ignore whatever token comes along. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("custom.user/login", "custom.user/login_old",
            "custom.user/register", "custom.user/find_pwd", "custom.user/update_psw", "setting.sms/send_code",
            "version/check", "setting.site/sub"));
    /** 0/1 flags whose 0 is a value to filter by (elsewhere 0 means "any"). */
    private static final Set<String> ZERO_FILTERS = new HashSet<>(Arrays.asList("shelf_status", "is_retail"));
    /** Request fields that never filter a list. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("page", "pageNo", "limit", "size",
            "per_page", "page_size", "pageSize", "order", "sort", "keyword", "keywords", "key", "relations", "attrs",
            "access_token", "token", "current_custom_id", "app_site_code", "version", "platform", "timestamp",
            "group", "starttime", "endtime", "from", "tree", "isAgree", "deviceId", "mobileConfigure"));
    /** Fields a create must carry where the noun obviously needs them. */
    private static final Map<String, String[]> REQUIRED = new HashMap<>();

    static {
        REQUIRED.put("goods.goods", new String[]{"name"});
        REQUIRED.put("user.address", new String[]{"name", "mobile", "address"});
        REQUIRED.put("custom.user_group", new String[]{"name"});
    }

    private final Store db;
    private final Shapes shapes = new Shapes();
    private final Demands demands;
    private final Members members;
    private final Orders orders;
    private final Stock stock;
    private final Stats stats;
    private final Regulator regulator;
    private final Friends friends;
    private final Map<String, Long> tokens = new HashMap<>();

    /** The user id a login token stands for, or null (the web pages under h5/ carry the token in their query). */
    Long userOf(String token) {
        return tokens.get(token);
    }

    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, byte[]> fileBytes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store db) {
        this.db = db;
        this.demands = new Demands(db);
        this.members = new Members(db);
        this.regulator = new Regulator(db, this);
        this.friends = new Friends(db);
        this.stock = new Stock(db);
        this.stats = new Stats(db);
        this.orders = new Orders(db);
    }

    /** One parsed request: path without the leading slash, query, lower-case headers, body fields, files. */
    static final class Req {
        String method, path, host;
        Map<String, String> query = new HashMap<>(), headers = new HashMap<>();
        JsonObject body = new JsonObject();
        List<Object[]> files = new ArrayList<>();   // {field name, file name, content type, bytes}
    }

    enum Kind {LIST, DETAIL, CREATE, SAVE, DELETE, COUNT, ACTION}

    // ---------------------------------------------------------------- answers

    static JsonObject reply(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    static JsonObject ok(JsonElement result) {
        return reply("200", "success", result);
    }

    static JsonObject err(String code, String message) {
        return reply(code, message, null);
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject handle(Req q) {
        String path = q.path;
        String[] s = path.split("/");
        int from = s.length > 1 && s[0].matches("v\\d+") ? 1 : 0;
        String verb = s[s.length - 1];
        StringBuilder nb = new StringBuilder();
        for (int i = from; i < s.length - 1; i++) nb.append(nb.length() == 0 ? "" : ".").append(s[i]);
        String noun = nb.length() == 0 ? verb : nb.toString();
        if (nb.length() == 0) verb = "";
        // paths that name the same resource another way
        if (noun.equals("purchase_plan")) noun = "purchase.purchase_plan";
        if (noun.equals("custom") && verb.equals("scope")) { noun = "custom.scope"; verb = "lists"; }
        boolean myApplies = noun.equals(CUSTOM) && verb.equals("apply_audit_lists");
        if (myApplies) { noun = APPLY; verb = "lists"; }

        List<Type> types = pickTypes(shapes.typesOf(path), q.body);
        boolean listType = !types.isEmpty() && Shapes.isList(types.get(0));
        Kind kind = kind(noun, verb);
        if (listType && (kind == Kind.DETAIL || kind == Kind.ACTION || (kind == Kind.COUNT && !isSeries(types.get(0)))))
            kind = Kind.LIST;
        boolean read = kind == Kind.LIST || kind == Kind.DETAIL || kind == Kind.COUNT
                || (kind == Kind.ACTION && readish(verb)) || verb.equals("authority");

        String token = q.headers.getOrDefault("access_token", "");
        if (token.isEmpty()) token = q.query.getOrDefault("access_token", "");
        Long uid = tokens.get(token);
        JsonObject me = uid == null ? null : db.get(USER, uid);
        demands.viewer = me;
        String ep = noun + "/" + verb;
        if (!OPEN.contains(ep)) {
            if (!token.isEmpty() && me == null) return err(EXPIRED, "登录已过期，请重新登录");
            if (me == null && !read) return err(EXPIRED, "请先登录");
        }
        if (myApplies && me != null) q.body.addProperty("user_id", me.get("id").getAsLong());

        switch (ep) {
            case "custom.user/register": return register(q.body, false, null);
            case "custom.user/create_account":                   // ConfigAccountActivity sends a bank account, not a login
                return q.body.has("bank_card_no") ? create("custom.account", q, me, types) : register(q.body, true, me);
            case "custom.user/login": case "custom.user/login_old": return login(q.body, types);
            case "custom.user/find_pwd": case "custom.user/update_psw":
                return resetPassword(q.body, me, types);
            case "custom.user/confirm_info": return confirmInfo(q.body, me, types);
            case "custom.user/update_pwd": case "custom.user/update_password": return changePassword(q.body, me, types);
            case "custom.user/authority": return authority(q.body, me);
            case "custom.user/create_rongrun": return imToken(me, token, types);
            case "custom.user/set_avatar": return avatar(q, me, types);
            case "setting.sms/send_code": return sendCode(q.body);
            case "attachment.attachment/upload": return upload(q, types);
            case "custom.apply/info": return applyStates(me, types);
            case "custom.user/poor_lists": return poor(q.body, types);
            case "finance.icbc/create": case "finance.icbc/save": return payConfig(q, me, types);
            case "finance.pay_config/detail": {
                JsonObject c = customOf(me, q);
                JsonObject pc = c == null ? null : db.find(PAY_CONFIG, "custom_id", c.get("id"));
                return ok(shape(pc == null ? new JsonObject() : pc, types));
            }
            default:
        }
        JsonObject figures = stats.handle(noun, verb, q.body, customOf(me, q));
        if (figures != null) return figures;
        JsonObject byOrders = orders.handle(noun, verb, q, me, types);
        if (byOrders != null) return byOrders;
        JsonObject byRegulator = regulator.handle(noun, verb, q, me, customOf(me, q), types);
        if (byRegulator != null) return byRegulator;
        JsonObject byFriends = friends.handle(noun, verb, q.body, me, types);
        if (byFriends != null) return byFriends;
        if (noun.equals(APPLY) && kind == Kind.ACTION) return apply(q.body, verb, me, q);
        if (noun.equals(GOODS) && verb.equals("set_status")) return shelve(q.body);
        if (ep.equals("goods.goods_sku/retail_lists") && str(q.body, "from").equals("1") && str(q.body, "custom_id").isEmpty()
                && customOf(me, q) != null)                                 // a supplier's own product list
            q.body.add("custom_id", customOf(me, q).get("id"));
        if (noun.equals(GOODS) && kind == Kind.CREATE) goodsDefaults(q.body, verb);
        JsonObject member = members.handle(noun, verb, q.body, customOf(me, q), types);
        if (member != null) return member;
        if (ep.equals("goods.goods_sku/supplier_lists") && q.body.has("seller_id")) {   // a member seller's products, with the seller
            q.body.add("custom_id", q.body.remove("seller_id"));
            q.body.add("relations", new JsonArray());
            q.body.getAsJsonArray("relations").add("custom_info");
        }
        if (ep.equals(Demands.CATEGORY + "/lists") && q.body.has("pid") && !str(q.body, "tree").equals("true") && str(q.body, "keywords").isEmpty())
            return list(noun, q.body, types, c -> Store.same(c.has("pid") ? c.get("pid") : new JsonPrimitive(0), str(q.body, "pid")));   // one level: pid 0 the top
        if (noun.startsWith("demand.") || noun.equals(Demands.FOLLOW) || noun.equals(Demands.SKU)) {
            JsonObject d = demands.handle(noun, verb, q.body, me, customOf(me, q), types);
            if (d != null) return d;
        }
        if (noun.equals("warehouse.stock")) {
            JsonObject w = stock.handle(verb, q.body, me, customOf(me, q));
            if (w != null) return w;
        }
        if (ep.equals("warehouse.warehouse_product/goods_lists")) {      // the caller's own products
            JsonObject c = customOf(me, q);
            if (c != null && str(q.body, "custom_id").isEmpty()) q.body.add("custom_id", c.get("id"));
            return list(Stock.SKU, q.body, types);
        }

        if (noun.equals(ADDRESS) && kind == Kind.LIST && me != null) {     // a user's own addresses; the app sends its user id as custom_id
            q.body.remove("custom_id");
            return list(noun, q.body, types, r -> Store.same(r.get("user_id"), me.get("id")));
        }
        switch (kind) {
            case LIST: return list(noun, q.body, types);
            case DETAIL: return detail(noun, verb, q, me, types);
            case CREATE: return create(noun, q, me, types);
            case SAVE: return save(noun, q, me, types);
            case DELETE: return delete(noun, q.body);
            case COUNT: return ok(counts(noun, verb, q.body, types));
            default: return action(noun, verb, q, me, types);
        }
    }

    static Kind kind(String noun, String verb) {
        String v = verb;
        if (v.equals("delete") || v.equals("destroy") || v.startsWith("destroy_") || v.endsWith("_delete") || v.endsWith("_destroy"))
            return Kind.DELETE;
        if (v.equals("create") || v.equals("add") || v.endsWith("_create") || (v.startsWith("create_") && !v.equals("create_rongrun")))
            return Kind.CREATE;
        if (v.equals("save") || v.equals("edit") || v.equals("update") || v.endsWith("_save") || v.startsWith("edit_")
                || v.startsWith("save_") || v.endsWith("_edit"))
            return Kind.SAVE;
        if (v.matches("(.*_)?(count|number|num|trend)(_.*)?") || noun.startsWith("statistics"))
            return Kind.COUNT;
        if (v.equals("lists") || v.equals("list") || v.endsWith("_lists") || v.endsWith("_list") || v.equals("tree") || v.equals("history"))
            return Kind.LIST;
        if (v.equals("detail") || v.equals("info") || v.equals("get_details") || v.endsWith("_detail") || v.startsWith("detail_"))
            return Kind.DETAIL;
        return Kind.ACTION;
    }

    /** Verbs that only read, so they never store anything when they name no record. */
    static boolean readish(String verb) {
        return verb.startsWith("get_") || verb.equals("check") || verb.equals("sub") || verb.equals("area_custom")
                || verb.equals("online_account") || (verb.endsWith("_status") && !verb.startsWith("set_"));
    }

    /** When a path is read as both a list and an object by different callers, a "page" in the request means the object. */
    static List<Type> pickTypes(List<Type> all, JsonObject body) {
        List<Type> lists = new ArrayList<>(), objects = new ArrayList<>();
        for (Type t : all) (Shapes.isList(t) ? lists : objects).add(t);
        if (lists.isEmpty() || objects.isEmpty()) return all;
        String page = str(body, "page");
        return !page.isEmpty() && !page.equals("0") && !page.equals("false") ? objects : lists;   // page "false": not paged
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject register(JsonObject b, boolean subAccount, JsonObject me) {
        String mobile = str(b, "mobile"), username = str(b, "username"), password = str(b, "password");
        String account = mobile.isEmpty() ? username : mobile;
        if (account.isEmpty()) return err("400", subAccount ? "用户名不能为空" : "手机号不能为空");
        if (password.isEmpty()) return err("400", "密码不能为空");
        if (b.has("repassword") && !password.equals(str(b, "repassword"))) return err("400", "两次输入密码不一致");
        if (userByAccount(account) != null) return err("409", "该账号已注册");
        if (!subAccount) {
            String sent = smsCodes.get(mobile);
            if (sent == null) return err("400", "请先获取验证码");
            if (!sent.equals(str(b, "code"))) return err("400", "验证码错误");
        }
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("username", username.isEmpty() ? account : username);
        u.addProperty("nickname", username.isEmpty() ? account : username);
        u.addProperty("role", (int) num(b, "role"));
        u.addProperty("role_id", (int) num(b, "role"));
        u.addProperty("status", 1);
        u.addProperty("from_excel", "0");
        u.addProperty("confirm_status", "1");
        JsonObject custom = subAccount ? customOf(me, null) : null;
        u.addProperty("custom_id", custom == null ? 0 : custom.get("id").getAsLong());
        if (subAccount) {
            u.addProperty("type", (int) num(b, "type"));
            u.addProperty("parent_id", me.get("id").getAsLong());
        }
        u = db.insert(USER, u);
        u.addProperty("uid", u.get("id").getAsLong());
        passwords.put(u.get("id").getAsLong(), password);
        if (!subAccount) smsCodes.remove(mobile);
        return reply("200", "注册成功", u);
    }

    private JsonObject userByAccount(String account) {
        if (account.isEmpty()) return null;
        JsonObject u = db.find(USER, "mobile", account);
        return u != null ? u : db.find(USER, "username", account);
    }

    private JsonObject login(JsonObject b, List<Type> types) {
        String account = str(b, "username");
        if (account.isEmpty()) account = str(b, "mobile");
        String password = str(b, "password"), code = str(b, "code");
        if (account.isEmpty()) return err("400", "账号不能为空");
        if (password.isEmpty() && code.isEmpty()) return err("400", "密码不能为空");
        JsonObject u = userByAccount(account);
        if (u == null) return err("404", "账号不存在");
        long id = u.get("id").getAsLong();
        if (!password.isEmpty() ? !password.equals(passwords.get(id)) : !code.equals(smsCodes.get(str(u, "mobile"))))
            return err("401", "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return reply("200", "登录成功", shape(loginResult(u, token), types));
    }

    /** LoginData.LoginResult: the user, a fresh token, its customer as custom_info, type and role name. */
    private JsonObject loginResult(JsonObject u, String token) {
        JsonObject r = u.deepCopy();
        r.addProperty("token", token);
        if (!r.has("imtoken")) r.addProperty("imtoken", "");   // none yet: MainActivity asks create_rongrun for one
        JsonObject c = customOf(u, null);
        if (c != null) {
            r.add("custom_info", c);
            JsonElement t = c.get("type");
            String first = t == null ? "" : t.isJsonArray() ? (t.getAsJsonArray().size() > 0 ? Store.text(t.getAsJsonArray().get(0)) : "") : Store.text(t);
            if (first != null && first.matches("-?\\d+")) r.addProperty("type", Integer.parseInt(first));
            if (c.has("status")) r.add("status", c.get("status"));
            if (t != null && Store.same(t, "3")) r.add("sellerStatus", c.get("status"));   // a customer's review status per role
            if (t != null && Store.same(t, "1")) r.add("buyerStatus", c.get("status"));
        }
        JsonObject role = db.get(ROLE, u.get("role_id"));
        if (role != null) r.add("role_name", role.get("name"));
        return r;
    }

    private JsonObject resetPassword(JsonObject b, JsonObject me, List<Type> types) {
        String mobile = str(b, "mobile"), password = str(b, "password");
        JsonObject u = mobile.isEmpty() ? me : userByAccount(mobile);
        if (mobile.isEmpty() && me == null) return err("400", "手机号不能为空");
        if (u == null) return err("404", "账号不存在");
        String sent = smsCodes.get(str(u, "mobile")), code = str(b, "code");
        if (me == null && sent == null) return err("400", "请先获取验证码");
        if ((me == null || !code.isEmpty()) && sent != null && !sent.equals(code)) return err("400", "验证码错误");
        if (b.has("repassword") && !password.equals(str(b, "repassword"))) return err("400", "两次输入密码不一致");
        if (!password.isEmpty()) passwords.put(u.get("id").getAsLong(), password);
        else if (me == null) return err("400", "密码不能为空");
        smsCodes.remove(str(u, "mobile"));
        return reply("200", "修改成功", shape(u, types));
    }

    /** confirm_info (RegisterActivity type 1): the logged-in, imported user takes a new mobile (with its SMS code) and a password. */
    private JsonObject confirmInfo(JsonObject b, JsonObject me, List<Type> types) {
        String mobile = str(b, "mobile"), password = str(b, "password"), sent = smsCodes.get(mobile);
        if (mobile.isEmpty()) return err("400", "手机号不能为空");
        JsonObject other = userByAccount(mobile);
        if (other != null && other != me) return err("409", "该账号已注册");
        if (sent == null) return err("400", "请先获取验证码");
        if (!sent.equals(str(b, "code"))) return err("400", "验证码错误");
        if (password.isEmpty()) return err("400", "密码不能为空");
        if (b.has("repassword") && !password.equals(str(b, "repassword"))) return err("400", "两次输入密码不一致");
        me.addProperty("mobile", mobile);
        me.addProperty("username", mobile);
        passwords.put(me.get("id").getAsLong(), password);
        smsCodes.remove(mobile);
        return reply("200", "修改成功", shape(me, types));
    }

    private JsonObject changePassword(JsonObject b, JsonObject me, List<Type> types) {
        String old = str(b, "oldpassword"), password = str(b, "password");
        if (password.isEmpty()) return err("400", "新密码不能为空");
        if (b.has("repassword") && !password.equals(str(b, "repassword"))) return err("400", "两次输入密码不一致");
        long id = me.get("id").getAsLong();
        if (!old.equals(passwords.get(id))) return err("401", "原密码错误");
        passwords.put(id, password);
        return reply("200", "修改成功", shape(me, types));
    }

    /** AuthorityData.getManagement: the user's role (custom.user_role record) with its router_info. */
    private JsonObject authority(JsonObject b, JsonObject me) {
        String uid = str(b, "uid").isEmpty() ? str(b, "id") : str(b, "uid");
        JsonObject u = uid.isEmpty() || uid.equals("0") ? me : db.get(USER, uid);
        JsonObject r = new JsonObject();
        if (u == null) return ok(r);
        r.add("id", u.get("id"));
        r.add("custom_id", u.get("custom_id"));
        JsonObject role = db.get(ROLE, u.get("role_id"));
        if (role != null) {
            role = role.deepCopy();
            if (!role.has("router_info")) role.add("router_info", new JsonArray());
            r.add("role_info", role);
        }
        return ok(r);
    }

    /** An IM token names the user it was issued for, "<user id>@<random>", as the IM stand-in reads it on connect. */
    private JsonObject imToken(JsonObject me, String token, List<Type> types) {
        if (str(me, "imtoken").isEmpty())
            me.addProperty("imtoken", str(me, "id") + "@" + UUID.randomUUID().toString().replace("-", ""));
        return ok(shape(loginResult(me, token), types));
    }

    private JsonObject sendCode(JsonObject b) {
        String mobile = str(b, "mobile");
        if (mobile.isEmpty()) return err("400", "手机号不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        JsonObject r = new JsonObject();
        r.addProperty("mobile", mobile);
        r.addProperty("code", code);
        db.insert("setting.sms", r.deepCopy());   // the SMS outbox: what the phone would receive
        return reply("200", "验证码已发送：" + code, r);
    }

    /** custom.apply/<kind>: stores the application and makes (or extends) the caller's customer, pending review. */
    private JsonObject apply(JsonObject b, String verb, JsonObject me, Req q) {
        String type = verb.equals("enterprise") || verb.equals("purchaser") ? "1" : "3";
        JsonObject fields = clean(b);
        fields.remove("current_custom_id");
        JsonObject c = customOf(me, q);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("user_id", me.get("id").getAsLong());
            c.add("type", new JsonArray());
            c = db.insert(CUSTOM, c);
            me.addProperty("custom_id", c.get("id").getAsLong());
        }
        db.update(CUSTOM, c.get("id"), fields);
        if (!str(b, "fullname").isEmpty()) c.addProperty("name", str(b, "fullname"));
        JsonArray types = c.get("type") != null && c.get("type").isJsonArray() ? c.getAsJsonArray("type") : new JsonArray();
        if (!types.contains(new JsonPrimitive(type))) types.add(type);
        c.add("type", types);
        c.addProperty("status", 2);
        fields.addProperty("user_id", me.get("id").getAsLong());
        fields.add("custom_id", c.get("id"));
        fields.addProperty("type", type);
        fields.addProperty("type_text", verb);
        fields.addProperty("status", 2);
        return reply("200", "提交成功", db.insert(APPLY, fields));
    }

    /** custom.apply/info (SelectSupplierTypeActivity): the caller's applications, status "0" pending, "1" passed, "-1" refused. */
    private JsonObject applyStates(JsonObject me, List<Type> types) {
        JsonArray out = new JsonArray();
        for (JsonObject a : db.list(APPLY)) {
            if (me == null || !Store.same(a.get("user_id"), me.get("id"))) continue;
            JsonObject r = a.deepCopy();
            String st = str(a, "status");
            r.addProperty("status", st.equals("2") ? "0" : st.equals("3") ? "-1" : st);
            out.add(r);
        }
        return ok(Shapes.fitAll(out, types));
    }

    /**
     * custom.user/poor_lists (SelectPoorActivity): type 1 the customers who applied as poor households (personal_type 2),
     * type 2 the poor enterprises (company_personal_type 2); each as {id, name, content: phone}; paged by page/limit.
     */
    private JsonObject poor(JsonObject b, List<Type> types) {
        String field = str(b, "type").equals("2") ? "company_personal_type" : "personal_type";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.list(CUSTOM)) {
            if (!Store.same(c.get(field), "2")) continue;
            JsonObject r = new JsonObject();
            r.add("id", c.get("id"));
            r.addProperty("name", str(c, "name").isEmpty() ? str(c, "fullname") : str(c, "name"));
            r.addProperty("content", str(c, "cust_phone"));
            out.add(r);
        }
        int total = out.size(), page = (int) Math.max(1, num(b, "page")), limit = (int) num(b, "limit");
        if (limit > 0) out = out.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return ok(Shapes.fitAll(Store.array(out), types));
    }

    /**
     * finance.icbc/create|save (ICBCActivity): the customer's payment config (finance.pay_config, one per customer) keeps
     * the sent online_config under its online_code, with the open bank's name from the bank list (setting.bank).
     */
    private JsonObject payConfig(Req q, JsonObject me, List<Type> types) {
        JsonObject c = customOf(me, q);
        if (c == null) return err("400", "请先申请所需身份！");
        JsonObject pc = db.find(PAY_CONFIG, "custom_id", c.get("id"));
        if (pc == null) {
            pc = new JsonObject();
            pc.add("custom_id", c.get("id"));
            pc.add("online_config", new JsonObject());
            pc = db.insert(PAY_CONFIG, pc);
        }
        JsonObject online = q.body.has("online_config") && q.body.get("online_config").isJsonObject()
                ? q.body.getAsJsonObject("online_config").deepCopy() : new JsonObject();
        JsonObject bank = db.find("setting.bank", "bank_key", str(online, "payeeBankCode"));
        if (bank != null) online.add("payeeBankName", bank.get("bank_name"));
        pc.getAsJsonObject("online_config").add(str(q.body, "online_code"), online);
        pc.add("mobile", q.body.get("mobile"));
        return reply("200", "保存成功", shape(pc, types));
    }

    // ---------------------------------------------------------------- addresses

    /** Region table (areaid,pid,name,level;) that the app also ships as its local area table. */
    private static final File DISTRICTS = new File(System.getProperty("user.dir"), "src/main/assets/sys_district_new.sql");
    private Map<String, String[]> districts;

    /** user.address create/save: area_info {id, name, merger_name} of district_id; a new default clears the user's other defaults. */
    private void address(JsonObject a, JsonObject me) {
        if (districts == null) {
            districts = new HashMap<>();
            try {
                for (String line : java.nio.file.Files.readAllLines(DISTRICTS.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
                    String[] v = line.replace(";", "").split(",");
                    if (v.length == 4) districts.put(v[0].trim(), v);
                }
            } catch (java.io.IOException e) {
                // no region table: area_info carries the id only
            }
        }
        String id = str(a, "district_id");
        if (!id.isEmpty() && !id.equals("0")) {
            JsonObject area = new JsonObject();
            area.addProperty("id", Long.parseLong(id));
            StringBuilder merger = new StringBuilder();
            for (String[] d = districts.get(id); d != null; d = districts.get(d[1].trim())) {
                if (!area.has("name")) area.addProperty("name", d[2]);
                merger.insert(0, merger.length() == 0 ? d[2] : d[2] + "-");
            }
            if (merger.length() > 0) area.addProperty("merger_name", merger.toString());
            a.add("area_info", area);
        }
        if (me != null && num(a, "isdefault") == 1)
            for (JsonObject o : db.list(ADDRESS)) if (Store.same(o.get("user_id"), me.get("id"))) o.addProperty("isdefault", 0);
    }

    /** The region's merger_name ("省-市-区") from the region table, "" when the id names none. */
    String areaText(String districtId) {
        JsonObject a = new JsonObject();
        a.addProperty("district_id", districtId.matches("\\d+") ? districtId : "");
        address(a, null);
        return a.has("area_info") ? str(a.getAsJsonObject("area_info"), "merger_name") : "";
    }

    // ---------------------------------------------------------------- files

    private JsonObject upload(Req q, List<Type> types) {
        if (q.files.isEmpty()) return err("400", "缺少上传文件");
        JsonObject last = null;
        for (Object[] f : q.files) last = storeFile(q, (String) f[1], (String) f[2], (byte[]) f[3], str(q.body, "folder"));
        if (q.body.has("type")) last.add("type", q.body.get("type"));
        return ok(shape(last, types));
    }

    JsonObject storeFile(Req q, String name, String mime, byte[] bytes, String folder) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("mimetype", mime);
        f.addProperty("imagetype", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        f.addProperty("filesize", bytes.length);
        f.addProperty("folder", folder);
        f.addProperty("storage", "local");
        f.addProperty("sha1", sha1(bytes));
        f.addProperty("createtime", Store.now());
        f.addProperty("updatetime", Store.now());
        f.addProperty("uploadtime", System.currentTimeMillis() / 1000);
        f = db.insert(FILES, f);
        long id = f.get("id").getAsLong();
        fileBytes.put(id, bytes);
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        f.addProperty("url", "http://" + q.host + "/uploads/" + id + "/" + (safe.isEmpty() ? "file" : safe));
        return f;
    }

    private JsonObject avatar(Req q, JsonObject me, List<Type> types) {
        String file = str(q.body, "file"), url = str(q.body, "avatar");
        JsonObject f = null;
        if (!q.files.isEmpty()) {
            Object[] p = q.files.get(0);
            f = storeFile(q, (String) p[1], (String) p[2], (byte[]) p[3], "avatar");
        } else if (!file.isEmpty()) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                return err("400", "头像文件无法解析");
            }
            f = storeFile(q, "avatar.jpg", "image/jpeg", bytes, "avatar");
        } else if (url.isEmpty()) {
            return err("400", "缺少头像文件");
        } else {
            f = new JsonObject();
            f.addProperty("url", url);
        }
        me.addProperty("avatar", str(f, "url"));
        if (q.body.has("type")) f.add("type", q.body.get("type"));
        return ok(shape(f, types));
    }

    static String sha1(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- generic store rules

    private JsonObject list(String noun, JsonObject b, List<Type> types) {
        return list(noun, b, types, null);
    }

    /** A list of the noun's records that match the request and, when given, the rule keep. */
    JsonObject list(String noun, JsonObject b, List<Type> types, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> all = matching(noun, b, false);
        if (keep != null) all.removeIf(keep.negate());
        String kw = str(b, "keywords");
        if (kw.isEmpty()) kw = str(b, "keyword");
        if (kw.isEmpty()) kw = str(b, "key");
        if (!kw.isEmpty()) {
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject r : all) if (contains(r, kw)) hit.add(r);
            all = hit;
        }
        if (str(b, "tree").equals("true")) all = tree(all);
        java.util.Collections.reverse(all);                   // newest first
        int total = all.size();
        int page = (int) Math.max(1, Math.max(num(b, "page"), num(b, "pageNo")));
        int limit = (int) Math.max(Math.max(Math.max(num(b, "limit"), num(b, "size")), num(b, "per_page")),
                Math.max(num(b, "pageSize"), num(b, "page_size")));
        List<JsonObject> rows = all;
        if (limit > 0) rows = all.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        int lastPage = limit > 0 ? Math.max(1, (total + limit - 1) / limit) : 1;
        if (noun.equals(Demands.SKU)) rows = demands.skus(rows);         // followed by the caller, and the seller
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject s = related(noun, r, b);
            if (noun.equals(Demands.UNIT) && !s.has("value")) {   // the unit's name: key to most screens, value to AddProductActivity
                s = s.deepCopy();
                s.add("value", s.get("key"));
            }
            shown.add(s);
        }
        return ok(listShape(types, shown, total, page, limit > 0 ? limit : total, lastPage));
    }

    /** tree=true (category lists): each record nested in its parent's (pid) _children; the roots are listed. */
    private static List<JsonObject> tree(List<JsonObject> recs) {
        Map<String, JsonObject> byId = new java.util.LinkedHashMap<>();
        for (JsonObject r : recs) byId.put(str(r, "id"), r.deepCopy());
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject r : byId.values()) {
            JsonObject parent = byId.get(str(r, "pid"));
            if (parent == null || parent == r) {
                roots.add(r);
                continue;
            }
            if (!parent.has("_children")) parent.add("_children", new JsonArray());
            parent.getAsJsonArray("_children").add(r);
        }
        return roots;
    }

    private static boolean contains(JsonElement e, String kw) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive()) return e.getAsString().contains(kw);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (contains(x, kw)) return true;
            return false;
        }
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) if (contains(x.getValue(), kw)) return true;
        return false;
    }

    private JsonObject detail(String noun, String verb, Req q, JsonObject me, List<Type> types) {
        List<String> ids = ids(noun, q.body);
        JsonObject r;
        if (!ids.isEmpty()) {
            r = db.get(noun, ids.get(0));
            if (r == null) return err("404", "记录不存在");
        } else if (self(noun)) {
            r = noun.equals(USER) ? me : customOf(me, q);
            if (r == null) r = new JsonObject();
        } else {
            Map<String, String> f = filters(q.body);
            List<JsonObject> hit = matching(noun, q.body, true);
            if (!f.isEmpty() && hit.isEmpty()) return err("404", "记录不存在");
            r = hit.isEmpty() ? new JsonObject() : hit.get(hit.size() - 1);
        }
        if (types.size() == 1 && Shapes.raw(types.get(0)) == String.class) {
            String field = verb.startsWith("get_") ? verb.substring(4) : verb;
            return ok(r.has(field) ? new JsonPrimitive(Store.text(r.get(field))) : JsonNull.INSTANCE);
        }
        if (noun.equals(Demands.SKU)) r = demands.sku(r);
        return ok(shape(related(noun, r, q.body), types));
    }

    /**
     * The record with the records its request names in relations (category, custom, goods ...; custom_info names the
     * custom) attached as objects.
     */
    private JsonObject related(String noun, JsonObject r, JsonObject b) {
        JsonElement rel = b.get("relations");
        if (rel != null && rel.isJsonPrimitive()) rel = Shapes.fit(rel, String[].class);   // "category" or "category,custom"
        if (rel == null || !rel.isJsonArray() || rel.getAsJsonArray().size() == 0) return r;
        JsonObject out = r.deepCopy();
        for (JsonElement e : rel.getAsJsonArray()) {
            String name = Store.text(e), stem = name.endsWith("_info") ? name.substring(0, name.length() - 5) : name;
            JsonElement id = r.get(stem.equals("category") ? "catid" : stem + "_id");
            for (String n : new String[]{module(noun) + "." + module(noun) + "_" + stem, module(noun) + "." + stem, stem + "." + stem}) {
                JsonObject x = id == null ? null : db.get(n, id);
                if (x != null) {
                    out.add(name, x.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    private JsonObject create(String noun, Req q, JsonObject me, List<Type> types) {
        JsonObject main = new JsonObject();
        Map<String, JsonArray> kids = flatten(noun, q.body, main);
        String[] req = REQUIRED.get(noun);
        if (req != null) for (String k : req) if (str(main, k).isEmpty()) return err("400", "缺少必填字段：" + k);
        if (noun.equals(ADDRESS)) address(main, me);
        if (noun.equals(GOODS) && main.has("district_id")) main.addProperty("area_text", areaText(str(main, "district_id")));   // the origin
        if (me != null && !self(noun)) {
            if (!main.has("user_id")) main.addProperty("user_id", me.get("id").getAsLong());
            JsonObject c = customOf(me, q);
            if (!main.has("custom_id") && c != null) main.add("custom_id", c.get("id"));
        }
        JsonObject r = add(noun, main);
        children(noun, r, kids);
        return reply("200", "添加成功", shape(r, types));
    }

    private JsonObject save(String noun, Req q, JsonObject me, List<Type> types) {
        JsonObject main = new JsonObject();
        Map<String, JsonArray> kids = flatten(noun, q.body, main);
        String id = str(main, "id");
        JsonObject r;
        if (!id.isEmpty() && !id.equals("0")) {
            if (noun.equals(ADDRESS)) address(main, me);
            if (noun.equals(GOODS) && main.has("district_id")) main.addProperty("area_text", areaText(str(main, "district_id")));   // the origin
            unitNames(main);
            r = db.update(noun, id, main);
            if (r == null) return err("404", "记录不存在");
        } else if (self(noun) && me != null) {
            r = noun.equals(USER) ? me : customOf(me, q);
            if (r == null) return create(noun, q, me, types);
            db.update(noun, r.get("id"), main);
            if (noun.equals(CUSTOM) && main.has("status"))          // the review of the customer decides its applications
                for (JsonObject a : db.list(APPLY)) if (Store.same(a.get("custom_id"), r.get("id"))) a.add("status", main.get("status"));
        } else {
            return create(noun, q, me, types);
        }
        children(noun, r, kids);
        return reply("200", "保存成功", shape(r, types));
    }

    private JsonObject delete(String noun, JsonObject b) {
        List<String> ids = ids(noun, b);
        if (ids.isEmpty()) return err("400", "缺少id");
        for (String id : ids) if (db.get(noun, id) == null) return err("404", "记录不存在");
        for (String id : ids) remove(noun, id);
        return reply("200", "删除成功", null);
    }

    /**
     * Stores a new record with the identifiers the entities read it by: sn, and for goods.goods_sku also
     * skuid/sku_id/sku_sn (for order.order: orderid/order_id/order_sn ...).
     */
    private JsonObject add(String noun, JsonObject fields) {
        unitNames(fields);
        JsonObject r = db.insert(noun, fields);
        String id = Store.text(r.get("id")), s = shortName(noun);
        String sn = s.toUpperCase() + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%06d", Long.parseLong(id));
        if (!r.has("sn")) r.addProperty("sn", sn);
        if (!r.has(s + "_sn")) r.add(s + "_sn", r.get("sn"));
        JsonElement ref = r.has(s + "_id") ? r.get(s + "_id") : r.get(s + "id");  // an order line's sku_id names a sku
        if (!r.has(s + "id")) r.add(s + "id", ref != null ? ref : new JsonPrimitive(id));
        if (!r.has(s + "_id")) r.add(s + "_id", ref != null ? ref : new JsonPrimitive(id));
        return r;
    }

    /**
     * The names of the units (setting.unit records) a record names by id: unit_text (of unit, or of an info report's
     * stock_unit), metering_text, scale_unit_text; "" for an id that names no unit.
     */
    private void unitNames(JsonObject r) {
        String[][] named = {{"unit", "unit_text"}, {"stock_unit", "unit_text"}, {"metering_unit", "metering_text"}, {"scale_unit", "scale_unit_text"}};
        for (String[] f : named) {
            JsonObject u = r.has(f[0]) ? db.get("setting.unit", r.get(f[0])) : null;
            if (r.has(f[0])) r.add(f[1], u != null ? u.get("key") : new JsonPrimitive(""));
        }
    }

    /** Removes a record and the child records that point at it (e.g. goods.goods -> goods.goods_sku by goods_id). */
    private void remove(String noun, String id) {
        db.delete(noun, id);
        String link = last(noun) + "_id";
        for (String n : db.nouns()) {
            if (!n.startsWith(module(noun) + ".") || n.equals(noun)) continue;
            for (JsonObject r : db.list(n)) if (Store.same(r.get(link), id)) db.delete(n, r.get("id"));
        }
    }

    /** New goods and their skus are on the shelf (status and shelf_status 1); retail_create makes retail ones. */
    private static void goodsDefaults(JsonObject b, String verb) {
        List<JsonObject> parts = new ArrayList<>();
        parts.add(b);
        if (b.has("skus") && b.get("skus").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("skus")) if (e.isJsonObject()) parts.add(e.getAsJsonObject());
        for (JsonObject o : parts) {
            if (!o.has("is_retail")) o.addProperty("is_retail", verb.startsWith("retail") ? "1" : "0");
            if (!o.has("shelf_status")) o.addProperty("shelf_status", "1");
            if (!o.has("status")) o.addProperty("status", "1");
        }
    }

    /** goods.goods/set_status: the status is the shelf status of the goods and of its skus. */
    private JsonObject shelve(JsonObject b) {
        List<String> ids = ids(GOODS, b);
        if (ids.isEmpty()) return err("400", "缺少id");
        JsonObject f = new JsonObject();
        f.addProperty("shelf_status", str(b, "status"));
        f.addProperty("status", str(b, "status"));
        for (String id : ids) {
            if (db.update(GOODS, id, f) == null) return err("404", "记录不存在");
            for (JsonObject sku : db.list(GOODS + "_sku")) if (Store.same(sku.get("goods_id"), id)) db.update(GOODS + "_sku", sku.get("id"), f);
        }
        return reply("200", "操作成功", null);
    }

    /** Any other verb: applies the request to the records it names (confirm, cancel, set_status, follow ...). */
    private JsonObject action(String noun, String verb, Req q, JsonObject me, List<Type> types) {
        JsonObject b = q.body;
        List<JsonObject> targets = new ArrayList<>();
        List<String> ids = ids(noun, b);
        for (String id : ids) {
            JsonObject r = db.get(noun, id);
            if (r == null) return err("404", "记录不存在");
            targets.add(r);
        }
        if (targets.isEmpty() && self(noun) && me != null) {
            JsonObject r = noun.equals(USER) ? me : customOf(me, q);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("user_id", me.get("id").getAsLong());
                r = db.insert(CUSTOM, r);
                me.addProperty("custom_id", r.get("id").getAsLong());
            }
            targets.add(r);
        }
        if (targets.isEmpty() && !filters(b).isEmpty()) targets.addAll(matching(noun, b, true));
        if (targets.isEmpty() && readish(verb)) {
            List<JsonObject> all = db.list(noun);
            return ok(shape(all.isEmpty() ? new JsonObject() : all.get(all.size() - 1), types));
        }
        if (targets.isEmpty()) {
            if (me == null) return ok(shape(new JsonObject(), types));
            JsonObject fields = clean(b);
            fields.addProperty("last_action", verb);
            if (!fields.has("user_id")) fields.addProperty("user_id", me.get("id").getAsLong());
            return reply("200", "操作成功", shape(add(noun, fields), types));
        }
        if (readish(verb)) return ok(shape(targets.get(0), types));
        JsonObject fields = clean(b);
        for (String k : new String[]{"id", "ids", "uid", last(noun) + "_id", last(noun) + "_ids", shortName(noun) + "_id", shortName(noun) + "_ids"})
            fields.remove(k);
        if (!verb.equals("pay") && !verb.equals("payment")) fields.addProperty("last_action", verb);
        for (JsonObject r : targets) {
            if (verb.startsWith("cancel") && (noun.contains("follow") || verb.contains("follow"))) {
                remove(noun, Store.text(r.get("id")));
                continue;
            }
            if (verb.equals("set_default")) {
                for (JsonObject o : db.list(noun)) if (Store.same(o.get("user_id"), r.get("user_id"))) o.addProperty("isdefault", 0);
                fields.addProperty("isdefault", 1);
            }
            db.update(noun, r.get("id"), fields);
        }
        return reply("200", "操作成功", shape(targets.get(0), types));
    }

    // ---------------------------------------------------------------- counts and reports

    private static final String[] STOP = {"statistics", "count", "get", "status", "num", "number", "line", "complete",
            "trend", "available", "user", "bulletin"};

    /** Stored nouns a word names: "order" -> order.order, "skus" -> goods.goods_sku, "logistics" -> logistics.*. */
    private List<String> nounsFor(String word) {
        List<String> out = new ArrayList<>();
        String w = word.replaceAll("_(count|num|number|msg)$", "");
        if (w.endsWith("s") && w.length() > 3) w = w.substring(0, w.length() - 1);
        if (w.isEmpty()) return out;
        for (int pass = 0; pass < 3 && out.isEmpty(); pass++) {     // exact name, then suffix, then module
            for (String n : db.nouns()) {
                String l = last(n);
                if (pass == 0 ? l.equals(w) : pass == 1 ? l.endsWith("_" + w) : module(n).equals(w)) out.add(n);
            }
        }
        return out;
    }

    private List<JsonObject> records(List<String> nouns) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : nouns) out.addAll(db.list(n));
        return out;
    }

    private JsonElement counts(String noun, String verb, JsonObject b, List<Type> types) {
        Set<String> ctx = new java.util.LinkedHashSet<>();
        for (String part : (noun + "_" + verb).split("[._]")) {
            if (part.isEmpty() || Arrays.asList(STOP).contains(part)) continue;
            ctx.addAll(nounsFor(part));
        }
        if (!noun.startsWith("statistics")) ctx.add(noun);
        List<JsonObject> recs = records(new ArrayList<>(ctx));
        if (types.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("total", recs.size());
            return o;
        }
        List<JsonElement> xs = new ArrayList<>();
        for (Type t : types) xs.add(Shapes.fit(countsOf(t, recs, b, 0), t));
        return Shapes.merge(xs, types);
    }

    private JsonElement countsOf(Type t, List<JsonObject> recs, JsonObject b, int depth) {
        if (Shapes.isList(t)) return isSeries(t) ? series(Shapes.raw(Shapes.elem(t)), recs, b) : Store.array(recs);
        if (!Shapes.isBean(t)) return Store.str(recs.size());
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Field> e : Shapes.fields(Shapes.raw(t)).entrySet()) {
            Type ft = e.getValue().getGenericType();
            String f = e.getKey();
            if (Shapes.isList(ft) || (Shapes.isBean(ft) && depth < 3)) {
                List<String> sub = nounsFor(f);
                o.add(f, countsOf(ft, sub.isEmpty() ? recs : records(sub), b, depth + 1));
            } else if (Shapes.isNumber(ft) || (Shapes.raw(ft) == String.class && !f.matches(".*(_text|token|name|group|time|date|id|key|sn)"))) {
                o.add(f, new JsonPrimitive(countField(f, recs)));
            }
        }
        return o;
    }

    private static boolean money(String f) {
        return f.matches(".*(money|amount|price|cost|profit|balance).*");
    }

    private BigDecimal countField(String f, List<JsonObject> recs) {
        if (money(f)) return sum(recs, f);
        if (f.equals("total") || f.equals("count") || f.endsWith("_total")) return BigDecimal.valueOf(recs.size());
        List<String> named = nounsFor(f);
        if (!named.isEmpty()) return BigDecimal.valueOf(records(named).size());
        int n = 0;
        for (String noun : db.nouns())
            for (JsonObject r : db.list(noun)) if (Store.same(r.get("last_action"), f) || Store.same(r.get("status"), f)) n++;
        return BigDecimal.valueOf(n);
    }

    private static BigDecimal sum(List<JsonObject> recs, String f) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject r : recs) {
            JsonElement v = r.get(f);
            for (String k : new String[]{"money", "amount", "total_amount", "total_price", "price"}) if (v == null) v = r.get(k);
            BigDecimal n = Shapes.num(v);
            if (n != null) s = s.add(n);
        }
        return s.stripTrailingZeros().scale() < 0 ? s.setScale(0) : s.stripTrailingZeros();
    }

    private static boolean isSeries(Type t) {
        if (!Shapes.isList(t) || !Shapes.isBean(Shapes.elem(t))) return false;
        Map<String, Field> f = Shapes.fields(Shapes.raw(Shapes.elem(t)));
        return f.containsKey("date") || f.containsKey("time") || f.containsKey("week");
    }

    /** Day (or, with group=month, month) buckets from starttime to endtime (default: the last 7 days / 6 months). */
    private JsonArray series(Class<?> elem, List<JsonObject> recs, JsonObject b) {
        boolean month = str(b, "group").equals("month");
        SimpleDateFormat fmt = new SimpleDateFormat(month ? "yyyy-MM" : "yyyy-MM-dd");
        Calendar end = Calendar.getInstance(), start = Calendar.getInstance();
        start.add(month ? Calendar.MONTH : Calendar.DATE, month ? -5 : -6);
        try {
            if (!str(b, "starttime").isEmpty()) start.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str(b, "starttime")));
            if (!str(b, "endtime").isEmpty()) end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str(b, "endtime")));
        } catch (java.text.ParseException ignored) {
            // keep the default range
        }
        Map<String, Field> fields = Shapes.fields(elem);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JsonArray out = new JsonArray();
        for (int guard = 0; guard < 400 && !start.after(end); guard++) {
            String label = fmt.format(start.getTime());
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject r : recs) if (str(r, "create_time").startsWith(label)) in.add(r);
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Field> e : fields.entrySet()) {
                String f = e.getKey();
                Type ft = e.getValue().getGenericType();
                if (f.equals("date") || f.equals("time")) o.addProperty(f, label);
                else if (f.equals("week")) o.addProperty(f, weekdays[start.get(Calendar.DAY_OF_WEEK) - 1]);
                else if (Shapes.isNumber(ft) || Shapes.raw(ft) == String.class)
                    o.add(f, new JsonPrimitive(money(f) ? sum(in, f) : f.matches(".*(number|count|num|total).*") ? BigDecimal.valueOf(in.size()) : BigDecimal.ZERO));
            }
            out.add(o);
            if (label.equals(fmt.format(end.getTime()))) break;
            start.add(month ? Calendar.MONTH : Calendar.DATE, 1);
        }
        return out;
    }

    // ---------------------------------------------------------------- shaping

    static JsonElement shape(JsonObject r, List<Type> types) {
        if (types.isEmpty()) return r;
        return Shapes.fitAll(Shapes.isList(types.get(0)) ? Store.array(java.util.Collections.singletonList(r)) : r, types);
    }

    static JsonElement listShape(List<Type> types, List<JsonObject> rows, int total, int page, int limit, int lastPage) {
        if (types.isEmpty()) {
            JsonObject w = new JsonObject();
            w.addProperty("total", total);
            w.addProperty("per_page", limit);
            w.addProperty("current_page", page);
            w.addProperty("last_page", lastPage);
            w.add("data", Store.array(rows));
            return w;
        }
        if (Shapes.isList(types.get(0))) return Shapes.fitAll(Store.array(rows), types);
        List<JsonElement> xs = new ArrayList<>();
        for (Type t : types) xs.add(Shapes.fit(wrapper(Shapes.raw(t), rows, total, page, limit, lastPage, 0), t));
        return Shapes.merge(xs, types);
    }

    /** The list-wrapper object of an entity class: the rows under its list field, paging numbers under theirs. */
    private static JsonObject wrapper(Class<?> c, List<JsonObject> rows, int total, int page, int limit, int lastPage, int depth) {
        JsonObject w = new JsonObject();
        Map<String, Field> fields = Shapes.fields(c);
        String listField = null;
        for (String pref : new String[]{"data", "list", "lists", "rows", "items", "records"}) {
            Field f = fields.get(pref);
            if (listField == null && f != null && Shapes.isList(f.getGenericType())) listField = pref;
        }
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            Type t = e.getValue().getGenericType();
            if (listField == null && Shapes.isList(t) && Shapes.isBean(Shapes.elem(t))) listField = e.getKey();
        }
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            String f = e.getKey();
            Type t = e.getValue().getGenericType();
            if (f.equals(listField)) w.add(f, Store.array(rows));
            else if (f.matches("total|count|total_count|totalCount|total_num")) w.addProperty(f, total);
            else if (f.matches("current_page|page|currentPage|page_no")) w.addProperty(f, page);
            else if (f.matches("per_page|limit|page_size|pageSize")) w.addProperty(f, limit);
            else if (f.matches("last_page|total_page|page_count|pages|totalPage")) w.addProperty(f, lastPage);
            else if (listField == null && depth < 2 && Shapes.isBean(t))
                w.add(f, wrapper(Shapes.raw(t), rows, total, page, limit, lastPage, depth + 1));
        }
        return w;
    }

    // ---------------------------------------------------------------- helpers

    static String last(String noun) {
        return noun.substring(noun.lastIndexOf('.') + 1);
    }

    static String module(String noun) {
        int i = noun.indexOf('.');
        return i < 0 ? noun : noun.substring(0, i);
    }

    /** "goods.goods_sku" -> "sku", "user.address" -> "address". */
    static String shortName(String noun) {
        String l = last(noun), m = module(noun) + "_";
        return l.startsWith(m) && l.length() > m.length() ? l.substring(m.length()) : l;
    }

    static boolean self(String noun) {
        return noun.equals(USER) || noun.equals(CUSTOM);
    }

    /** The caller's customer: current_custom_id when it names one, else the one the user owns. */
    private JsonObject customOf(JsonObject user, Req q) {
        if (user == null) return null;
        if (q != null) {
            JsonObject c = db.get(CUSTOM, q.query.get("current_custom_id"));
            if (c != null) return c;
        }
        JsonObject c = db.get(CUSTOM, user.get("custom_id"));
        return c != null ? c : db.find(CUSTOM, "user_id", user.get("id"));
    }

    /** Record ids the request names: id, ids, <noun>_id(s) (e.g. order_id, sku_id), uid for users. */
    static List<String> ids(String noun, JsonObject b) {
        List<String> keys = new ArrayList<>(Arrays.asList("id", "ids", last(noun) + "_id", last(noun) + "_ids",
                shortName(noun) + "_id", shortName(noun) + "_ids"));
        if (noun.equals(USER)) keys.add("uid");
        for (String k : keys) {
            JsonElement v = b.get(k);
            List<String> out = new ArrayList<>();
            if (v == null || v.isJsonNull() || v.isJsonObject()) continue;
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
            } else {
                out.addAll(Arrays.asList(v.getAsString().split(",")));
            }
            out.removeIf(x -> x.trim().isEmpty() || x.trim().equals("0"));
            if (!out.isEmpty()) return out;
        }
        return new ArrayList<>();
    }

    /** Scalar request fields with a value (nested param/params/where objects included) that may filter records. */
    static Map<String, String> filters(JsonObject b) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject() && e.getKey().matches("param|params|where|search")) out.putAll(filters(v.getAsJsonObject()));
            if (!v.isJsonPrimitive() || NOT_FILTERS.contains(e.getKey())) continue;
            String s = v.getAsString().trim();
            if (s.isEmpty() || (s.equals("0") && !ZERO_FILTERS.contains(e.getKey())) || s.equals("-1") || s.equals("false")) continue;
            out.put(e.getKey(), s);
        }
        return out;
    }

    /** Records of a noun that agree with the request's filter fields; strict = the record must have each field. */
    private List<JsonObject> matching(String noun, JsonObject b, boolean strict) {
        Map<String, String> f = filters(b);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.list(noun)) {
            boolean ok = true;
            for (Map.Entry<String, String> e : f.entrySet()) {
                JsonElement v = r.get(e.getKey());
                if (v == null || v.isJsonNull()) {
                    if (strict) ok = false;
                } else if (!Store.same(v, e.getValue())) {
                    ok = false;
                }
            }
            if (ok) out.add(r);
        }
        return out;
    }

    /**
     * Splits a create/save body: the fields of an object named after the noun (body.goods for goods.goods) and the
     * other plain fields go to main; lists of objects (skus) are also returned as child records.
     */
    private static Map<String, JsonArray> flatten(String noun, JsonObject b, JsonObject main) {
        Map<String, JsonArray> kids = new HashMap<>();
        JsonObject body = clean(b);
        for (String k : new String[]{last(noun), shortName(noun), module(noun)}) {
            JsonElement inner = body.get(k);
            if (inner != null && inner.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet()) main.add(e.getKey(), e.getValue());
                body.remove(k);
                break;
            }
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!main.has(e.getKey())) main.add(e.getKey(), e.getValue());
            JsonElement v = e.getValue();
            if (v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonObject() && e.getKey().endsWith("s"))
                kids.put(e.getKey(), v.getAsJsonArray());
        }
        return kids;
    }

    /** Stores list items as records of "<module>.<module>_<item>" linked by "<noun>_id" (goods.goods_sku.goods_id). */
    private void children(String noun, JsonObject parent, Map<String, JsonArray> kids) {
        String link = last(noun) + "_id";
        for (Map.Entry<String, JsonArray> k : kids.entrySet()) {
            String item = k.getKey().substring(0, k.getKey().length() - 1);
            String child = module(noun) + "." + module(noun) + "_" + item;
            if (child.equals(noun)) continue;
            for (JsonElement e : k.getValue()) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> p : parent.entrySet()) {
                    String key = p.getKey();
                    if (!c.has(key) && p.getValue().isJsonPrimitive() && !key.matches("id|status|create_time|update_time|last_action|sn|.*_sn") && !money(key)
                            && !key.equals(shortName(noun) + "id"))
                        c.add(key, p.getValue());
                }
                c.add(link, parent.get("id"));
                String cid = str(c, "id");
                unitNames(c);
                if (cid.isEmpty() || cid.equals("0") || db.update(child, cid, c) == null) add(child, c);
            }
        }
    }

    /** The request body without transport fields. */
    static JsonObject clean(JsonObject b) {
        JsonObject o = b.deepCopy();
        for (String k : new String[]{"access_token", "token", "app_site_code", "isAgree", "password", "repassword"}) o.remove(k);
        return o;
    }

    static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        BigDecimal n = Shapes.num(o.get(k));
        return n == null ? 0 : n.doubleValue();
    }
}
