// Replacement for com.google.firebase.remoteconfig.FirebaseRemoteConfig under configstore.ConfigStore: the app-facing config over its caches.
package configstore;

import java.util.Map;

import configinternal.ConfigHandler;
import configinternal.FetchHandler;
import configinternal.ParameterHandler;

public class ConfigStore {
    public final ConfigHandler fetchedConfigsCache;
    public final ConfigHandler activatedConfigsCache;
    public final ConfigHandler defaultConfigsCache;
    public final FetchHandler fetchHandler;
    public final ParameterHandler getHandler;

    public ConfigStore(ConfigHandler fetched, ConfigHandler activated, ConfigHandler defaults,
                       FetchHandler fetchHandler, ParameterHandler getHandler) {
        this.fetchedConfigsCache = fetched;
        this.activatedConfigsCache = activated;
        this.defaultConfigsCache = defaults;
        this.fetchHandler = fetchHandler;
        this.getHandler = getHandler;
    }

    /** The active value of key, else its default, else null. */
    public String getString(String key) {
        Map<String, String> active = activatedConfigsCache.get();
        String value = active.containsKey(key) ? active.get(key) : defaultConfigsCache.get().get(key);
        if (value != null) getHandler.callListeners(key);
        return value;
    }

    /** Makes the last fetched values the active ones. */
    public void activate() {
        activatedConfigsCache.put(fetchedConfigsCache.get());
    }
}
