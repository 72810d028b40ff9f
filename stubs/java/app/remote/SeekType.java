// Replacement for the Fling seek type enum (Thrift enum): absolute or relative seek.
package app.remote;

import java.io.Serializable;
import rpc.ProtocolEnum;

public final class SeekType implements ProtocolEnum, Serializable {
    public static final SeekType ABSOLUTE = new SeekType(0);
    public static final SeekType RELATIVE = new SeekType(1);

    public final int value;

    private SeekType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
