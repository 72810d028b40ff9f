// Replacement for play-services-cast's analytics event logger: keeps the logged events (no transport to Google here).
package app.proto;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventLogger implements SessionEvents {
    /** A logged event with its event type code. */
    public static final class Entry {
        public final Object event;
        public final int type;

        Entry(Object event, int type) {
            this.event = event;
            this.type = type;
        }
    }

    public final List<Entry> logged = new ArrayList<>();

    public void log(Object event, int type) {
        synchronized (logged) {
            logged.add(new Entry(event, type));
        }
        Log.d("CastAnalytics", "event type " + type);
    }
}
