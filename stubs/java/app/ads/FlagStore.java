// Replacement for Google Mobile Ads' flag values (zzbbz): values set for flags, else their defaults (no remote config here).
package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public Object get(Flag flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    public void set(Flag flag, Object value) {
        values.put(flag.name, value);
    }
}
