// Replacement for com.facebook.internal.FetchedAppGateKeepersManager under app.auth.ui.Service: gatekeeper values per app.
package app.auth.ui;

import org.json.JSONObject;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Service {
    public static final Service INSTANCE = new Service();
    /** True while a fetch runs. */
    public static final AtomicBoolean isLoading = new AtomicBoolean(false);
    /** When the last non-empty fetch was stored (ms since the epoch), 0 before any. */
    public static long lastFetchTime;
    /** Gatekeepers by application id. */
    public static final Map<String, JSONObject> fetchedAppGateKeepers = new ConcurrentHashMap<>();
    /** Run once when the running fetch completes. */
    public static final Queue<Runnable> callbacks = new ConcurrentLinkedQueue<>();

    private Service() {
    }

    /**
     * Asks the server for the app's gatekeepers. This build talks to no Facebook server, so the
     * answer is always empty and the stored values stay as they are.
     */
    public JSONObject fetchGateKeepers() {
        return new JSONObject();
    }

    /** Keeps the fetched values (the JSON's "data" array form is not used here: keys map to booleans). */
    public static synchronized JSONObject storeGateKeepers(String applicationId, JSONObject gateKeepers) {
        JSONObject stored = fetchedAppGateKeepers.get(applicationId);
        if (stored == null) stored = new JSONObject();
        java.util.Iterator<String> keys = gateKeepers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                stored.put(key, gateKeepers.opt(key));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        fetchedAppGateKeepers.put(applicationId, stored);
        return stored;
    }

    /** Runs and drops every callback waiting for this fetch. */
    public void onFetchComplete() {
        Runnable callback;
        while ((callback = callbacks.poll()) != null) {
            callback.run();
        }
    }
}
