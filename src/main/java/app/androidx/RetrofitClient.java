/*
 * Supplies one lazily built OkHttpClient and a Retrofit instance on top of it, with Gson
 * conversion and RxJava2 call adapters; create() builds API interfaces from it. The retrofit
 * field's static initializer calls getClient(), so the client is built when the class loads. The
 * client field has no initializer, so it keeps that value.
 */
package app.androidx;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class RetrofitClient {
	private static final String TAG = "RetrofitClient";
	private static Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.tianqiapi.com/api/").addConverterFactory(GsonConverterFactory.create()).client(getClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
	private static OkHttpClient client;

	public static OkHttpClient getClient() {
		if (client == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel(HttpLoggingInterceptor.Level.NONE);
			// If any step of TLS setup throws, the error is logged, sslContext stays null and the
			// builder keeps OkHttp's default socket factory.
			TrustManager[] trustManagers = null;
			SSLContext sslContext = null;
			try {
				// Trust only the certificates accepted by the platform's default trust store
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				trustManagers = trustManagerFactory.getTrustManagers();
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, trustManagers, new SecureRandom());
			} catch (NoSuchAlgorithmException e) {
				Logger2.error(e);
			} catch (KeyManagementException e) {
				Logger2.error(e);
			} catch (KeyStoreException e) {
				Logger2.error(e);
			}
			// OkHttp needs an X509TrustManager alongside the socket factory, so the first manager
			// from the default factory is passed in.
			if (sslContext != null)
				builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
			// All three timeouts are 10 seconds. DecryptInterceptor runs before the logging
			// interceptor, which logs nothing at level NONE.
			client = builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
					.readTimeout(10000L, TimeUnit.MILLISECONDS)
					.writeTimeout(10000L, TimeUnit.MILLISECONDS)
					.hostnameVerifier(ConnectionSecurity.create())
					.addInterceptor(new DecryptInterceptor())
					.addInterceptor(logging)
					.build();
		}
		return client;
	}

	public static <T> T create(Class<T> cls) {
		return retrofit.create(cls);
	}
}
