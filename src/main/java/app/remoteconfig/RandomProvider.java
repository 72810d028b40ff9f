package app.remoteconfig;

import inject.Provider;

/** A provider that always yields null. */
public final class RandomProvider implements Provider<Object> {
  /**
   * Shared instance. get() returns null on every call.
   */
  public static final RandomProvider instance = new RandomProvider();

  @Override
  public Object get() {
    return null;
  }
}
