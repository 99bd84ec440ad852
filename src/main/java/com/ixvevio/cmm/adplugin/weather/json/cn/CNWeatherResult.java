package com.ixvevio.cmm.adplugin.weather.json.cn;

import com.ixvevio.cmm.adplugin.weather.model.weather.Weather;

import java.util.List;

/**
 * The answer of CnWeatherApi.getWeather: the daily forecasts with their sun times.
 */
public class CNWeatherResult {
    public List<Weather.Daily> dailyForecast;

    public Weather toWeather() {
        return new Weather(dailyForecast);
    }
}
