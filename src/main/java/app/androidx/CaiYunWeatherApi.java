/*
 * Retrofit service interface for two weather endpoints. Retrofit generates the implementation,
 * turns each @Query parameter into a query-string pair on the GET path relative to the client's
 * base URL, and wraps the parsed JSON body in an RxJava Observable that sends the request once it
 * is subscribed to.
 */
package app.androidx;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.ixvevio.cmm.adplugin.weather.json.caiyun.CaiYunForecastResult;
import com.ixvevio.cmm.adplugin.weather.json.caiyun.CaiYunMainlyResult;

public interface CaiYunWeatherApi {

    @GET("wtr-v3/weather/xm/forecast/minutely")
    Observable<CaiYunForecastResult> getMinutelyForecast(@Query("latitude") String latitude,
                                                         @Query("longitude") String longitude,
                                                         @Query("locale") String locale,
                                                         @Query("isGlobal") boolean isGlobal,
                                                         @Query("appKey") String appKey,
                                                         @Query("locationKey") String locationKey,
                                                         @Query("sign") String sign);

    /**
     * Full weather request parsed into CaiYunMainlyResult. days goes out as a decimal integer,
     * and, as in the minutely call, any String argument passed as null is left out of the query.
     */
    @GET("wtr-v3/weather/all")
    Observable<CaiYunMainlyResult> getAllWeather(@Query("latitude") String latitude,
                                                 @Query("longitude") String longitude,
                                                 @Query("isLocated") boolean isLocated,
                                                 @Query("locationKey") String locationKey,
                                                 @Query("days") int days,
                                                 @Query("appKey") String appKey,
                                                 @Query("sign") String sign,
                                                 @Query("romVersion") String romVersion,
                                                 @Query("appVersion") String appVersion,
                                                 @Query("alpha") boolean alpha,
                                                 @Query("isGlobal") boolean isGlobal,
                                                 @Query("device") String device,
                                                 @Query("modDevice") String modDevice,
                                                 @Query("locale") String locale);
}
