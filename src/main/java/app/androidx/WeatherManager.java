/*
 * Picks a weather provider for each request from the location's weather source, relays its result
 * to the caller's callback, and holds lazily created shared networking pieces. A load that arrives
 * without weather is turned into a failure, so callers see onWeatherLoaded only when weather is
 * present. release() cancels the current provider and any provider in the array, then clears the
 * disposable container.
 */
package app.androidx;

import com.google.gson.GsonBuilder;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import com.ixvevio.cmm.adplugin.weather.model.location.Location;

public final class WeatherManager {

    @Nullable
    private WeatherProvider weatherProvider = null;
    @Nullable
    private WeatherProvider[] weatherProviders = null;

    private CompositeDisposable subscriptions = new CompositeDisposable();

    @NonNull
    private static WeatherProvider createProvider(WeatherSource weatherSource) {
        switch (weatherSource) {
            case CN:
                return new CnWeatherProvider();
            default:
                return new CaiYunWeatherProvider();
        }
    }

    /**
     * Statics built once, on first use. The field named retrofit holds the OkHttpClient from
     * RetrofitClient, dateFormatter holds a Gson converter that parses dates as
     * yyyy-MM-dd'T'HH:mm:ss, and gsonConverter holds the RxJava2 call-adapter factory.
     */
    private static OkHttpClient retrofit;
    private static GsonConverterFactory dateFormatter;
    private static RxJava2CallAdapterFactory gsonConverter;

    public static OkHttpClient getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getClient();
        }
        return retrofit;
    }

    public static GsonConverterFactory getDateFormatter() {
        if (dateFormatter == null) {
            dateFormatter = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create());
        }
        return dateFormatter;
    }

    public static RxJava2CallAdapterFactory getGsonConverter() {
        if (gsonConverter == null) {
            gsonConverter = RxJava2CallAdapterFactory.create();
        }
        return gsonConverter;
    }

    public void requestWeather(Context context, Location location, @NonNull WeatherCallback callback) {
        // Each call cancels the previous provider before replacing it, so release() only needs
        // to reach the latest one.
        if (weatherProvider != null) {
            weatherProvider.cancel();
        }
        weatherProvider = createProvider(location.getWeatherSource());
        // A location may come back with no weather; the wrapper routes it to onWeatherFailed,
        // which hands the same location to the caller.
        weatherProvider.requestWeather(context, location, new WeatherProvider.ProviderCallback() {
            @Override
            public void onWeatherLoaded(@NonNull Location localLocation) {
                if (localLocation.getWeather() != null) {
                    callback.onWeatherLoaded(localLocation);
                } else {
                    onWeatherFailed(localLocation);
                }
            }

            @Override
            public void onWeatherFailed(@NonNull Location localLocation) {
                callback.onWeatherFailed(localLocation);
            }
        });
    }

    public interface WeatherCallback {
        void onWeatherLoaded(@NonNull Location localLocation);

        void onWeatherFailed(@NonNull Location localLocation);
    }

    /**
     * Call this when done. The cancelled provider stays referenced, and a later requestWeather
     * simply cancels it again before creating a new one.
     */
    public void release() {
        if (weatherProvider != null) {
            weatherProvider.cancel();
        }
        if (weatherProviders != null) {
            for (WeatherProvider provider : weatherProviders) {
                if (provider != null) {
                    provider.cancel();
                }
            }
        }
        subscriptions.clear();
    }
}
