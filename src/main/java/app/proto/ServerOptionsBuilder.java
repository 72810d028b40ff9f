package app.proto;

import markers.ConstructorMarker;

public final class ServerOptionsBuilder extends AbstractMessageLite implements MessageFactory {
    /**
     * Creates a fresh builder instance with default option values.
     */
    public ServerOptionsBuilder() {
        super(ServerOptions.getDefaultInstance());
    }

    /**
     * Marker-parameter variant; the argument is ignored and the result matches the no-argument constructor.
     */
    public ServerOptionsBuilder(ConstructorMarker marker) {
        super(ServerOptions.getDefaultInstance());
    }
}
