package app.remoteconfig;

/** Exception to be used for RC connection errors. */
public final class ConnectionException extends ConfigException {
  /** Constructs a new instance with a default detail message. */
  public ConnectionException() {
    // ConfigException(String, int) drops the code, so the 2 cannot be read back from this
    // exception.
    super("Unable to connect to the server. Check your connection and try again.", 2);
  }

  /** Constructs a new instance with the given detail message. */
  public ConnectionException(String message) {

    // Keeps only the message; no status code is stored.
    super(message);
  }

  /**
   * Constructs a new instance with the given detail message and the original {@link Throwable} that
   * caused the error.
   */
  public ConnectionException(String message, Throwable original) {
    super(message, original);
  }

  /**
   * Constructs a new instance with the original {@link Throwable} that caused the error.
   */
  public ConnectionException(Throwable original) {
    super(original);
  }
}
