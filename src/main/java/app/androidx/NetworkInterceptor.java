/*
 * Sends each request on through the chain as an unchanged rebuilt copy and returns the response
 * from further down.
 */
package app.androidx;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class NetworkInterceptor implements Interceptor {
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		return chain.proceed(chain.request().newBuilder().build());
	}
}
