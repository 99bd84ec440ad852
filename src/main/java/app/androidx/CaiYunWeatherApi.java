package app.androidx;

import com.ixvevio.cmm.adplugin.weather.json.caiyun.CaiYunForecastResult;
import com.ixvevio.cmm.adplugin.weather.json.caiyun.CaiYunMainlyResult;

public interface CaiYunWeatherApi {

    /**
     * Several String parameters sit next to each other, so callers passing them in the wrong order
     * still compile. Each value goes out under its annotated query name.
     */
    @HttpGet("wtr-v3/weather/xm/forecast/minutely")
    AdObservable<CaiYunForecastResult> getMinutelyForecast(@QueryParam("latitude") String latitude,
                                                         @QueryParam("longitude") String longitude,
                                                         @QueryParam("locale") String locale,
                                                         @QueryParam("isGlobal") boolean isGlobal,
                                                         @QueryParam("appKey") String appKey,
                                                         @QueryParam("locationKey") String locationKey,
                                                         @QueryParam("sign") String sign);

    /**
     * days sets how many days are requested. The parameter order differs from getMinutelyForecast:
     * locale comes last here and isLocated is added, so argument lists cannot be copied between
     * the two.
     */
    @HttpGet("wtr-v3/weather/all")
    AdObservable<CaiYunMainlyResult> getAllWeather(@QueryParam("latitude") String latitude,
                                                 @QueryParam("longitude") String longitude,
                                                 @QueryParam("isLocated") boolean isLocated,
                                                 @QueryParam("locationKey") String locationKey,
                                                 @QueryParam("days") int days,
                                                 @QueryParam("appKey") String appKey,
                                                 @QueryParam("sign") String sign,
                                                 @QueryParam("romVersion") String romVersion,
                                                 @QueryParam("appVersion") String appVersion,
                                                 @QueryParam("alpha") boolean alpha,
                                                 @QueryParam("isGlobal") boolean isGlobal,
                                                 @QueryParam("device") String device,
                                                 @QueryParam("modDevice") String modDevice,
                                                 @QueryParam("locale") String locale);
}
