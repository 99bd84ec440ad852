/*
 * A subclass builds a Retrofit API for its source's host with createApi and passes the request to
 * load. load maps the answer to a Weather, stores it on the Location and calls back on the main
 * thread. Only one request per provider is tracked: starting another or calling cancel() disposes
 * the earlier one, so its callback never fires.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.content.Context;

import com.ixvevio.cmm.adplugin.weather.model.location.Location;
import com.ixvevio.cmm.adplugin.weather.model.weather.Weather;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

/**
 * Loads a location's weather from one source. The request runs on io and reports on the main
 * thread; cancel() drops a running one.
 */
public abstract class WeatherProvider {
    private Disposable request;

    public interface ProviderCallback {
        void onWeatherLoaded(@NonNull Location localLocation);

        void onWeatherFailed(@NonNull Location localLocation);
    }

    public abstract void requestWeather(Context context, Location location, ProviderCallback callback);

    protected static <T> T createApi(Class<T> api, WeatherSource source) {
        // The base URL is https, the source's host and a trailing slash, because Retrofit rejects
        // base URLs without the final slash.
        return new Retrofit.Builder().baseUrl("https://" + source.getHost() + "/")
                .client(WeatherManager.getRetrofit())
                .addConverterFactory(WeatherManager.getDateFormatter())
                .addCallAdapterFactory(WeatherManager.getGsonConverter())
                .build().create(api);
    }

    protected <R> void load(Observable<R> call, Function<R, Weather> toWeather, Location location, ProviderCallback callback) {
        // Dispose of any earlier request first, so a late answer to it cannot overwrite this
        // location's weather or trigger a second callback.
        cancel();
        request = call.map(toWeather)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    location.setWeather(weather);
                    callback.onWeatherLoaded(location);
                }, error -> {
                    // Any failure, whether from the network or from the mapping function, ends
                    // here, and the location keeps its previous weather.
                    Logger2.log(error);
                    callback.onWeatherFailed(location);
                });
    }

    public void cancel() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
