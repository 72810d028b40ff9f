package app.remoteconfig;

/**
 * A listener for config updates and for errors while receiving or processing them.
 */
public interface ConfigUpdateListener {

  /** Called when the listener receives a config update. */
  void onUpdate();

  /**
   * Called when there is an error receiving or processing the config update.
   *
   * @param error the exception that caused the onError method to be invoked.
   */
  void onError(final ConfigException error);
}
