/*
 * Decides whether it is currently day at a location and keeps the last answer in a singleton
 * backed by SharedPreferences. The static isDayTime(Location) compares the current minute of the
 * day with the first daily forecast's sunrise and sunset, or with 06:00 and 18:00 when weather or
 * either time is missing. updateDayTime stores that result in the field and in preferences, and
 * isDayTime() returns it, surviving process restarts.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.ixvevio.cmm.adplugin.weather.model.location.Location;
import com.ixvevio.cmm.adplugin.weather.model.weather.Weather;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DayTimeHelper {
    private static final String PREF_NAME = "time_preference";
    private static final String KEY_DAY_TIME = "day_time";

    private boolean isDayTime;

    private static volatile DayTimeHelper instance;

    /**
     * Lazily builds the single instance; only the first caller's Context is used to read the
     * stored flag.
     */
    public static synchronized DayTimeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DayTimeHelper.class) {
                if (instance == null) {
                    instance = new DayTimeHelper(context);
                }
            }
        }
        return instance;
    }

    private DayTimeHelper(Context context) {
        SharedPreferences preference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to day when nothing has been stored yet.
        isDayTime = preference.getBoolean(KEY_DAY_TIME, true);
    }

    public boolean isDayTime() {
        return isDayTime;
    }

    /**
     * The field changes at once while apply() writes to disk asynchronously; returns this so
     * callers can chain isDayTime().
     */
    public DayTimeHelper updateDayTime(Context context, @NonNull Location location) {
        isDayTime = isDayTime(location);
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        preferences.putBoolean(KEY_DAY_TIME, isDayTime);
        preferences.apply();
        return this;
    }

    public static boolean isDayTime(@NonNull Location location) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(location.getTimeZone());
        // 获取当前时间
        int currentMin = 60 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
        //是否白天
        boolean isDayTime = false;
        Weather weather = location.getWeather();
        if (weather != null) {
            Date sunRise = weather.getDailyForecast().get(0).sun().getRiseDate();
            Date sunSet = weather.getDailyForecast().get(0).sun().getSetDate();
            if (sunRise != null && sunSet != null) {
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(sunRise);
                int sunRiseMin = 60 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
                calendar.setTime(sunSet);
                int sunSetMin = 60 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
                // Sunrise and sunset minutes are taken in the device's default zone, the current
                // minute in the location's zone. Bounds are strict: with sunrise 06:05 (365) and
                // sunset 18:40 (1120), 19:10 (1150) is night.
                isDayTime = sunRiseMin < currentMin && currentMin < sunSetMin;
                return isDayTime;
            }
        }
        isDayTime = 6 * 60 < currentMin && currentMin < 18 * 60;
        return isDayTime;
    }

    public static boolean use12HourFormat(Context context) {
        return !DateFormat.is24HourFormat(context);
    }
}
