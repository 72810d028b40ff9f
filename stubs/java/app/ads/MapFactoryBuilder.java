// Replacement for dagger's MapFactory.Builder: named providers in insertion order, built into a MapFactory.
package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactoryBuilder {
    private final Map<Object, Object> providers;

    public MapFactoryBuilder(int size) {
        this.providers = new LinkedHashMap<>(util.MapSizes.capacity(size));
    }

    /**
     * Takes any object, unlike dagger's Provider-only put; MapFactory.get returns non-Provider
     * values unchanged.
     */
    public MapFactoryBuilder put(Object key, Object provider) {
        if (key == null) throw new NullPointerException("key");
        if (provider == null) throw new NullPointerException("provider");
        providers.put(key, provider);
        return this;
    }

    public MapFactory build() {
        return new MapFactory(providers);
    }
}
