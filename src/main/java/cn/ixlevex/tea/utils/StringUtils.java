/*
 * Null-safe string checks; isInvalidText, isNumeric and isValidValue are other names that forward
 * to isBlank or isDecimalNumber.
 */
package cn.ixlevex.tea.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * 以数字（可带小数）开头，后面可跟单位，如 "250"、"12.5mm"、"250g"
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("\\d+(\\.\\d+)?.*");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        // Unlike isEmpty, input that is only whitespace, such as "  ", counts as blank.
        return s == null || s.trim().isEmpty();
    }

    /**
     * 空白内容不显示
     */
    public static boolean isInvalidText(String s) {
        return isBlank(s);
    }

    /**
     * 规格值（克重、尺寸）是否为数值，可带单位
     */
    public static boolean isDecimalNumber(String s) {
        // The whole trimmed text must match, so "3.0cm" and " 250 " pass, while ".5" and "g250"
        // fail.
        return s != null && LEADING_NUMBER.matcher(s.trim()).matches();
    }

    public static boolean isNumeric(String s) {
        return isDecimalNumber(s);
    }

    public static boolean isValidValue(String s) {
        return isDecimalNumber(s);
    }
}
