package com.galdefen.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式转换工具
 */
public class TimeTransUtils {
    /**
     * Returns 0 when the text does not match the format. The pattern is parsed in the default time
     * zone.
     */
    public static long getTimeStamp(String free_time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date d = simpleDateFormat.parse(free_time);
            long millionSeconds = d.getTime();
            return millionSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    //显示日期或者时间
    public static String displayTime(long time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        long today = System.currentTimeMillis();
        // The modulo on epoch milliseconds shifted by the default zone offset gives local midnight. timeSpan is
        // the seconds from time back to that midnight; zero or less counts as today.
        long timeSpan = (today - (today + TimeZone.getDefault().getOffset(today)) % (1000 * 60 * 60 * 24) - time) / 1000;
        String timeStr;
        if (timeSpan <= 0) {
            timeStr = sdf2.format(time);
        } else if (timeSpan > 0 && timeSpan <= 24 * 60 * 60) {
            timeStr = "昨天" + sdf2.format(time);
        } else if (timeSpan > 24 * 60 * 60 && timeSpan <= 48 * 60 * 60) {
            timeStr = "前天" + sdf2.format(time);
        } else {
            timeStr = sdf1.format(time);
        }
        return timeStr;
    }
    //普通时间显示
    public static String getNormalTime(long time,String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        String time1 = df.format(new Date(time));
        return time1;
    }
}
