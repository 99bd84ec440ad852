package app.androidx;

import android.content.Context;
import android.os.Build;

import com.ixvevio.cmm.adplugin.weather.json.caiyun.CaiYunMainlyResult;
import com.ixvevio.cmm.adplugin.weather.model.location.Location;

import java.util.Locale;

/**
 * Weather from caiyun.com, by the location's coordinates; fifteen days are asked for. The app has
 * no key for this service, so the key and signature go out empty.
 */
public class CaiYunWeatherProvider extends WeatherProvider {
    private static final int DAYS = 15;

    @Override
    public void requestWeather(Context context, Location location, ProviderCallback callback) {
        String locale = Locale.getDefault().toString();
        load(createApi(CaiYunWeatherApi.class, WeatherSource.CAIYUN).getAllWeather(location.getLatitude(),
                location.getLongitude(), true, "", DAYS, "", "", Build.VERSION.RELEASE,
                BuildConfig.VERSION_NAME, false, false, Build.DEVICE, Build.MODEL, locale),
                CaiYunMainlyResult::toWeather, location, callback);
    }
}
