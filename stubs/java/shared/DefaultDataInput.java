// Replacement for ExoPlayer's DefaultExtractorInput over an InputStream: reads fully, tracking the position.
package shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class DefaultDataInput implements DataInput {
    private final InputStream in;
    private final long length;
    private long position;

    public DefaultDataInput(InputStream in, long position, long length) {
        this.in = in;
        this.position = position;
        this.length = length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    /** Reads length bytes; false at end of input when allowEndOfInput, else an error. */
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = 0;
        try {
            while (done < length) {
                int n = in.read(target, offset + done, length - done);
                if (n < 0) {
                    if (allowEndOfInput && done == 0) return false;
                    throw new IOException("unexpected end of input");
                }
                done += n;
            }
        } catch (IOException e) {
            // Failures leave as UncheckedIOException, unlike ExoPlayer's readFully, which throws a
            // checked IOException.
            throw new UncheckedIOException(e);
        }
        position += done;
        return true;
    }
}
