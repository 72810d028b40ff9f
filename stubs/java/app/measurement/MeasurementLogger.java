// Replacement for Firebase Measurement's event logger: records (origin, name, params) events.
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeasurementLogger {
    public final List<Bundle> events = new ArrayList<>();

    /**
     * Events are only kept in the events list and logged, unlike Firebase Measurement, which
     * queues them for upload.
     */
    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        if (params != null) event.putBundle("params", params);
        synchronized (events) {
            events.add(event);
        }
        Log.d("Measurement", "event " + name + " from " + origin);
    }
}
