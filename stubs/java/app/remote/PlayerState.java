// Replacement for the Fling player state enum (Thrift enum): the state a media player reports.
package app.remote;

import java.io.Serializable;
import rpc.ProtocolEnum;

public final class PlayerState implements ProtocolEnum, Serializable {
    public static final PlayerState UNKNOWN = new PlayerState(0);
    public static final PlayerState IDLE = new PlayerState(1);
    public static final PlayerState BUFFERING = new PlayerState(2);
    public static final PlayerState PLAYING = new PlayerState(3);
    public static final PlayerState PAUSED = new PlayerState(4);
    public static final PlayerState STOPPED = new PlayerState(5);
    private static final PlayerState[] KNOWN = {UNKNOWN, IDLE, BUFFERING, PLAYING, PAUSED, STOPPED};

    public final int value;

    private PlayerState(int value) {
        this.value = value;
    }

    /** The constant with this wire value, or null if none has it. */
    public static PlayerState findByValue(int value) {
        for (PlayerState s : KNOWN) {
            if (s.value == value) {
                return s;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
