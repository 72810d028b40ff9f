// Replacement for the WhisperLink authentication feature of transports: token snapshot and token check of a connection.
package transport;

import platform.Component;
import transport2.TransportException;

public interface SecureTransport extends Component {
    /** The current authentication token, to send with a connection. */
    Object getSnapshot() throws TransportException;

    /** The token as CRLF-terminated HTTP header lines to send with a connection request. */
    String getToken();

    /** Readies a token check for the incoming connection. */
    void prepareTokenCheck();

    /** Checks the incoming connection's token; null when it cannot be validated. */
    Object checkToken();
}
