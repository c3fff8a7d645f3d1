/*
 * Parses server time strings by trying two patterns in turn, then either reformats the result or
 * returns its epoch millis. The many public methods are aliases that reduce to parseToMillis,
 * formatTimestamp or reformat with one of three output patterns. Output uses the device's default
 * time zone and locale.
 */
package cn.ixlevex.tea.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 服务器时间的解析与格式化。服务器时间为 "yyyy-MM-dd'T'HH:mm:ss.SSSZ"（如 2020-05-01T08:30:00.000+0800）
 * 或 "yyyy-MM-dd HH:mm:ss"；无法解析时，毫秒值为 0，格式化结果为原字符串。
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss"};

    private static Date parse(String time) {
        // A null input skips parsing, so the formatters return null and the millis methods return
        // 0.
        if (time != null) {
            for (String pattern : PATTERNS) {
                try {
                    // The first pattern that parses wins. "2020-05-01 08:30:00" fails the first
                    // pattern where it expects the literal T, then parses with the second. A new
                    // formatter per call avoids sharing SimpleDateFormat, which is not
                    // thread-safe.
                    return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
                } catch (ParseException ignored) {
                }
            }
        }
        return null;
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        // A string with an offset is shifted to the device zone, so 2020-05-01T08:30:00.000+0800
        // formats as 2020-05-01 08:30 only on a device at +08:00.
        return date == null ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return 毫秒时间戳，无法解析时为 0
     */
    public static long parseToMillis(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static long dateToMillis(String time) {
        return parseToMillis(time);
    }

    public static long toTimestamp(String time) {
        return parseToMillis(time);
    }

    public static long parseTime(String time) {
        return parseToMillis(time);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String millisToDate(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatCreateTime(String time) {
        return formatDateTime(time);
    }

    public static String formatOrderTime(String time) {
        return formatDateTime(time);
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public static String formatTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    public static String format(String time) {
        return formatTime(time);
    }

    /**
     * @return 当前时间减去 date 的整天数，date 在将来时为负
     */
    public static int daysFromNow(Date date) {
        // toDays truncates toward zero: 36 hours ago gives 1, and 36 hours ahead gives -1.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
    }
}
