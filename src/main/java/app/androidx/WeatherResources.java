/*
 * Maps a WeatherCode plus a day flag to drawable resource ids for a weather icon and a background.
 * Also offers two clock checks: whether the current time of day falls within a start and end date,
 * and a fixed hour-based daytime window. Nothing is cached; each call reads the clock or switches
 * on the code afresh.
 */
package app.androidx;

import androidx.annotation.DrawableRes;
import com.alterel.phone.memory.booster.cleaner.R;

import com.ixvevio.cmm.adplugin.weather.model.weather.WeatherCode;

import java.util.Calendar;
import java.util.Date;

public final class WeatherResources {

    private WeatherResources() {}

    public static int getWeatherIconRes(WeatherCode code, boolean isDay) {
        // Switching on a null enum throws NullPointerException. CLOUDY, RAIN, FOG/HAZE/SLEET,
        // SNOW/HAIL and THUNDER/THUNDERSTORM return the same icon by day and night; WIND borrows
        // the partly-cloudy icons, and any unlisted code falls back to the clear-sky pair.
        switch (code) {
            case CLEAR:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_sun;
                } else {
                    return R.drawable.helper_widget_weather_icon_sun_night;
                }
            case PARTLY_CLOUDY:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_cloud;
                } else {
                    return R.drawable.helper_widget_weather_icon_cloud_night;
                }
            case CLOUDY:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_dark_cloud;
                } else {
                    return R.drawable.helper_widget_weather_icon_dark_cloud;
                }
            case RAIN:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_rain;
                } else {
                    return R.drawable.helper_widget_weather_icon_rain;
                }
            case WIND:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_cloud;
                } else {
                    return R.drawable.helper_widget_weather_icon_cloud_night;
                }
            case FOG:
            case HAZE:
            case SLEET:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_fog;
                } else {
                    return R.drawable.helper_widget_weather_icon_fog;
                }
            case SNOW:
            case HAIL:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_snow;
                } else {
                    return R.drawable.helper_widget_weather_icon_snow;
                }
            case THUNDER:
            case THUNDERSTORM:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_thunderstorm;
                } else {
                    return R.drawable.helper_widget_weather_icon_thunderstorm;
                }
            default:
                if (isDay) {
                    return R.drawable.helper_widget_weather_icon_sun;
                } else {
                    return R.drawable.helper_widget_weather_icon_sun_night;
                }
        }
    }

    @DrawableRes
    public static int getWeatherBackgroundRes(WeatherCode code, boolean isDay) {
        // PARTLY_CLOUDY and CLOUDY share one background pair, and snow and hail use the day
        // background in both cases. Unlisted codes fall back to the sunny backgrounds, as in the
        // icon mapping.
        switch (code) {
            case CLEAR:
                if (isDay) {
                    return R.drawable.helper_weather_sunny_day_bg;
                } else {
                    return R.drawable.helper_weather_sunny_night_bg;
                }
            case PARTLY_CLOUDY:
            case CLOUDY:
                if (isDay) {
                    return R.drawable.helper_weather_cloudy_day_bg;
                } else {
                    return R.drawable.helper_weather_cloudy_night_bg;
                }
            case RAIN:
                if (isDay) {
                    return R.drawable.helper_weather_rainy_day_bg;
                } else {
                    return R.drawable.helper_weather_rainy_night_bg;
                }
            case WIND:
                if (isDay) {
                    return R.drawable.helper_weather_wind_day_bg;
                } else {
                    return R.drawable.helper_weather_wind_night_bg;
                }
            case FOG:
            case HAZE:
            case SLEET:
                if (isDay) {
                    return R.drawable.helper_weather_foggy_day_bg;
                } else {
                    return R.drawable.helper_weather_foggy_night_bg;
                }
            case SNOW:
            case HAIL:
                if (isDay) {
                    return R.drawable.helper_weather_snowy_day_bg;
                } else {
                    return R.drawable.helper_weather_snowy_day_bg;
                }
            case THUNDER:
            case THUNDERSTORM:
                if (isDay) {
                    return R.drawable.helper_weather_thunderstrom_day_bg;
                } else {
                    return R.drawable.helper_weather_thunderstrom_night_bg;
                }
            default:
                if (isDay) {
                    return R.drawable.helper_weather_sunny_day_bg;
                } else {
                    return R.drawable.helper_weather_sunny_night_bg;
                }
        }
    }


    /**
     * Compares only time of day: the current hour, minute and second are copied onto start's date
     * and onto end's date. With now at 14:30, start at 08:00 and end at 20:00, the result is true;
     * at 21:00, end's day at 21:00 lies past end, so the result is false.
     */
    public static boolean isInDateRange(Date start, Date end) {
        boolean result = false;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // 判断开始时间
            calendar.setTime(start);
            // Fields not set here, including milliseconds, keep start's values, so a current time
            // equal to start's second passes the check.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            // If start is later than the current time placed on start's day, the range has not
            // begun yet.
            if (start.getTime() > calendar.getTimeInMillis()) {
                return result;
            }

            // 判断结束时间
            calendar.setTime(end);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            if (end.getTime() < calendar.getTimeInMillis()) {
                return result;
            }
        } catch (Exception e) {
        }
        // Any exception, such as one from a null start or end, is swallowed and falls through to
        // this true.
        return true;
    }

    public static boolean isDaytime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The window is inclusive by hour at both ends, so 18:59 still counts as day, whereas
        // DayTimeHelper's fallback ends at 17:59.
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        return hourOfDay >= 6 && hourOfDay <= 18;
    }
}
