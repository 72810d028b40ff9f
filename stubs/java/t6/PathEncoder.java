// Replacement for WhisperLink's URI path encoder: percent-encodes a value for a path segment (null stays null).
package t6;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class PathEncoder {
    private PathEncoder() {}

    public static String encode(String value) {
        if (value == null) return null;
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
