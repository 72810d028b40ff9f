// Replacement for a Google Mobile Ads internal protobuf-lite message (renamed app.ads.uo): one jm field, set through M.
package app.ads;

import app.proto.GeneratedMessageLite;
import app.proto.MethodToInvoke;

public final class uo extends GeneratedMessageLite {
    public static final uo DEFAULT_INSTANCE = new uo();

    static {
        GeneratedMessageLite.registerDefaultInstance(uo.class, DEFAULT_INSTANCE);
    }

    private jm value;

    /** The generated setter: value must not be null. */
    public static void M(uo instance, jm value) {
        value.getClass();
        instance.value = value;
    }

    @Override
    public void copyFieldsFrom(GeneratedMessageLite other) {
        value = ((uo) other).value;
    }

    @Override
    public Object dynamicMethod(MethodToInvoke method, Object arg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new uo();
            case NEW_BUILDER:
                return new to();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException(method.name());
        }
    }
}
