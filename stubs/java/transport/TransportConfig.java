// Replacement for the WhisperLink transport options: the route to reach and the connect / read timeouts.
package transport;

import app.device.Route;

public final class TransportConfig {
    public final Route route;
    public final int connectTimeout;
    public final int readTimeout;

    public TransportConfig(Builder builder) {
        this.route = builder.route;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static final class Builder {
        public Route route;
        public int connectTimeout;
        public int readTimeout;
    }
}
