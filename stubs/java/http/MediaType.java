// Replacement for the okhttp3.MediaType ResponseCallback reads as http.MediaType.
package http;

public final class MediaType {
    public final String type;
    public final String subtype;
    /** The charset parameter as written, or null if there is none. */
    public final String charset;

    public MediaType(okhttp3.MediaType mediaType) {
        this.type = mediaType.type();
        this.subtype = mediaType.subtype();
        this.charset = mediaType.parameter("charset");
    }

    @Override
    public String toString() {
        // OkHttp returns the original text; other parameters are lost here.
        return type + "/" + subtype + (charset != null ? "; charset=" + charset : "");
    }
}
