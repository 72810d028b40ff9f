// Replacement for nv-websocket's WebSocketFrame as RemoteClient's glue names it (websocket.WsFrame); converted to the library's frame when sent.
package websocket;

import com.neovisionaries.ws.client.WebSocketFrame;

import java.nio.charset.StandardCharsets;

public final class WsFrame {
    public boolean fin;
    /** 0 continuation, 1 text, 2 binary, 8 close, 9 ping, 10 pong. */
    public int opcode;
    public byte[] payload;

    public WsFrame setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    /** A final close frame carrying the status code and an optional reason. */
    public static WsFrame createCloseFrame(int code, String reason) {
        byte[] text = reason == null ? new byte[0] : reason.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[2 + text.length];
        body[0] = (byte) (code >> 8);
        body[1] = (byte) code;
        System.arraycopy(text, 0, body, 2, text.length);
        WsFrame frame = new WsFrame();
        frame.fin = true;
        frame.opcode = 8;
        return frame.setPayload(body);
    }

    public boolean isCloseFrame() {
        return opcode == 8;
    }

    WebSocketFrame toLibraryFrame() {
        return new WebSocketFrame().setFin(fin).setOpcode(opcode).setPayload(payload);
    }
}
