// Replacement for the WhisperLink plugin list AndroidPlatform loads: the class names of the plugins to load, in load order.
package platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlugIns {
    /**
     * Class names of r4.Plugin implementations with a public no-argument constructor. This build
     * ships no plugin, so the list starts empty; a name whose class is missing is skipped.
     */
    public static final List<String> pluginNames = new CopyOnWriteArrayList<>();

    private PlugIns() {
    }
}
