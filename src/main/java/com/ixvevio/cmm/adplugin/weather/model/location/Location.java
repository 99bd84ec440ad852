/*
 * Holds a place's lookup keys, set once in the constructor: the source, the city id, latitude and
 * longitude as strings, and the time zone. It also holds a weather value that stays null until set
 * and is the only field that can change.
 */
package com.ixvevio.cmm.adplugin.weather.model.location;

import com.ixvevio.cmm.adplugin.weather.model.weather.Weather;

import java.util.TimeZone;

import app.androidx.WeatherSource;

/**
 * A place to ask the weather for: its city id (CN source) or coordinates (CaiYun source), its
 * time zone and, once loaded, its weather.
 */
public class Location {
    private final WeatherSource weatherSource;
    private final String cityId;
    private final String latitude;
    private final String longitude;
    private final TimeZone timeZone;
    /**
     * WeatherProvider sets this on each successful load and replaces it on every later one. A
     * failed load leaves it as it was.
     */
    private Weather weather;

    public Location(WeatherSource weatherSource, String cityId, String latitude, String longitude, TimeZone timeZone) {
        this.weatherSource = weatherSource;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
    }

    public WeatherSource getWeatherSource() {
        return weatherSource;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }
}
