// Replacement for the WhisperLink route / description flag enum (Thrift enum used as bit flags).
package app.device;

import java.io.Serializable;
import rpc.ProtocolEnum;

public final class RouteFlags implements ProtocolEnum, Serializable {
    public static final RouteFlags HIDDEN = new RouteFlags(1);
    public static final RouteFlags PRIVATE = new RouteFlags(2);

    public final int value;

    private RouteFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
