package app.androidx;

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
	/**
	 * client has no initializer, so the value getClient() assigns during this line is kept. Adding
	 * "= null" would wipe it after retrofit has already captured it.
	 */
	private static gip retrofit = new gip.a_2().a("https://www.tianqiapi.com/api/").a(gjd.a()).a(getClient()).a(gjb.a()).c();
	private static fzo client;

	public static fzo getClient() {
		if (client == null) {
			fzo.a_2 builder = new fzo.a_2();
			gcr logging = new gcr();
			logging.a(gcr.a_2.NONE);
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
			// If any TLS step above failed, the builder keeps its default socket factory.
			// Otherwise trustManagers[0] must be an X509TrustManager.
			if (sslContext != null)
				builder.a(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
			// Each timeout is 10000 ms, which is 10 seconds.
			client = builder.b(10000L, TimeUnit.MILLISECONDS)
					.c(10000L, TimeUnit.MILLISECONDS)
					.d(10000L, TimeUnit.MILLISECONDS)
					.a(ConnectionSecurity.create())
					.a(new DecryptInterceptor())
					.a(logging)
					.c();
		}
		return client;
	}

	public static <T> T create(Class<T> cls) {
		return retrofit.a(cls);
	}
}
