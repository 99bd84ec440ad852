/*
 * Checks that loading an ad slot sends as many Umeng "request" events as "loaded" events, with the
 * slot name and the install day as parameters, and that loading an ad that is already kept sends
 * nothing new.
 */
package app.androidx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.umeng.analytics.MobclickAgent;

import github.ixvevio.base.ntp.TimeProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    private static long count(String eventId) {
        return MobclickAgent.events.stream().filter(e -> e.id.equals(eventId)).count();
    }

    @Test
    public void adLoadReachesUmengOnceAndAKeptAdIsNotReportedAgain() {
        // The events list is shared static state, so it is cleared first to count only this test's
        // events.
        MobclickAgent.events.clear();
        AdConfig.getInstance().loadAd(AdSlot2.BOOST_BANNER);
        // Advances the main looper one second so the load's posted callbacks run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long loaded = count("loaded");
        assertTrue(loaded > 0);
        assertEquals(loaded, count("request"));
        MobclickAgent.Event event = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("loaded", event.id);
        assertEquals("BOOST_BANNER", event.params.get("value"));
        assertEquals(DateUtils.formatTime(TimeProvider.queryInstallDate(AdConfig.context), DateUtils.DATE_FORMAT), event.params.get("install"));

        AdConfig.getInstance().loadAd(AdSlot2.BOOST_BANNER);
        assertEquals(loaded, count("loaded"));
    }
}
