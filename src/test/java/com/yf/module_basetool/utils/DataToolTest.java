/*
 * Checks DataTool's conversions between fen and yuan and between stored and shown rates, its
 * number comparison and its server-time formatting, plus TimeUtil's parsing and formatting with an
 * offset. Input that does not parse gives a fallback such as 0.00, 0, an empty string, or the
 * input unchanged.
 */
package com.yf.module_basetool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The money, rate and time rules that the screens rest on. */
public class DataToolTest {

    @Test
    public void moneyInFenShowsAsYuan() {
        // Fen to yuan: 123456 / 100 gives 1234.56 and 5 gives 0.05; the text "null" gives 0.00.
        assertEquals("1234.56", DataTool.currencyFormat("123456"));
        assertEquals("0.05", DataTool.currencyFormat("5"));
        assertEquals("0.00", DataTool.currencyFormat("null"));
        assertEquals("3", DataTool.currencyFormatInt("300"));
        // This form drops trailing zeros and a trailing dot: 350 becomes 3.5 and 300 becomes 3.
        assertEquals("3.5", DataTool.currencyFormatOne_subZeroAndDot("350"));
        assertEquals("3", DataTool.currencyFormatOne_subZeroAndDot("300"));
        assertEquals("0", DataTool.currencyFormatOne_subZeroAndDot(null));
        assertEquals("1234", DataTool.currencyDeFormat("12.34"));
        assertEquals("0", DataTool.currencyDeFormat("abc"));
    }

    @Test
    public void ratesShowTimesHundred() {
        // 0.0058 × 100 is 0.58, and rateDivide100 turns 0.58 back into 0.0058.
        assertEquals("0.58", DataTool.rateX100("0.0058"));
        assertEquals("", DataTool.rateX100("null"));
        assertEquals("0.0058", DataTool.rateDivide100("0.58"));
        assertEquals("", DataTool.rateDivide100(""));
        // rateXpoint pads 0.6 to two decimals and appends the unit.
        assertEquals("0.60%", DataTool.rateXpoint("0.6", 2, "%"));
        assertEquals("", DataTool.rateXpoint(null, 2, "%"));
    }

    @Test
    public void compareNumberCountsNoNumberAsZero() {
        assertEquals(-1, DataTool.compareNumber("1.5", "2"));
        assertEquals(0, DataTool.compareNumber("2.00", "2"));
        assertEquals(1, DataTool.compareNumber("10", "9.99"));
        // Text that is not a number counts as zero, and so does null, so null against 0.01 gives
        // -1.
        assertEquals(0, DataTool.compareNumber("abc", "0"));
        assertEquals(-1, DataTool.compareNumber(null, "0.01"));
    }

    @Test
    public void serverTimesAndPatterns() throws Exception {
        // Server times come as yyyyMMddHHmmss; text that does not parse is returned as it is.
        assertEquals("2024-03-05 14:07", DataTool.dateFormat("20240305140709", "yyyy-MM-dd HH:mm"));
        assertEquals("2024-03-05 14:07:09", DataTool.getTimeValue("20240305140709"));
        assertEquals("soon", DataTool.dateFormat("soon", "yyyy-MM-dd"));
        assertEquals("", DataTool.getTimeValue(null));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The date is moved by count × unit milliseconds: 1 × 86_400_000 is one day forward, while
        // the format call below adds 0 × 1000.
        Date date = TimeUtil.getDate("2024-03-05", day, 1L, 86_400_000);
        assertEquals("2024-03-06", TimeUtil.getString(date, day, 0L, 1000));
        // Text not matching the pattern gives null, and a null date formats as an empty string.
        assertNull(TimeUtil.getDate("5 March", day, 0L, 1000));
        assertEquals("", TimeUtil.getString(null, day, 0L, 1000));
    }
}
