package cast.reconnection;

import app.proto.ProtoLiteBase;

public abstract class ReconnectionServiceBase extends ProtoLiteBase implements ReconnectionService {
    public static final int DEFAULT_VALUE = 0;

    protected ReconnectionServiceBase() {
        super(null);
    }
}
