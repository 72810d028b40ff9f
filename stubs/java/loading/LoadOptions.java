// Replacement for Glide's Options (also read as s5.h_2): named option values of one load.
package loading;

import java.util.HashMap;
import java.util.Map;

public final class LoadOptions {
    private final Map<String, Object> values = new HashMap<>();

    public LoadOptions set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
