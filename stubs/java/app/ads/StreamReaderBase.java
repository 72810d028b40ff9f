// Replacement for the ads transport's the response body reader.
package app.ads;

public interface StreamReaderBase {
    void terminate();
}
