package app.androidx;

import com.alterel.booster.bean.WeatherBean;

/**
 * Instances come from RetrofitClient.create; the credentials are passed on every call.
 */
public interface WeatherApi {
	@gjm(a = "?version=v6")
	dqn<WeatherBean> getWeather(@gka(a = "appid") String appid, @gka(a = "appsecret") String appsecret);
}
