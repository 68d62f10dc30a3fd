/*
 * Converts between the server's time text, milliseconds and display formats.
 */
package com.pelrolor.jzj.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务端时间格式为 yyyy-MM-dd HH:mm:ss。
 */
public class TimeUtil {
    /**
     * Each method builds a new SimpleDateFormat, so no formatter instance is shared between
     * threads.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    //时间字符串转毫秒数，无法解析时为0
    public static long timeStrToMillis(String time) {
        try {
            // Parsing uses the default time zone.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    //秒数转 "时,分,秒"，各两位
    public static String getTimeHour(int time) {
        // Hours are not wrapped at 24. For example, 3725 gives "01,02,05" and 90000 gives
        // "25,00,00".
        return String.format(Locale.CHINA, "%02d,%02d,%02d", time / 3600, time % 3600 / 60, time % 60);
    }

    public static String getTimeFromMillisecond(long millisecond) {
        // Formats in the default time zone, using the same server pattern that timeStrToMillis
        // parses.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millisecond));
    }

    //显示到分钟，无法解析时原样返回
    public static String convertTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    //抢购场次只显示时分
    public static String dataConvert(String time) {
        return format(time, "HH:mm");
    }

    /**
     * Parses with the server pattern and rewrites the result in the given pattern.
     */
    private static String format(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // If parsing fails, the caller gets its own string back.
            return time;
        }
    }
}
