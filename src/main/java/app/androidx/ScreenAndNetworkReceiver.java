/*
 * Keeps a static instance that owns two broadcast receivers, both registered on the application
 * context in the constructor. One is a PackageEventReceiver wired to a listener that posts one
 * event per package callback; the other handles screen and connectivity changes. Each init call
 * builds and registers a new set of receivers and overwrites the static reference.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Turns screen, connectivity and package broadcasts into events posted through EventBus.getDefault().post(...).
 */
public final class ScreenAndNetworkReceiver {
    /**
     * The static reference keeps the instance and its receivers reachable for the life of the
     * process.
     */
    private static ScreenAndNetworkReceiver instance;

    private final PackageEventReceiver packageReceiverRegistry = new PackageEventReceiver();
    private final PackageEventReceiver.PackageListener packageListener = new PackageEventReceiver.PackageListener() {
        @Override
        public void onPackageAdded(String packageName) {
            EventBus.getDefault().post(new AppInstalledEvent(packageName));
        }

        @Override
        public void onPackageRemoved(String packageName) {
            EventBus.getDefault().post(new AppRemovedBroadcastEvent(packageName));
        }

        @Override
        public void onPackageReplaced(String packageName) {
            EventBus.getDefault().post(new AppReplacedEvent(packageName));
        }

        @Override
        public void onPackageRestarted(String packageName) {
            EventBus.getDefault().post(new AppRestartedEvent(packageName));
        }

        @Override
        public void onPackageChanged(String packageName) {
            EventBus.getDefault().post(new AppChangedEvent(packageName));
        }

        @Override
        public void onPackageDataCleared(String packageName) {
            EventBus.getDefault().post(new AppDataClearedEvent(packageName));
        }
    };

    /**
     * Screen on and off broadcasts are delivered only to receivers registered at runtime, which is
     * why this receiver is registered in code. The connectivity event is posted with no arguments.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                EventBus.getDefault().post(new ScreenStateEvent(false));
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new ScreenStateEvent(true));
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                EventBus.getDefault().post(new NetworkChangedEvent());
            }
        }
    };

    private Context context;

    private ScreenAndNetworkReceiver(Context context) {
        // Using the application context lets the registrations outlive any Activity or Service
        // context passed in.
        this.context = context.getApplicationContext();

        // The listener is set before registering, so no broadcast can arrive while it is still
        // null.
        packageReceiverRegistry.setListener(packageListener);
        packageReceiverRegistry.register(this.context);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(screenReceiver, filter);
    }

    public static void init(Context context) {
        instance = new ScreenAndNetworkReceiver(context);
    }
}
