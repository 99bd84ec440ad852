/*
 * Requests weather by the location's city id through the API and load steps inherited from the
 * base provider.
 */
package app.androidx;

import android.content.Context;

import com.ixvevio.cmm.adplugin.weather.json.cn.CNWeatherResult;
import com.ixvevio.cmm.adplugin.weather.model.location.Location;

/**
 * Weather from weather.com.cn, by the location's city id.
 */
public class CnWeatherProvider extends WeatherProvider {
    @Override
    public void requestWeather(Context context, Location location, ProviderCallback callback) {
        // CNWeatherResult::toWeather is handed to load as the conversion applied to the raw reply.
        load(createApi(CnWeatherApi.class, WeatherSource.CN).getWeather(location.getCityId()),
                CNWeatherResult::toWeather, location, callback);
    }
}
