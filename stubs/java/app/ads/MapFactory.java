// Replacement for dagger's MapFactory: a map of keys to the values of their providers.
package app.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory implements Factory {
    /** Initial size of an empty map builder. */
    public static final int DEFAULT_SIZE = 0;

    public final Map providers;

    public MapFactory(Map providers) {
        this.providers = Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }

    @Override
    public Map<Object, Object> get() {
        Map<Object, Object> out = new LinkedHashMap<>();
        for (Object e : providers.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            Object v = entry.getValue();
            out.put(entry.getKey(), v instanceof Provider ? ((Provider) v).get() : v);
        }
        return Collections.unmodifiableMap(out);
    }
}
