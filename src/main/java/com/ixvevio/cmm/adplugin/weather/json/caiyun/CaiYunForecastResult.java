package com.ixvevio.cmm.adplugin.weather.json.caiyun;

/**
 * The answer of CaiYunWeatherApi.getMinutelyForecast; no caller reads a field of it.
 */
public class CaiYunForecastResult {
}
