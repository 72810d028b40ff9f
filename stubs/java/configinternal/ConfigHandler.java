// Replacement for com.google.firebase.remoteconfig.internal.ConfigCacheClient under its renamed name configinternal.ConfigHandler: one cached config file.
package configinternal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigHandler {
    /** "fetch", "activate" or "defaults". */
    public final String name;
    /**
     * Memory only, unlike ConfigCacheClient, which writes a file.
     */
    private final Map<String, String> values = new HashMap<>();

    public ConfigHandler(String name) {
        this.name = name;
    }

    public synchronized void put(Map<String, String> config) {
        values.clear();
        values.putAll(config);
    }

    public synchronized Map<String, String> get() {
        return Collections.unmodifiableMap(new HashMap<>(values));
    }
}
