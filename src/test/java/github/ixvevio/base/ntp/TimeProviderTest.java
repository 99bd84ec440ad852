/*
 * Checks the time content provider through a real query and through its static helpers. It also
 * checks the helpers' fallback to local values when contentUri points at an authority that nothing
 * answers.
 */
package github.ixvevio.base.ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.androidx.TimeSyncScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeProviderTest {

    @Test
    public void queryAnswersInstallDaysDateAndTime() {
        Context context = RuntimeEnvironment.getApplication();
        // The authority is the package name plus .TimeProvider. The InstallDays path answers in
        // the cursor's extras, where a fresh install reports day 1.
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".TimeProvider/InstallDays");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getExtras().getInt(TimeProvider.INSTALL_DAYS_KEY));
        }
        assertEquals(TimeSyncScheduler.getLocalStartTime(), TimeProvider.queryInstallDate(context));
        assertTrue(TimeProvider.queryInstallDate(context) > 0);
        assertTrue(TimeProvider.queryInstallTimes(context) >= 0);
    }

    @Test
    public void helpersFallBackToLocalValuesWhenProviderIsUnreachable() {
        Context context = RuntimeEnvironment.getApplication();
        // contentUri is a static field: it is saved here and restored in finally, so other tests
        // keep the real provider.
        Uri reachable = TimeProvider.contentUri;
        TimeProvider.contentUri = Uri.parse("content://nowhere");
        try {
            assertEquals(TimeSyncScheduler.getLocalStartTime(), TimeProvider.queryInstallDate(context));
            // With no provider answering, the helpers return the local start time and 1 day.
            assertEquals(1, TimeProvider.queryInstallDays(context));
        } finally {
            TimeProvider.contentUri = reachable;
        }
    }
}
