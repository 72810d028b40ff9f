// Replacement for nv-websocket's Misc.getBytesUTF8 as RemoteClient names it (websocket.WsEncoding).
package websocket;

import java.nio.charset.StandardCharsets;

public final class WsEncoding {
    private WsEncoding() {
    }

    public static byte[] utf8Bytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
