// Replacement for com.google.firebase.remoteconfig.RemoteConfigComponent under app.remoteconfig.ConfigComponent: builds the config session of an app.
package app.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configinternal.ConfigHandler;
import configinternal.FetchHandler;
import configinternal.ParameterHandler;
import configinternal.RealtimeClient;
import configinternal.RealtimeManager;
import configstore.ConfigStore;
import core.AppInstance;
import inject.Provider;

public class ConfigComponent {
    public final Context context;
    public final Executor executor;
    public final AppInstance app;
    public final String appId;
    /** FirebaseInstallationsApi and the A/B testing provider: handed through, never called here. */
    public final Object installations;
    public final Object abTesting;
    public final Provider<?> analyticsProvider;
    private final Map<String, ConfigHandler> handlers = new HashMap<>();

    public ConfigComponent(Context context, Executor executor, AppInstance app, String appId,
                           Object installations, Object abTesting, Provider<?> analyticsProvider) {
        this.context = context;
        this.executor = executor;
        this.app = app;
        this.appId = appId;
        this.installations = installations;
        this.abTesting = abTesting;
        this.analyticsProvider = analyticsProvider;
    }

    /** Only the default app logs personalization. */
    public static boolean isPrimary(AppInstance app) {
        // A null app gives false here, while the library reads the app's name with no null test
        // and so would throw.
        return app != null && AppInstance.DEFAULT_APP_NAME.equals(app.getName());
    }

    /** One cache per file name ("fetch", "activate", "defaults"), made on first use. */
    public synchronized ConfigHandler getHandler(String fileName) {
        ConfigHandler handler = handlers.get(fileName);
        if (handler == null) {
            handler = new ConfigHandler(fileName);
            handlers.put(fileName, handler);
        }
        return handler;
    }

    public FetchHandler createFetchHandler(ConfigHandler fetchedCache, ConfigMetadataClient metadataClient) {
        return new FetchHandler(fetchedCache, metadataClient);
    }

    public synchronized ConfigUpdateSession createSession(AppInstance app, Object installations, Object abTesting, Executor executor,
                                                          ConfigHandler fetched, ConfigHandler activated, ConfigHandler defaults,
                                                          FetchHandler fetchHandler, ParameterHandler getHandler,
                                                          ConfigMetadataClient metadataClient) {
        ConfigStore store = new ConfigStore(fetched, activated, defaults, fetchHandler, getHandler);
        RealtimeManager realtime = new RealtimeManager(new RealtimeClient(
                () -> Log.w("FirebaseRemoteConfig", "No Remote Config server in this build; realtime updates stay off.")));
        return new ConfigUpdateSession(store, executor, fetched, activated, defaults, realtime);
    }
}
