package app.androidx;

/**
 * TRANSITION ONLY (deleted once src/main/java/app/androidx/MainProcessInitializer.java compiles):
 * lets AppApplication compile while the real initializer still waits for other areas' classes.
 */
public final class MainProcessInitializer extends DelegateInitializer {
    public MainProcessInitializer() {
        super(null);
    }

    @Override
    protected void onAppCreate(DelegateApplication appContext) {
        AppConfig.init((android.content.Context) appContext);
        ScreenAndNetworkReceiver.init((android.content.Context) appContext);
        AnalyticsReporter.initAnalytics((android.app.Application) appContext);
        AdsBootstrap.init((android.app.Application) appContext);
    }
}
