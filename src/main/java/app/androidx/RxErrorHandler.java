package app.androidx;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxErrorHandler {
    /**
     * Registers Logger2 as the error callback.
     */
    public static void install() {
        // The method reference is cast so it resolves to dso<Throwable>.
        RxJavaPlugins.setErrorHandler((Consumer<Throwable>) Logger2::onError);
    }
}
