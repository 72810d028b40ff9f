// Replacement for the okhttp ResponseBody RokuManager's Retrofit calls name as eg.ResponseBody: a fully read (buffered) okhttp3 body.
package eg;

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;

public final class ResponseBody extends okhttp3.ResponseBody {
    private final MediaType contentType;
    private final byte[] bytes;

    public ResponseBody(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Reads the whole body and closes it. */
    public static ResponseBody buffer(okhttp3.ResponseBody body) throws java.io.IOException {
        try (okhttp3.ResponseBody b = body) {
            return new ResponseBody(b.contentType(), b.bytes());
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public BufferedSource source() {
        // A new buffer each call, so reads repeat, unlike okhttp.
        return new Buffer().write(bytes);
    }
}
