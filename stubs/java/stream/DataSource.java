// Replacement for the okio.BufferedSource ResponseCallback reads as stream.DataSource: hands on to the served okio source.
package stream;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;
import okio.Options;

public final class DataSource implements Closeable {
    public final BufferedSource source;

    public DataSource(BufferedSource source) {
        this.source = source;
    }

    /** Consumes the first of options that the source starts with and returns its index, or -1 (nothing consumed). */
    public int select(Options options) throws IOException {
        return source.select(options);
    }

    /** Reads the rest of the source as text. */
    public String readString(Charset charset) throws IOException {
        return source.readString(charset);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
