package app.androidx;

import app.androidx.dso;
import app.androidx.esk;

public final class RxErrorHandler {
    /**
     * Registers ErrorLogger as the error callback.
     */
    public static void install() {
        // The method reference is cast so it resolves to dso<Throwable>.
        esk.a((dso<Throwable>) ErrorLogger::onError);
    }
}
