package app.androidx;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * The host-name check of the weather client: the platform's default verifier.
 */
public final class ConnectionSecurity {

    private ConnectionSecurity() {
    }

    public static HostnameVerifier create() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
