package com.yf.module_basetool.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Money comes in fen and shows as yuan; rates come as fractions and show ×100 as percent.
 * Times come as yyyyMMddHHmmss.
 */
public class DataTool {

    private static final String SERVER_TIME = "yyyyMMddHHmmss";

    /**
     * The number in the text, or null when it holds none.
     */
    private static BigDecimal number(String value) {
        if (value == null) return null;
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The number without trailing zeros or dot; a zero of any scale is "0".
     */
    private static String stripped(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * -1, 0 or 1 as the first number is smaller, equal or larger; text with no number counts as 0.
     */
    public static int compareNumber(String first, String second) {
        BigDecimal a = number(first);
        BigDecimal b = number(second);
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b);
    }

    /**
     * Fen to yuan with two decimals: "123456" gives "1234.56"; no number gives "0.00".
     */
    public static String currencyFormat(String fen) {
        BigDecimal value = number(fen);
        if (value == null) value = BigDecimal.ZERO;
        return value.movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to whole yuan: "300" gives "3"; no number gives "0".
     */
    public static String currencyFormatInt(String fen) {
        BigDecimal value = number(fen);
        if (value == null) return "0";
        return value.movePointLeft(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan with no trailing zeros or dot: "350" gives "3.5", "300" gives "3".
     */
    public static String currencyFormatOne_subZeroAndDot(String fen) {
        BigDecimal value = number(fen);
        if (value == null) return "0";
        return stripped(value.movePointLeft(2).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Yuan as typed to fen: "12.34" gives "1234"; no number gives "0".
     */
    public static String currencyDeFormat(String yuan) {
        BigDecimal value = number(yuan);
        if (value == null) return "0";
        return value.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A fraction shown as percent: "0.0058" gives "0.58"; no number gives "".
     */
    public static String rateX100(String rate) {
        BigDecimal value = number(rate);
        if (value == null) return "";
        return stripped(value.movePointRight(2));
    }

    /**
     * A percent as typed to the fraction sent: "0.58" gives "0.0058"; no number gives "".
     */
    public static String rateDivide100(String percent) {
        BigDecimal value = number(percent);
        if (value == null) return "";
        return stripped(value.movePointLeft(2));
    }

    /**
     * A percent with the given decimals and suffix: ("0.6", 2, "%") gives "0.60%"; no number gives "".
     */
    public static String rateXpoint(String rate, int scale, String suffix) {
        BigDecimal value = number(rate);
        if (value == null) return "";
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + suffix;
    }

    /**
     * A server time in the given pattern; text that is not a server time is shown as it came.
     */
    public static String dateFormat(String time, String pattern) {
        if (isEmpty(time)) return "";
        SimpleDateFormat in = new SimpleDateFormat(SERVER_TIME, Locale.CHINA);
        in.setLenient(false);
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(in.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * A server time as yyyy-MM-dd HH:mm:ss; none gives "".
     */
    public static String getTimeValue(String time) {
        return dateFormat(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A card number with only its first and last four digits shown.
     */
    public static String formatCardUser(String account) {
        if (account == null || account.length() < 8) return account;
        return account.substring(0, 4) + " **** **** " + account.substring(account.length() - 4);
    }

    /**
     * The label of a cash-back income type.
     */
    public static String formatIncomeCashBackType(int profitType) {
        switch (profitType) {
            case 1:
                return "交易分润";
            case 2:
                return "激活返现";
            case 3:
                return "活动返现";
            default:
                return "";
        }
    }
}
