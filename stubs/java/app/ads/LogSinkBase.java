// Replacement for the ads transport's header log.
package app.ads;

public interface LogSinkBase {
    void log(String key, String value);
}
