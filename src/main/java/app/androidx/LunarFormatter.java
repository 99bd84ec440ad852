/*
 * Converts a Gregorian Date, read in the device's default time zone, into lunar month-and-day text
 * through the lunar calendar library's Solar-to-Lunar conversion.
 */
package app.androidx;

import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

public final class LunarFormatter {

    public static String formatLunarDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatLunarCalendar(calendar);
    }

    private static String formatLunarCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return lunarText(year, month, day);
    }

    // 取“年”之后的月日部分
    private static String lunarText(int year, int month, int day) {
        try {
            String ass = Solar.fromYmd(year, month, day).getLunar().toString();
            // If the text contains no 年, index 1 does not exist and the lookup throws; like any
            // other failure, this yields an empty string.
            String yue = ass.split("年")[1];
            return yue.replace("廿十", "二十").replace("卅十", "三十");
        } catch (Exception e) {
            AdLog.printException(e);
            return "";
        }
    }
}
