package com.ixvevio.cmm.adplugin.weather.model.weather;

/**
 * The kinds of weather that WeatherResources has an icon and a background for.
 */
public enum WeatherCode {
    CLEAR, PARTLY_CLOUDY, CLOUDY, RAIN, WIND, FOG, HAZE, SLEET, SNOW, HAIL, THUNDER, THUNDERSTORM
}
