/*
 * Retrofit GET with version=v6, appid and appsecret queries, emitting one parsed WeatherBean.
 */
package app.androidx;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.alterel.booster.bean.WeatherBean;

public interface WeatherApi {
	@GET("?version=v6")
	Observable<WeatherBean> getWeather(@Query("appid") String appid, @Query("appsecret") String appsecret);
}
