package app.androidx;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The weather client's response step. The first commit gives no cipher for the responses, so the
 * body is handed on as it arrives.
 */
public final class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
