// Replacement for the AndroidAsync AsyncServer CastManager names as transport.Session: owns the socket it connected.
package transport;

import java.io.IOException;
import java.net.Socket;

public class Session {
    /** The socket this session connected last; null before that and after close(). */
    public volatile Socket socket;

    /** Closes the socket this session connected. */
    public void close() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
