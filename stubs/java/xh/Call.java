// Replacement for retrofit2.Call (renamed xh.Call; Retrofit is not served here): one HTTP call of a service method.
package xh;

import java.io.IOException;

/**
 * Unlike retrofit2.Call.execute, which returns a non-2xx reply as a Response, p() throws.
 */
public interface Call<T> {
    /**
     * Sends the request now, on the calling thread, and returns the converted body. A refused
     * connection throws java.net.ConnectException; a reply outside 200..299 throws HttpException.
     */
    T p() throws IOException;

    /** Thrown by p() for a reply outside 200..299. */
    final class HttpException extends IOException {
        public final int code;

        public HttpException(int code, String message) {
            super("HTTP " + code + " " + message);
            this.code = code;
        }
    }
}
