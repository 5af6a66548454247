/*
 * A string-keyed map of arbitrary values with chainable add and remove, getters that cast to the
 * caller's type, and converters to Bundle, Intent, string map and JSON. add drops null values, so
 * the Bundle constructor and both setAll methods copy only non-null entries. The converters still
 * skip nulls that reach the map through the inherited put. toBundle and toIntent keep String,
 * Integer, Boolean and other Serializable values and leave out any other type.
 */
package com.mirolio.sxsdk.bean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("serial")
public class HashMapParams extends HashMap<String, Object> {
    public HashMapParams(Bundle argBundle) {
        if (argBundle != null) {
            for (String key : argBundle.keySet()) {
                add(key, argBundle.get(key));
            }
        }
    }

    public HashMapParams() {
    }

    /**
     * Returns this for chaining; a null value leaves any existing entry for the key in place
     * rather than removing it.
     */
    public HashMapParams add(String argKey, Object argValue) {
        if (argValue != null) {
            this.put(argKey, argValue);
        }
        return this;
    }

    public HashMapParams remove(String argKey) {
        super.remove(argKey);
        return this;
    }

    /**
     * The result type is inferred from argClass, but the cast is erased, so a mismatch fails only
     * where the caller uses the value.
     */
    public <T> T get(String argKey, Class<T> argClass) {
        return get(argKey);
    }

    /**
     * Falls back to argDefValue when the key is missing or maps to null; for example get("n", 0)
     * on an empty map returns 0.
     */
    public <T> T get(String argKey, T argDefValue) {
        try {
            Object c = get(argKey);
            if (c != null) {
                return (T) c;
            }
        } catch (Exception e) {
            Log.i("my", "类型转换错误");
        }
        return argDefValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String argKey) {
        try {
            return (T) super.get(argKey);
        } catch (Exception e) {
            Log.i("my", "类型转换错误");
        }
        return null;
    }

    /**
     * Missing or null values become ""; anything else uses toString, so an Integer 5 gives "5".
     */
    public String getStringValue(String key) {
        Object obj = get(key);
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * The first matching type decides the Bundle call. Integer is tested before Serializable, so 5
     * goes through putInt, while a Long falls through to putSerializable.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
            } else if (value instanceof String) {
                bundle.putString(entry.getKey(), get(entry.getKey(), String.class));
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), get(entry.getKey(), Integer.class));
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), get(entry.getKey(), Boolean.class));
            } else if (value instanceof Serializable) {
                bundle.putSerializable(entry.getKey(), get(entry.getKey(), Serializable.class));
            }
        }
        return bundle;
    }

    /**
     * Same type order as toBundle, written as extras on an Intent with no component or action set.
     */
    public Intent toIntent() {
        Intent intent = new Intent();
        for (Map.Entry<String, Object> entry : entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), get(entry.getKey(), String.class));
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), get(entry.getKey(), Integer.class));
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), get(entry.getKey(), Boolean.class));
            } else if (value instanceof Serializable) {
                intent.putExtra(entry.getKey(), get(entry.getKey(), Serializable.class));
            }
        }
        return intent;
    }

    /**
     * Null values are skipped and every other value is flattened with toString, so a nested map
     * becomes its text form.
     */
    public Map<String, String> toStrHashMap() {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
            } else {
                result.put(entry.getKey(), value.toString());
            }
        }
        return result;
    }

    public JSONObject toJSONObject() {
        return new JSONObject(this);
    }

    /**
     * Copies through add, so null values in argParams are skipped and keys already present are
     * overwritten.
     */
    public HashMapParams setAll(HashMap<String, Object> argParams) {
        if (argParams != null) {
            for (Map.Entry<String, Object> entry : argParams.entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Merges argParams into the map stored under argKey, creating a new HashMapParams when there
     * is none. For example, with no "user" entry, setAll("user", {id=1}) stores {user={id=1}}. A
     * value already under argKey must be a HashMapParams. An empty key or null argParams changes
     * nothing.
     */
    public HashMapParams setAll(String argKey, HashMap<String, Object> argParams) {
        if (!TextUtils.isEmpty(argKey) && argParams != null) {
            add(argKey, get(argKey, new HashMapParams()).setAll(argParams));
        }
        return this;
    }
}
