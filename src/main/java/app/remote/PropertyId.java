/*
 * Wraps an int code that getValue hands to the wire protocol, with six shared constants numbered 0
 * to 5 built in the static initializer.
 */
package app.remote;

import java.io.Serializable;

import rpc.ProtocolEnum;

public final class PropertyId implements ProtocolEnum, Serializable
{
    public static final PropertyId NONE;
    public static final PropertyId FIRST;
    public static final PropertyId SECOND;
    public static final PropertyId THIRD;
    public static final PropertyId FOURTH;
    public static final PropertyId FIFTH;
    public final int value;

    /**
     * The public constructor also admits codes outside 0..5; equals is not overridden, so two
     * instances with the same code are unequal and must be compared by getValue.
     */
    public PropertyId(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    static {
        NONE = new PropertyId(0);
        FIRST = new PropertyId(1);
        SECOND = new PropertyId(2);
        THIRD = new PropertyId(3);
        FOURTH = new PropertyId(4);
        FIFTH = new PropertyId(5);
    }
}
