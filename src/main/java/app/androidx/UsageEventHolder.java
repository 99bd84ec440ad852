/*
 * Holds one process-wide UsageEvents.Event that callers can reuse when reading usage events
 * instead of allocating a new one each time.
 */
package app.androidx;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class UsageEventHolder
{
    private static final UsageEvents.Event sharedEvent = new UsageEvents.Event();

    public static UsageEvents.Event getSharedEvent()
    {
        return sharedEvent;
    }
}
