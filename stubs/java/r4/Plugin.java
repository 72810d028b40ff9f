// Replacement for the WhisperLink plugin interface AndroidPlatform names as r4.Plugin: a loaded plugin hands its factories over by interface.
package r4;

import java.util.Map;

public interface Plugin {
    /** The plugin's factories; each value must be an instance of its key. */
    Map<Class<?>, Object> getFactories();
}
