/*
 * Retrofit endpoint that fetches one city's JSON at v4/{cityId}.json, with cityId URL-encoded into
 * the path.
 */
package app.androidx;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.ixvevio.cmm.adplugin.weather.json.cn.CNWeatherResult;

public interface CnWeatherApi {

    @GET("v4/{city_id}.json")
    Observable<CNWeatherResult> getWeather(@Path("city_id") String cityId);
}
