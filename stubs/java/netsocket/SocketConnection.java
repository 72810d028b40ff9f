// Replacement for the AndroidAsync AsyncNetworkSocket TvConnector names as netsocket.SocketConnection (the same thing as transport.ChannelImpl, under TvConnector's member names).
package netsocket;

import java.io.IOException;
import java.net.Socket;

import transport.ChannelImpl;

public class SocketConnection extends ChannelImpl {
    public SocketConnection(Socket socket) throws IOException {
        super(socket);
    }

    public void write(DataBuffer data) {
        send(data);
    }

    public void setDataCallback(ChannelImpl.Listener callback) {
        setListener(callback);
    }
}
