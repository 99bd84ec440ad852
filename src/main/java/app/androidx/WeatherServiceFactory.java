/*
 * Builds a WeatherApi implementation from RetrofitClient's shared Retrofit instance on each call.
 */
package app.androidx;

public final class WeatherServiceFactory {
	private static WeatherApi getWeatherApi() {
		return RetrofitClient.create(WeatherApi.class);
	}
}
