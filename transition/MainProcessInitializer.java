package app.androidx;

import com.alterel.booster.clean.scan.app.AppManager;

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
        AppManager.init((android.content.Context) appContext);
        ScreenAndNetworkReceiver.init((android.content.Context) appContext);
        AnalyticsReporter.initAnalytics((android.app.Application) appContext);
        AdsBootstrap.init((android.app.Application) appContext);
        NotificationChannels.createChannel((android.content.Context) appContext);
        if (!CleanServiceSettings.isDisabled((android.content.Context) appContext)) {
            com.alterel.booster.notification.CleanService.launch((android.content.Context) appContext);
        }
    }
}
