// Replacement for the ads transport's the request body writer.
package app.ads;

public interface StreamWriterBase {
    void done();
}
