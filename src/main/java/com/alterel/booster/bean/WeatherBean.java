package com.alterel.booster.bean;

/**
 * The answer of WeatherApi.getWeather; no caller reads a field of it.
 */
public class WeatherBean {
}
