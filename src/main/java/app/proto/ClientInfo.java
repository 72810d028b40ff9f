/*
 * Defines a lite message type with one shared default instance, created and registered when the
 * class initializes. dynamicMethod hands the runtime whatever it asks for by number, from the byte
 * 1 or a fresh instance or builder to schema info built over that default. The eight private
 * fields hold the message state, and no code here reads or writes them.
 */
package app.proto;

import codes.CodeVerifier;
import counts.CountVerifier;
import limits.LimitVerifier;
import states.StateVerifier;

public final class ClientInfo extends GeneratedMessageLite implements MessageFactory {
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();

    static {
        // DEFAULT_INSTANCE is declared above this block, so Java has already assigned it when the
        // registration runs; moving the block above the field would register null.
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private boolean active;
    private int code;
    private int limit;
    private int count;
    private ClientDetails details;
    private int id;
    private boolean verified;

    /**
     * Runtime entry point of the generated message.
     *
     * @param firstArg operation code
     * @param secondArg unused
     * @return operation-specific runtime object, or {@code null} for unsupported codes
     */
    @Override
    public final Object dynamicMethod(int firstArg, Object secondArg) {
        // Codes are shifted down by one, so firstArg 3 reaches case 2 and firstArg 6 reaches case
        // 5; firstArg 2 and any value outside 1 to 6 give null.
        switch (firstArg - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[] {
                        "", "", "", CountVerifier.INSTANCE, "", LimitVerifier.INSTANCE, "",
                        StateVerifier.INSTANCE, "", "", CodeVerifier.INSTANCE, ""
                };
                ClientInfo instance = DEFAULT_INSTANCE;
                // RawMessageInfo gets the default instance, the info string and the objects array;
                // the array mixes string entries with the four verifier singletons.
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ClientInfo();
            case 4:
                return new ClientInfoBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
