// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): response shapes.
// Written from this project's callers: the result type of each endpoint is read from the app's own
// Retrofit interfaces (mvp/api/*Service) and entity classes when they are on the class path, and
// every answer is fitted to that type so the app's Gson parser reads it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;

final class Shapes {
    private static final String API = "com.torroren.android.main.mvp.api.";
    private static final String[] SERVICES = {"CommonService", "FinanceService", "LogisticsService",
            "MessengerService", "OrderService", "ProductMenuService", "RegulatorService", "ReportService",
            "SupplierToMemberService", "UserService", "WarehouseService"};

    /** path (as written in @POST/@GET) -> result types of the methods that call it; null = bare BaseJson. */
    private final Map<String, List<Type>> types = new HashMap<>();

    Shapes() {
        ClassLoader cl = Shapes.class.getClassLoader();
        for (String s : SERVICES) {
            Class<?> c;
            try {
                c = Class.forName(API + s, false, cl);
            } catch (Throwable notThere) {
                continue;
            }
            for (Method m : c.getMethods()) {
                POST p = m.getAnnotation(POST.class);
                GET g = m.getAnnotation(GET.class);
                String path = p != null ? p.value() : g != null ? g.value() : null;
                if (path == null) continue;
                Type t = m.getGenericReturnType();                       // Observable<BaseJson<T>>
                Type inner = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : null;
                Type result = inner instanceof ParameterizedType ? ((ParameterizedType) inner).getActualTypeArguments()[0] : null;
                List<Type> l = types.computeIfAbsent(strip(path), k -> new ArrayList<>());
                if (result != null && !l.contains(result)) l.add(result);
            }
        }
    }

    static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    boolean known() {
        return !types.isEmpty();
    }

    /** Result types declared for this path (empty when unknown or bare BaseJson). */
    List<Type> typesOf(String path) {
        List<Type> l = types.get(path);
        return l == null ? new ArrayList<>() : l;
    }

    // ---- type helpers ----

    static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        return Object.class;
    }

    static boolean isList(Type t) {
        Class<?> c = raw(t);
        return c.isArray() || Collection.class.isAssignableFrom(c);
    }

    static Type elem(Type t) {
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[0];
        return Object.class;
    }

    /** A class whose fields make a JSON object (not a scalar, list, map or JSON tree). */
    static boolean isBean(Type t) {
        Class<?> c = raw(t);
        return !(c.isPrimitive() || c.isArray() || c.isEnum() || c == Object.class || c == String.class
                || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class
                || Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)
                || JsonElement.class.isAssignableFrom(c) || c.getName().startsWith("java."));
    }

    static boolean isNumber(Type t) {
        Class<?> c = raw(t);
        return (c.isPrimitive() && c != boolean.class && c != char.class) || Number.class.isAssignableFrom(c);
    }

    /** Serialized fields of a bean class and its superclasses: JSON name -> field. */
    static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> out = new java.util.LinkedHashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                SerializedName sn = f.getAnnotation(SerializedName.class);
                out.putIfAbsent(sn != null ? sn.value() : f.getName(), f);
            }
        }
        return out;
    }

    static BigDecimal num(JsonElement v) {
        if (v == null || !v.isJsonPrimitive()) return null;
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? BigDecimal.ONE : BigDecimal.ZERO;
        try {
            return new BigDecimal(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Turns a value into JSON that Gson can read as type t: fields the type lacks are dropped. */
    static JsonElement fit(JsonElement v, Type t) {
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        Class<?> c = raw(t);
        if (t == null || c == Object.class || JsonElement.class.isAssignableFrom(c)) return v;
        if (c == String.class || c == char.class || c == Character.class) {
            if (v.isJsonPrimitive()) return new JsonPrimitive(v.getAsString());
            return new JsonPrimitive(v.toString());
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!v.isJsonPrimitive()) return JsonNull.INSTANCE;
            String s = v.getAsString();
            BigDecimal n = num(v);
            return new JsonPrimitive("true".equalsIgnoreCase(s) || (n != null && n.signum() != 0));
        }
        if (isNumber(t)) {
            BigDecimal n = num(v);
            if (n == null) return JsonNull.INSTANCE;
            boolean whole = c == int.class || c == Integer.class || c == long.class || c == Long.class
                    || c == short.class || c == Short.class || c == byte.class || c == Byte.class
                    || c == java.math.BigInteger.class;
            return new JsonPrimitive(whole ? (Number) n.toBigInteger() : n);
        }
        if (c.isEnum()) return v.isJsonPrimitive() ? v : JsonNull.INSTANCE;
        if (isList(t)) {
            Type e = elem(t);
            JsonArray out = new JsonArray();
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) {
                    JsonElement y = fit(x, e);
                    if (!y.isJsonNull()) out.add(y);
                }
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                for (String s : v.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(fit(new JsonPrimitive(s.trim()), e));
            } else {
                out.add(fit(v, e));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c)) return v.isJsonObject() ? v : JsonNull.INSTANCE;
        if (!v.isJsonObject()) {
            if (v.isJsonPrimitive() && v.getAsString().trim().startsWith("{")) {
                try {
                    return fit(new JsonParser().parse(v.getAsString()), t);
                } catch (RuntimeException ignored) {
                    // not JSON text
                }
            }
            return JsonNull.INSTANCE;
        }
        JsonObject o = v.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, Field> f : fields(c).entrySet()) {
            if (o.has(f.getKey())) {
                JsonElement x = fit(o.get(f.getKey()), f.getValue().getGenericType());
                if (!x.isJsonNull()) out.add(f.getKey(), x);
            }
        }
        return out;
    }

    /** One answer readable as every one of the types (several callers read the same path differently). */
    static JsonElement fitAll(JsonElement v, List<Type> ts) {
        if (ts.isEmpty()) return v;
        List<JsonElement> xs = new ArrayList<>();
        for (Type t : ts) xs.add(fit(v, t));
        return merge(xs, ts);
    }

    /**
     * Merges fits of one value to several types: a field that one type reads and another cannot (dropped by its fit,
     * or of another JSON kind) is left out, so every type parses the result.
     */
    static JsonElement merge(List<JsonElement> xs, List<Type> ts) {
        if (xs.size() == 1) return xs.get(0);
        boolean objects = true, arrays = true;
        for (JsonElement x : xs) {
            objects &= x.isJsonObject();
            arrays &= x.isJsonArray();
        }
        if (arrays) {
            int n = xs.get(0).getAsJsonArray().size();
            for (JsonElement x : xs) if (x.getAsJsonArray().size() != n) return JsonNull.INSTANCE;
            List<Type> es = new ArrayList<>();
            for (Type t : ts) es.add(elem(t));
            JsonArray out = new JsonArray();
            for (int i = 0; i < n; i++) {
                List<JsonElement> col = new ArrayList<>();
                for (JsonElement x : xs) col.add(x.getAsJsonArray().get(i));
                out.add(merge(col, es));
            }
            return out;
        }
        if (!objects) {
            JsonElement first = xs.get(0);
            for (JsonElement x : xs) {
                if (!x.isJsonPrimitive() || !first.isJsonPrimitive()) {
                    if (!x.equals(first)) return JsonNull.INSTANCE;
                    continue;
                }
                boolean b1 = first.getAsJsonPrimitive().isBoolean(), b2 = x.getAsJsonPrimitive().isBoolean();
                if (b1 != b2) return JsonNull.INSTANCE;
                if (x.getAsJsonPrimitive().isNumber()) first = x;           // numbers read as both int and String
            }
            return first;
        }
        java.util.Set<String> keys = new java.util.LinkedHashSet<>();
        for (JsonElement x : xs) keys.addAll(x.getAsJsonObject().keySet());
        JsonObject out = new JsonObject();
        for (String k : keys) {
            List<JsonElement> vs = new ArrayList<>();
            List<Type> vts = new ArrayList<>();
            boolean conflict = false;
            for (int i = 0; i < xs.size(); i++) {
                Field f = isBean(ts.get(i)) ? fields(raw(ts.get(i))).get(k) : null;
                JsonElement x = xs.get(i).getAsJsonObject().get(k);
                if (f == null) continue;                                    // that type ignores the field
                if (x == null) conflict = true;                             // it has the field but cannot read the value
                else {
                    vs.add(x);
                    vts.add(f.getGenericType());
                }
            }
            if (conflict || vs.isEmpty()) continue;
            JsonElement m = merge(vs, vts);
            if (!m.isJsonNull()) out.add(k, m);
        }
        return out;
    }
}
