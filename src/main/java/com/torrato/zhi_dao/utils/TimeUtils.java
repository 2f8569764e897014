/*
 * Formats durations given in milliseconds or seconds as clock strings or with Chinese unit words.
 * It also formats second-based timestamps as dates with SimpleDateFormat in the default time zone.
 */
package com.torrato.zhi_dao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 将时间长度格式化 毫秒 -> 00:00:00
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long duration) {
        // Example: 3,725,000 ms gives sec 3725, min 62 and hour 1, then min 2 and sec 5, so the
        // result is " 1:02:05". %2d pads a one-digit hour with a space.
        long sec = duration / 1000;
        long min = sec / 60;
        long hour = min / 60;
        min = min % 60;
        sec = sec % 60;
        if (hour == 0) {
            // Under one hour only minutes and seconds are shown; for example, 125,000 ms gives
            // 02:05.
            return String.format("%02d:%02d", min, sec);
        } else {
            return String.format("%2d:%02d:%02d", hour, min, sec);
        }
    }

    /**
     * 将时间长度格式化 秒 -> 00:00:00
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration2(int duration) {
        long sec = duration;
        long min = sec / 60;
        long hour = min / 60;
        min = min % 60;
        sec = sec % 60;
        if (hour == 0) {
            return String.format("%02d:%02d", min, sec);
        } else {
            return String.format("%2d:%02d:%02d", hour, min, sec);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(int duration) {
        long sec = duration;
        long min = sec / 60;
        long hour = min / 60;
        min = min % 60;
        sec = sec % 60;
        if (hour == 0) {
            return String.format("%02d分钟%02d秒", min, sec);
        } else {
            return String.format("%2d小时%02d分钟%02d秒", hour, min, sec);
        }
    }

    /**
     * 时间戳转字符串
     */
    public static String formatLongToDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // time is in seconds; time * 1000 is long arithmetic because time is long.
        return format.format(new Date(time * 1000));
    }

    public static String Hourmin(int timess) {
        int times = timess;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // 1000L widens before multiplying: times 3,000,000 gives 3,000,000,000, which is past
        // int's maximum.
        Date d = new Date(times * 1000L);
        String time = format.format(d);
        return time;
    }

    public static String Day(int timess) {
        int times = timess;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = new Date(times * 1000L);
        String time = format.format(d);
        return time;
    }
}
