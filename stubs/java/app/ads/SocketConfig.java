// Replacement for a Google Mobile Ads internal HTTP connection config: receive buffer size and the sockets opened with it.
package app.ads;

import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketConfig {
    public final int receiveBufferSize;
    public final List<Socket> openSockets = new CopyOnWriteArrayList<>();

    public SocketConfig(int receiveBufferSize) {
        this.receiveBufferSize = receiveBufferSize;
    }
}
