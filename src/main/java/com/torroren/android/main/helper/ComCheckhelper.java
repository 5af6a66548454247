/*
 * Static helpers for blank checks, JSON conversion through one shared Gson, and flattening an
 * object's fields into string parameters by reflection. Other helpers check phone and ID numbers,
 * read version and device strings from the package manager, and run small keyboard, SearchView and
 * transition routines. isNullOrEmpty is the common blank rule that other methods reuse, and
 * getPhoneAgent reads the version code through getVerCode and getPackageInfo.
 */
package com.torroren.android.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.transition.Fade;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用校验与转换工具
 */
public class ComCheckhelper {

    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * null、空串、全空白或字符串 "null" 都算空。
     */
    public static boolean isNullOrEmpty(String value) {
        if (value == null) {
            return true;
        }
        // Trimming first makes "  null " count as empty, and the case-blind compare also catches
        // "NULL".
        String str = value.trim();
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * 空值（见 isNullOrEmpty）返回 ""，否则返回其字符串。
     */
    public static String isNullOrEmptyToStr(Object value) {
        // An object whose toString() is blank or the word null also gives "".
        if (value == null || isNullOrEmpty(value.toString())) {
            return "";
        }
        return value.toString();
    }

    /**
     * json 转对象；json 为空或格式不对时返回 null。
     */
    public static <T> T getJsonToObject(String json, Class<T> clazz) {
        if (isNullOrEmpty(json)) {
            return null;
        }
        // Malformed JSON is logged and turned into null, the same result that blank input gets.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogHelper.e("ComCheckhelper", "json转换失败:" + e.getMessage());
            return null;
        }
    }

    public static String getObjectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 对象的非空字段按 字段名->字符串值 放进 Map，作为请求参数。
     */
    public static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        // Walks up each superclass and stops before Object, so inherited fields are included.
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static and synthetic fields, such as an inner class's hidden outer reference,
                // are not values of this object.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    // Subclass fields come first, so a parent field with the same name does not
                    // overwrite them; null fields are left out rather than sent empty.
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), value.toString());
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field is logged and skipped, and the rest of the map is still
                    // built.
                    LogHelper.e("ComCheckhelper", "读取字段失败:" + field.getName());
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }

    /**
     * Map 的 key 转为数组。
     */
    public static String[] getMapToArray(Map<String, ?> map) {
        if (map == null) {
            return new String[0];
        }
        // Order follows the map's own iteration, which is unspecified for a HashMap.
        return map.keySet().toArray(new String[0]);
    }

    /**
     * 当前时间戳（秒）
     */
    public static String getNowTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 手机号：1开头，第二位3-9，共11位。
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // The whole string must match: 13000000000 passes, while 12000000000 fails on its second
        // digit.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 电话号码：11位手机号，或带区号的固定电话。
     */
    public static boolean isTelNum(String phone) {
        if (phone == null) {
            return false;
        }
        // Accepts any 11 digits starting with 1. It also accepts 0 plus two or three digits, an
        // optional hyphen and seven or eight digits, e.g. 010-12345678.
        return Pattern.matches("^1\\d{10}$", phone)
                || Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", phone);
    }

    /**
     * 身份证号：15位数字，或18位（末位可为X）且校验码正确。
     */
    public static boolean isIDNumberCheck(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        if (Pattern.matches("^\\d{15}$", idNumber)) {
            return true;
        }
        // Non-digits are rejected before the arithmetic; only the last place may be X or x.
        if (!Pattern.matches("^\\d{17}[\\dXx]$", idNumber)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Each digit is multiplied by its weight and the products are summed; sum % 11, always 0
        // to 10, indexes checkCodes. For seventeen 1s the sum is 100 and 100 % 11 is 1, so the
        // last character must be '0'.
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == checkCodes[sum % 11];
    }

    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 手机配置信息：品牌、型号、系统版本
     */
    public static String getPhoneAgent(Context context) {
        // Example shape: "Brand Model;Android 9;SDK 28;App 12".
        return Build.BRAND + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE
                + ";SDK " + Build.VERSION.SDK_INT + ";App " + getVerCode(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; NameNotFoundException becomes
            // null, which getVerCode handles.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's token still lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 取得焦点并弹出软键盘
     */
    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // The view is made focusable in both modes so requestFocus can succeed; showSoftInput acts
        // on the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 统一搜索框样式：去掉下划线，文字14sp深灰、提示浅灰。
     */
    public static void SearchViewUI(SearchView searchView, Context context) {
        if (searchView == null) {
            return;
        }
        // Views are found by framework id name at run time, and a missing one just skips its
        // styling step.
        int plateId = context.getResources().getIdentifier("android:id/search_plate", null, null);
        View plate = searchView.findViewById(plateId);
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
        int textId = context.getResources().getIdentifier("android:id/search_src_text", null, null);
        View text = searchView.findViewById(textId);
        if (text instanceof TextView) {
            TextView textView = (TextView) text;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setHintTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 页面转场使用淡入淡出
     */
    public static void setupTransition(Activity activity) {
        // Window transitions exist from API 21 on; below that nothing is changed.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.setEnterTransition(new Fade());
        window.setExitTransition(new Fade());
        window.setReenterTransition(new Fade());
    }
}
