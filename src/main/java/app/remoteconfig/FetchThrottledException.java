package app.remoteconfig;

/** Exception to be used for throttled fetch calls. */
public final class FetchThrottledException extends ConfigException {
  /** Constructs a new instance with a default detail message. */
  public FetchThrottledException() {
    // Fixed message, used when the caller gives none.
    super("Fetch was throttled.");
  }

  /** Constructs a new instance with the given detail message. */
  public FetchThrottledException(String message) {

    super(message);
  }
}
