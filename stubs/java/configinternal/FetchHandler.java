// Replacement for com.google.firebase.remoteconfig.internal.ConfigFetchHandler under configinternal.FetchHandler: writes fetched values into the fetch cache.
package configinternal;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Map;

public class FetchHandler {
    public final ConfigHandler fetchedConfigsCache;
    public final ConfigMetadataClient metadataClient;

    public FetchHandler(ConfigHandler fetchedConfigsCache, ConfigMetadataClient metadataClient) {
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.metadataClient = metadataClient;
    }

    /** Stores a fetched config and the time of the fetch. */
    public void onFetched(Map<String, String> config) {
        fetchedConfigsCache.put(config);
        metadataClient.preferences.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).apply();
    }
}
