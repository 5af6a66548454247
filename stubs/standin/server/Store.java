// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): its data store.
// A generic in-memory store of JSON records per resource noun (e.g. "user.address", "goods.goods"),
// written from this project's callers; every record gets a numeric id.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, LinkedHashMap<Long, JsonObject>> nouns = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();

    private LinkedHashMap<Long, JsonObject> table(String noun) {
        return nouns.computeIfAbsent(noun, k -> new LinkedHashMap<>());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Nouns that hold at least one record. */
    public synchronized List<String> nouns() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<Long, JsonObject>> e : nouns.entrySet()) if (!e.getValue().isEmpty()) out.add(e.getKey());
        return out;
    }

    /** Stores a copy of the fields with a new id and create/update times; returns the stored record. */
    public synchronized JsonObject insert(String noun, JsonObject fields) {
        long id = seq.merge(noun, 1L, Long::sum);
        JsonObject r = fields.deepCopy();
        r.remove("id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        for (Map.Entry<String, JsonElement> e : r.entrySet()) out.add(e.getKey(), e.getValue());
        if (!out.has("create_time")) out.addProperty("create_time", now());
        out.addProperty("update_time", now());
        table(noun).put(id, out);
        return out;
    }

    public synchronized JsonObject get(String noun, Object id) {
        Long k = key(id);
        return k == null ? null : table(noun).get(k);
    }

    /** Copies the given fields onto the record (id kept); returns it, or null when there is none. */
    public synchronized JsonObject update(String noun, Object id, JsonObject fields) {
        JsonObject r = get(noun, id);
        if (r == null) return null;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue().deepCopy());
        r.addProperty("update_time", now());
        return r;
    }

    public synchronized JsonObject delete(String noun, Object id) {
        Long k = key(id);
        return k == null ? null : table(noun).remove(k);
    }

    /** All records of a noun, oldest first. */
    public synchronized List<JsonObject> list(String noun) {
        return new ArrayList<>(table(noun).values());
    }

    /** First record whose field equals the value. */
    public synchronized JsonObject find(String noun, String field, Object value) {
        for (JsonObject r : table(noun).values()) if (same(r.get(field), value)) return r;
        return null;
    }

    static Long key(Object id) {
        if (id instanceof JsonElement) {
            JsonElement e = (JsonElement) id;
            if (!e.isJsonPrimitive()) return null;
            id = e.getAsString();
        }
        try {
            return id == null ? null : new BigDecimal(id.toString().trim()).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    /** Equality of a stored value with a requested one: numbers by value, else by text; lists if they contain it. */
    static boolean same(JsonElement stored, Object wanted) {
        if (stored == null || stored.isJsonNull() || wanted == null) return false;
        String w = wanted instanceof JsonElement ? text((JsonElement) wanted) : wanted.toString();
        if (stored.isJsonArray()) {
            for (JsonElement x : stored.getAsJsonArray()) if (same(x, w)) return true;
            return false;
        }
        String s = text(stored);
        if (s == null || w == null) return false;
        if (s.equals(w)) return true;
        try {
            return new BigDecimal(s.trim()).compareTo(new BigDecimal(w.trim())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) a.add(r);
        return a;
    }

    static JsonPrimitive str(Object o) {
        return new JsonPrimitive(String.valueOf(o));
    }
}
