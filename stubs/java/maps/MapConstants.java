// Replacement for kotlin.collections.EmptyMap under its renamed name maps.MapConstants: the shared empty map.
package maps;

import java.util.Collections;
import java.util.Map;

public final class MapConstants {
    @SuppressWarnings("rawtypes")
    public static final Map DEFAULT = Collections.emptyMap();

    private MapConstants() {
    }
}
