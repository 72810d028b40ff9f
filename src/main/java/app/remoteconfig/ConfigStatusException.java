package app.remoteconfig;

/** Exception for status code errors. */
public final class ConfigStatusException extends ConfigException {
  /**
   * -1 when built through the (String, int) constructor, which has no status code.
   */
  public final int statusCode;
  /** Constructs a new instance with the given detail message and status code. */
  public ConfigStatusException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  /**
   * Constructs a new instance with the given detail message, status code and code.
   */
  public ConfigStatusException(int statusCode, String message, int status) {
    // The status passed up is discarded by ConfigException, so only statusCode is kept.
    super(message, status);
    this.statusCode = statusCode;
  }

  /**
   * Constructs a new instance with the given detail message, status code and cause.
   */
  public ConfigStatusException(int statusCode, String message, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  /** Constructs a new instance with the given detail message and code, without a status code. */
  public ConfigStatusException(String message, int status) {
    super(message, status);
    this.statusCode = -1;
  }
}
