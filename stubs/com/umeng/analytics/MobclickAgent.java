// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), an analytics service that
// is not rebuilt: it keeps each event it is given in memory, where a test can read it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public enum PageMode {
        AUTO, MANUAL
    }

    public static final class Event {
        public final String id;
        public final Map<String, String> params;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params;
        }
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(new Event(eventId, params));
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
