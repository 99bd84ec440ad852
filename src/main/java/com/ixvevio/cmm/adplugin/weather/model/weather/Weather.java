/*
 * Holds a place's daily forecasts in order, each with a sun record that gives the rise and set
 * dates.
 */
package com.ixvevio.cmm.adplugin.weather.model.weather;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A place's weather: its daily forecasts, today first.
 */
public class Weather {
    private final List<Daily> dailyForecast;

    public Weather(List<Daily> dailyForecast) {
        // A null list becomes an empty one, so getDailyForecast never returns null; any other list
        // is kept as given, not copied.
        this.dailyForecast = dailyForecast == null ? new ArrayList<Daily>() : dailyForecast;
    }

    public List<Daily> getDailyForecast() {
        return dailyForecast;
    }

    public static class Daily {
        private Sun sun;

        public Sun sun() {
            return sun;
        }
    }

    public static class Sun {
        private Date rise;
        private Date set;

        public Date getRiseDate() {
            return rise;
        }

        public Date getSetDate() {
            return set;
        }
    }
}
