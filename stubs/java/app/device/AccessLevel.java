// Replacement for the WhisperLink access level enum (Thrift enum used as bit flags).
package app.device;

import java.io.Serializable;
import rpc.ProtocolEnum;

public final class AccessLevel implements ProtocolEnum, Serializable {
    public static final AccessLevel PUBLIC = new AccessLevel(1);
    public static final AccessLevel LOCAL = new AccessLevel(2);
    public static final AccessLevel PROTECTED = new AccessLevel(4);
    public static final AccessLevel PRIVATE = new AccessLevel(8);
    public static final AccessLevel HIDDEN = new AccessLevel(16);

    public final int value;

    private AccessLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
