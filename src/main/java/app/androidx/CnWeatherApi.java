package app.androidx;

import com.ixvevio.cmm.adplugin.weather.json.cn.CNWeatherResult;

public interface CnWeatherApi {

    /**
     * cityId fills the {city_id} segment, so "x" requests v4/x.json.
     */
    @HttpGet("v4/{city_id}.json")
    AdObservable<CNWeatherResult> getWeather(@PathParam("city_id") String cityId);
}
