// Replacement for the okhttp internal Util constants ResponseCallback reads as internal.HttpUtil.
package internal;

import java.nio.charset.Charset;

import okio.ByteString;
import okio.Options;

public final class HttpUtil {
    private HttpUtil() {
    }

    /** Byte order marks, in the order callers switch on: UTF-8, UTF-16BE, UTF-16LE, UTF-32BE, UTF-32LE. */
    public static final Options UNICODE_BOMS = Options.of(
            ByteString.decodeHex("efbbbf"),
            ByteString.decodeHex("feff"),
            ByteString.decodeHex("fffe"),
            ByteString.decodeHex("0000feff"),
            ByteString.decodeHex("fffe0000"));

    public static final Charset UTF_32BE = Charset.forName("UTF-32BE");
    public static final Charset UTF_32LE = Charset.forName("UTF-32LE");
}
