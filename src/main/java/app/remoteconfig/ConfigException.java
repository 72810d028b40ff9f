package app.remoteconfig;

import core.AppException;

/** Exception to be used for RC client errors. */
public class ConfigException extends AppException {

  /** Constructs a new instance with the given detail message. */
  public ConfigException(String message) {
    super(message);
  }

  /** Constructs a new instance with the given detail message; the code is not kept. */
  public ConfigException(String message, int status) {
    super(message);
  }

  /**
   * Constructs a new instance with the given detail message and the original {@link Throwable} that
   * caused the error.
   */
  public ConfigException(String message, Throwable original) {
    super(message, original);
  }

  /**
   * Constructs a new instance with the original {@link Throwable} that caused the error and a
   * fixed parse error message.
   */
  public ConfigException(Throwable original) {
    // Delegates to the (String, Throwable) constructor, so getMessage() returns the fixed parse
    // text rather than the cause's message.
    this("Unable to parse config update message.", original);
  }
}
