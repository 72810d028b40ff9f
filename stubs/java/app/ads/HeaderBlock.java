// Replacement for the ads transport's response status block: status code and headers.
package app.ads;

import java.util.Map;

public final class HeaderBlock {
    public final int statusCode;
    public final Map<String, String> headers;

    public HeaderBlock(int statusCode, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
