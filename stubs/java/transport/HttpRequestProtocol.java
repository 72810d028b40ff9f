// Replacement for the WhisperLink HTTP header reader: reads a request or status line and its header lines, up to the blank line, from a transport.
package transport;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import rpc.ProtocolException;

public class HttpRequestProtocol {
    private static final int MAX_HEADER_BYTES = 16 * 1024;
    private final Transport transport;

    public HttpRequestProtocol(Transport transport) {
        this.transport = transport;
    }

    /** Everything up to and including the blank line that ends the headers. */
    public String readHeaders() throws ProtocolException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] one = new byte[1];
        int matched = 0;
        while (true) {
            transport.readAll(one, 1);
            int b = one[0] & 0xff;
            if (out.size() == 0 && (b < 'A' || b > 'Z')) {
                throw new InvalidHttpMethodException(b);
            }
            out.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            if (out.size() > MAX_HEADER_BYTES) {
                throw new ProtocolException("HTTP headers longer than " + MAX_HEADER_BYTES + " bytes");
            }
        }
    }
}
