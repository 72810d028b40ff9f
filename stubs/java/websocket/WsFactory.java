// Replacement for nv-websocket's WebSocketFactory as ConnectThread names it (websocket.WsFactory): hands on to com.neovisionaries.ws.client.WebSocketFactory.
package websocket;

import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

import javax.net.ssl.SSLContext;

public final class WsFactory {
    /** Milliseconds; 0 waits forever. */
    public int connectionTimeout;
    public final SocketSettings socketSettings = new SocketSettings();
    public boolean verifyHostname = true;

    public static final class SocketSettings {
        /** Used for wss:// and https:// URIs when set. */
        public SSLContext sslContext;
    }

    /** Makes an unconnected WebSocket for uri (ws, wss, http or https); connect() opens it. */
    public WsConnection createSocket(String uri) throws IOException {
        WebSocketFactory factory = new WebSocketFactory();
        factory.setConnectionTimeout(connectionTimeout);
        factory.setVerifyHostname(verifyHostname);
        if (socketSettings.sslContext != null) {
            factory.setSSLContext(socketSettings.sslContext);
        }
        return new WsConnection(factory.createSocket(uri));
    }
}
