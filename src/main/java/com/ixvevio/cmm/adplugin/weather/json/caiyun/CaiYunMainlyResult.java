package com.ixvevio.cmm.adplugin.weather.json.caiyun;

import com.ixvevio.cmm.adplugin.weather.model.weather.Weather;

import java.util.List;

/**
 * The answer of CaiYunWeatherApi.getAllWeather: the daily forecasts with their sun times.
 */
public class CaiYunMainlyResult {
    public List<Weather.Daily> dailyForecast;

    public Weather toWeather() {
        return new Weather(dailyForecast);
    }
}
