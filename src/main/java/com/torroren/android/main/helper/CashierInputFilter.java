package com.torroren.android.main.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数最多两位，整数部分不以多个0开头，
 * 金额不超过 MAX_VALUE。
 */
public class CashierInputFilter implements InputFilter {

    private static final int MAX_VALUE = 99999999;
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final Pattern DIGITS = Pattern.compile("[0-9.]*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the edit and returning "" drops it. The whole would-be text is
        // checked, so pasting and mid-text inserts follow the same rules.
        String input = source.subSequence(start, end).toString();
        if (input.length() == 0) {
            // 删除
            return null;
        }
        if (!DIGITS.matcher(input).matches()) {
            return "";
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        // A lone "." is turned into "0.".
        if (result.equals(POINTER)) {
            return "0.";
        }
        int pointIndex = result.indexOf(POINTER);
        if (pointIndex != result.lastIndexOf(POINTER)) {
            return "";
        }
        if (pointIndex >= 0 && result.length() - pointIndex - 1 > POINTER_LENGTH) {
            return "";
        }
        String integerPart = pointIndex >= 0 ? result.substring(0, pointIndex) : result;
        if (integerPart.length() > 1 && integerPart.startsWith("0")) {
            return "";
        }
        // Only the integer part is compared. "123456789" is rejected, while "99999999.99" passes.
        if (integerPart.length() > 0 && Double.parseDouble(integerPart) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
