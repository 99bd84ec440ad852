/*
 * Broadcasts package added, removed and replaced intents through the app and records the EventBus
 * events they produce. The subscriber methods append one line per event. An update, sent as a
 * removal and an addition both flagged as replacing followed by a replace, must yield only a
 * replaced event. A first install and a final plain removal give installed and removed.
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageEventReceiverTest {
    /**
     * Event lines in order of arrival, compared whole so extra or duplicate events fail the check.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onInstalled(AppInstalledEvent event) {
        events.add("installed " + event.getPackageName());
    }

    @Subscribe
    public void onRemoved(AppRemovedBroadcastEvent event) {
        events.add("removed " + event.getPackageName());
    }

    @Subscribe
    public void onReplaced(AppReplacedEvent event) {
        events.add("replaced " + event.getPackageName());
    }

    private void send(Application app, String action, boolean replacing) {
        // Every broadcast names the same package through a package URI and always carries
        // EXTRA_REPLACING, true or false.
        app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.alpha")).putExtra(Intent.EXTRA_REPLACING, replacing));
        // Idling the main looper delivers the broadcast and the events it posts before the next
        // send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUpdateIsOnlyReportedAsReplacedNotAsRemovedAndInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            send(app, Intent.ACTION_PACKAGE_ADDED, false);
            // These removal and addition broadcasts carry the replacing flag, so they must post
            // nothing and only the replace that follows is reported.
            send(app, Intent.ACTION_PACKAGE_REMOVED, true);
            send(app, Intent.ACTION_PACKAGE_ADDED, true);
            send(app, Intent.ACTION_PACKAGE_REPLACED, true);
            send(app, Intent.ACTION_PACKAGE_REMOVED, false);
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when a send
            // throws, so later tests get no stray callbacks.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("installed com.example.alpha", "replaced com.example.alpha", "removed com.example.alpha"), events);
    }
}
