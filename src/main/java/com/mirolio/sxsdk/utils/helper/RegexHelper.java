/*
 * Static string checks and reformatting built on java.util.regex: validators for integers,
 * decimals and 11-digit numbers starting with 1, parsers, masking and grouping of digits, yen-sign
 * insertion and extraction of the first number. Each method tests for null or empty input before
 * applying a pattern. The parsers depend on the validators: str2Double and str2Integer only parse
 * text that isInteger or isDouble has accepted, and return 0 otherwise.
 */
package com.mirolio.sxsdk.utils.helper;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {

    /**
     * 验证手机号
     *
     * @param phone phone num
     */
    public static boolean isMoblie(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // Exactly 11 digits with a leading 1 must make up the whole string, so "12345678901"
            // matches while a leading plus sign or a 10-digit string does not.
            Pattern p = Pattern.compile("^1\\d{10}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    /**
     * 验证整数Integer
     *
     * @param integer string
     */
    public static boolean isInteger(String integer) {
        if (TextUtils.isEmpty(integer)) {
            return false;
        } else {
            // An optional single minus, then digits only: "-42" passes, while "+42" and "4.0"
            // fail.
            Pattern p = Pattern.compile("^[-]?\\d+$");
            Matcher m = p.matcher(integer);
            return m.matches();
        }
    }

    /**
     * 验证小数Double
     */
    public static boolean isDouble(String d) {
        if (TextUtils.isEmpty(d)) {
            return false;
        } else {
            // The fraction is optional, so everything isInteger accepts also passes; "5." and ".5"
            // fail.
            Pattern p = Pattern.compile("^[-]?\\d+(\\.\\d+)?$");
            Matcher m = p.matcher(d);
            return m.matches();
        }
    }

    /**
     * String转Double
     */
    public static double str2Double(String str) {
        // Anything that is neither an integer nor a decimal, null included, yields 0 instead of an
        // exception.
        if (isInteger(str)) {
            return Double.parseDouble(str);
        } else if (isDouble(str)) {
            return Double.valueOf(str);
        } else {
            return 0;
        }
    }

    /**
     * String转Integer
     */
    public static int str2Integer(String str) {
        if (isInteger(str)) {
            // Parsing through double and then casting drops the fraction toward zero, so "-7.9"
            // gives -7.
            return (int) Double.parseDouble(str);
        } else if (isDouble(str)) {
            return (int) str2Double(str);
        } else {
            return 0;
        }
    }

    /**
     * 号码脱敏
     */
    public static String hidePhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) return "";
        // Each 11-digit stretch keeps its first three and last four digits: "12345678901" becomes
        // "123****8901", while shorter digit runs stay unchanged.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 去掉银行卡号中的空格后每4位加一个空格
     * 可用于格式化银行卡
     */
    public static String toSpaceBankCard(String bankCard) {
        if (TextUtils.isEmpty(bankCard)) return "";
        // Once spaces are removed, a space goes after every group of four digits except a group
        // that ends the string: "1234567890123" becomes "1234 5678 9012 3".
        return bankCard.replaceAll(" ", "").replaceAll("\\d{4}(?!$)", "$0 ");
    }

    /**
     * 用正则表达式判断字符串是否是数字
     */
    public static boolean isNumber(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            // Unlike isDouble, only zeros may follow the point, so "3.00" and "3." pass but "3.5"
            // fails.
            Pattern p = Pattern.compile("^[-]?\\d+(\\.0*)?$");
            Matcher m = p.matcher(input);
            return m.matches();
        }
    }


    /**
     * 人民币符号
     */
    public static String addMoneySymbol(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        } else {
            // A number with or without a leading fullwidth or halfwidth yen sign comes out with
            // exactly one fullwidth sign: "¥12.5 and 3" becomes "￥12.5 and ￥3".
            Pattern p = Pattern.compile("[\uffe5|\u00a5]?\\d+(\\.\\d+)?");
            Matcher m = p.matcher(money);

            // appendReplacement and appendTail copy the text between and after matches, so only
            // the numbers change.
            StringBuffer sbr = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sbr, "\uffe5" + m.group(0).replace("\uffe5", "").replace("\u00a5", ""));
            }
            m.appendTail(sbr);

            return sbr.toString();
        }
    }


    /**
     * 返回字符串后n位
     *
     * @return 后n位字符串
     */
    public static String endSubstring(String input, int n) {
        if (TextUtils.isEmpty(input)) {
            // n must not be negative, because substring would then start past the end and throw.
            return input;
        } else if (input.length() < n) {
            return input;
        } else {
            return input.substring(input.length() - n);
        }
    }

    /**
     * 是否包含汉字
     */
    public static boolean isContainsChinese(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            // find() is used rather than matches(), so a single character from this CJK range
            // anywhere in the string is enough.
            final Pattern re = Pattern.compile("[\u4e00-\u9fa5]");
            final Matcher result = re.matcher(string);
            return result.find();
        }
    }


    /**
     * 字符串截取出第一个数字(可能有小数点))
     */
    public static String str2FirstDouble(String strdouble) {
        if (TextUtils.isEmpty(strdouble)) {
            return "";
        } else {
            // Returns the first signed number exactly as written, so "about -3.5kg" yields "-3.5".
            Pattern pattern = Pattern.compile("[-]?\\d+(\\.\\d+)?");
            Matcher matcher = pattern.matcher(strdouble);
            if (matcher.find()) {
                return matcher.group(0);
            } else {
                return "";
            }
        }
    }

}
