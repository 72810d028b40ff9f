/*
 * Holds the config store, executor and realtime manager for one component. setInBackground records
 * the foreground state on the manager's client and, on return to the foreground, may schedule a
 * connection.
 */
package app.remoteconfig;

import configinternal.ConfigHandler;
import configinternal.RealtimeManager;

import configstore.ConfigStore;

import java.util.concurrent.Executor;

public final class ConfigUpdateSession {

  public final ConfigStore configStore;
  public final Executor executor;
  public final RealtimeManager manager;

  public ConfigUpdateSession(
          final ConfigStore configStore,
          final Executor executor,
          final ConfigHandler fetchHandler,
          final ConfigHandler activateHandler,
          final ConfigHandler defaultsHandler,
          final RealtimeManager manager
          ) {
    this.configStore = configStore;
    this.executor = executor;
    this.manager = manager;
  }

  public final void setInBackground(boolean inBackground) {
    // Back in the foreground with listeners registered: reconnect right away.
    synchronized (manager) {
      // The flag is set under the manager's lock, so it changes together with the listener check.
      manager.client.inBackground = inBackground;
      if (!inBackground) {
        synchronized (manager) {
          if (!manager.listeners.isEmpty()) {
            // No connection is scheduled when there are no listeners, or when the app moves to the
            // background.
            manager.client.scheduleConnection(0L);
          }
        }
      }
    }
  }

}
