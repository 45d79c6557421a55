/*
 * Formats today's date and compares two date strings that use the same pattern, reducing the
 * comparison to -1, 0 or 1.
 */
package com.zalberia.ElevatorManagerWZ.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class TimeUtil {

    /** 年月日，与服务器日期 "2017-10-17 00:00:00.000" 空格前的部分一致 */
    public static final String dateFormatYMD = "yyyy-MM-dd";

    /**
     * 按格式返回今天的日期
     */
    public static String getCurrentDate(String format) {
        // A new formatter is made on each call, so concurrent callers never share a
        // SimpleDateFormat.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 比较两个日期：date1晚于date2返回1，相同返回0，早于返回-1；无法解析时返回0
     */
    public static int compareDate(String format, String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        try {
            // parse(String) does not need to use all of the input, so a server value with a time
            // after the date still parses with dateFormatYMD, and only the day is compared.
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            // Date.compareTo can return any sign, and signum turns it into exactly -1, 0 or 1.
            return Integer.signum(d1.compareTo(d2));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable input gives the same result as equal dates, so callers cannot tell
            // the two cases apart.
            return 0;
        }
    }
}
