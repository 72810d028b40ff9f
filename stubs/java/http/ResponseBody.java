// Replacement for the okhttp3.ResponseBody ResponseCallback reads as http.ResponseBody: the served body's source and content type.
package http;

import stream.DataSource;

public final class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The content type of the reply, or null if it named none. */
    public MediaType contentType() {
        okhttp3.MediaType type = body.contentType();
        return type != null ? new MediaType(type) : null;
    }

    /** The unread body; closing it closes the reply. */
    public DataSource source() {
        return new DataSource(body.source());
    }
}
