/*
 * Date and time helpers: day constants, shared formatters, same-day checks based on the default
 * time zone, and a days-ago bucketing that formats two instants as local date-time strings and
 * re-reads them as GMT so their difference follows local wall-clock time. Also checks whether the
 * current hour falls within a range.
 */
package app.androidx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils
{
    public static final int SECONDS_PER_DAY = 60 * 60 * 24;
    /**
     * 86,400 seconds and 86,400,000 ms; the 1000L keeps the product in long arithmetic.
     */
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;

    public static final int DAYS_NONE = 0;
    public static final int DAYS_ONE = 1;
    public static final int DAYS_TWO = 2;
    public static final int DAYS_THREE = 3;

    /**
     * Shared formatters use Locale.US so digits and separators stay the same whatever the device
     * locale.
     */
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", Locale.US);

    private DateUtils()
    {
        // Throwing stops instantiation even through reflection.
        throw new AssertionError();
    }

    /**
     * Instants 24 h or more apart are rejected at once; nearer ones compare local day numbers,
     * e.g. 23:30 and 00:10 the next day are 40 minutes apart but fall on different days, so false.
     */
    public static boolean isSameDay(long later, long before)
    {
        long duration = later - before;
        if (duration < MILLIS_PER_DAY && duration > -MILLIS_PER_DAY)
        {
            // 24H以内，可能是同一天
            long dayNumber1 = getLocalDayNumber(later);
            long dayNumber2 = getLocalDayNumber(before);
            return dayNumber1 == dayNumber2;
        }
        return false;
    }

    private static long getLocalDayNumber(long offset)
    {
        TimeZone zone = TimeZone.getDefault();
        // getOffset at that instant includes any daylight-saving shift in effect then.
        long zoneOffset = zone.getOffset(offset);
        // Example: 158,400,000 ms (1 day 20 h UTC) in a +8 h zone adds 28,800,000 to give
        // 187,200,000, which divides to local day 2.
        return (offset + zoneOffset) / MILLIS_PER_DAY;
    }

    public static String formatTime(long offset, SimpleDateFormat format)
    {
        return format.format(new Date(offset));
    }

    public static String formatMinute(long offset)
    {
        return formatTime(offset, MINUTE_FORMAT);
    }

    public static long now()
    {
        return System.currentTimeMillis();
    }

    public static String currentMinuteString()
    {
        return formatMinute(now());
    }

    public static String formatNow(SimpleDateFormat format)
    {
        return formatTime(now(), format);
    }

    public static String currentDateTimeString()
    {
        long current = System.currentTimeMillis();
        return formatDateTime(current);
    }

    public static String formatDateTime(long timestamp)
    {
        // Builds a new formatter each call with the default locale, producing "yyyy-MM-dd
        // HH:mm:ss", the layout splitDateTime expects.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    public static long parseGmtMillis(String... dateTimeParts)
    {
        // Expects at least six numeric strings: year, month (1 to 12), day, hour, minute, second.
        // clear() zeroes milliseconds and any field not set.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.valueOf(dateTimeParts[0]), // year
                Integer.valueOf(dateTimeParts[1]) - 1, // month, Calendar months start at 0
                Integer.valueOf(dateTimeParts[2]), // day
                Integer.valueOf(dateTimeParts[3]), // hour
                Integer.valueOf(dateTimeParts[4]), // minute
                Integer.valueOf(dateTimeParts[5])); // second
        // The zone is switched after the fields are set, so getTimeInMillis reads those fields as
        // GMT wall-clock time.
        c.setTimeZone(TimeZone.getTimeZone("GMT"));

        return c.getTimeInMillis();
    }

    public static String[] splitDateTime(String dateTime)
    {
        // Requires "date time" separated by one space; input without it throws on the time half.
        // The three date and three time parts are joined into six strings.
        String[] dateTimePair = dateTime.split(" ");
        String[] datePart = dateTimePair[0].split("-");
        String[] timePart = dateTimePair[1].split(":");

        return ArrayUtils.concat(datePart, timePart);
    }

    /**
     * Both instants pass through second-precision local strings read as GMT, so duration is the
     * local wall-clock gap. Example: created 10 h ago gives 36,000,000 ms and DAYS_ONE; 30 h gives
     * DAYS_TWO; anything under 2 days is taken first, so the third branch covers 2 days up to 3
     * days. A gap of zero, exactly one day, a future time, 3 days or more, or any exception leaves
     * DAYS_NONE.
     */
    public static int getDaysAgoCategory(long createdTime)
    {
        int days = DAYS_NONE;
        try
        {
            String createdDateTime = formatDateTime(createdTime);
            String currentDateTime = currentDateTimeString();

            String[] createdDateTimePart = splitDateTime(createdDateTime);
            String[] currentDateTimePart = splitDateTime(currentDateTime);

            long sourceTime = parseGmtMillis(createdDateTimePart);
            long currentTime = parseGmtMillis(currentDateTimePart);

            long duration = currentTime - sourceTime;
            if (0 < duration && duration < MILLIS_PER_DAY)
            {
                days = DAYS_ONE;
            }
            else if (MILLIS_PER_DAY < duration && duration < 2 * MILLIS_PER_DAY)
            {
                days = DAYS_TWO;
            }
            else if (MILLIS_PER_DAY < duration && duration < 3 * MILLIS_PER_DAY)
            {
                days = DAYS_THREE;
            }
        }
        catch (Exception e)
        {
            Logger2.logException(e);
        }

        return days;
    }

    public static String todayDate()
    {
        // Uses the default locale, unlike the shared DATE_FORMAT.
        return dateFormat().format(new Date());
    }

    public static SimpleDateFormat dateFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    //检查当前小时是否在 [start, end] 范围内
    public static boolean isInHourRange(int start, int end) {
        // Both bounds are inclusive on the 0 to 23 hour; a wrapping range like 22 to 6 never
        // matches.
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (time >= start && time <= end) {
            DebugLog.debug("timeUtil", "时间满足条件");
            return true;
        }

        DebugLog.debug("timeUtil", "时间不满足");
        return false;
    }

}
