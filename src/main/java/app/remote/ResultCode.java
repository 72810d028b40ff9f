/*
 * Wraps an int result code for the wire protocol, with three shared constants 0, 1 and 2 built in
 * the static initializer; equals is not overridden, so compare instances by getValue.
 */
package app.remote;

import java.io.Serializable;

import rpc.ProtocolEnum;

public final class ResultCode implements ProtocolEnum, Serializable
{
    public static final ResultCode ZERO;
    public static final ResultCode ONE;
    public static final ResultCode TWO;
    public final int value;

    public ResultCode(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    static {
        ZERO = new ResultCode(0);
        ONE = new ResultCode(1);
        TWO = new ResultCode(2);
    }
}
