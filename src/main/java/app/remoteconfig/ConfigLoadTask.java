/*
 * Builds a ConfigUpdateSession for its owning component while holding the owner's lock. It takes
 * the fetch, activate and defaults handlers and opens a settings store named after the app id. It
 * adds an analytics listener only for the primary app, then passes all of these to
 * owner.createSession.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configanalytics.ConfigAnalyticsLogger;

import configinternal.ConfigHandler;
import configinternal.ParameterHandler;

import core.AppInstance;

import java.util.concurrent.Callable;

public final class ConfigLoadTask implements Callable<ConfigUpdateSession> {

  public final ConfigComponent owner;
  public ConfigLoadTask(ConfigComponent owner) {
    this.owner = owner;
  }

  @Override
  public ConfigUpdateSession call() {
    // Holding the owner's monitor serialises session building with any other code that
    // synchronises on the owner.
    synchronized (owner) {
      ConfigHandler fetchHandler = owner.getHandler("fetch");
      ConfigHandler activateHandler = owner.getHandler("activate");
      ConfigHandler defaultsHandler = owner.getHandler("defaults");

      // For an appId of "abc" this gives the store name "frc_abc_firebase_settings".
      String storeName = String.format("%s_%s_%s_%s", "frc", owner.appId, "firebase", "settings");
      SharedPreferences settingsStore = owner.context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
      ConfigMetadataClient settings = new ConfigMetadataClient(settingsStore);
      ParameterHandler metadataMetadataClient = new ParameterHandler(owner.executor);
      AppInstance logger = owner.app;
      // Apps that are not primary get no logger, so no listener is added below.
      ConfigAnalyticsLogger onLog = ConfigComponent.isPrimary(logger) ? new ConfigAnalyticsLogger(owner.analyticsProvider) : null;
      if (onLog != null) {
        com.connectsdk.service.webos.lgcast.remotecamera.api.e_2 listener =
            new com.connectsdk.service.webos.lgcast.remotecamera.api.e_2(onLog);
        // The listener list is guarded by its own monitor, separate from the owner's lock.
        synchronized (metadataMetadataClient.listeners) {
          metadataMetadataClient.listeners.add(listener);
        }
      }

      return owner.createSession(
          owner.app,
          owner.installations,
          owner.abTesting,
          owner.executor,
          fetchHandler,
          activateHandler,
          defaultsHandler,
          owner.createFetchHandler(fetchHandler, settings),
          metadataMetadataClient,
          settings);
    }
  }
}
