/*
 * Null-tolerant text checks: null and zero-length count as empty, but whitespace does not, and a
 * null object becomes "" rather than "null".
 */
package com.yf.module_basetool.utils.stringutil;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static String nullStrToEmpty(Object str) {
        return str == null ? "" : str.toString();
    }
}
