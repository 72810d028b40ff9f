/*
 * Holds four option values plus a bitField in which each static setter sets its own bit: mode uses
 * 1, timeout 2, retries 4 and enabled 8. The setters write the instance they are given directly,
 * and newBuilder starts from the shared default instance.
 */
package app.proto;

import modes.ModeVerifier;

public final class ServerOptions extends GeneratedMessageLite implements MessageFactory {
    private static final ServerOptions DEFAULT_INSTANCE = new ServerOptions();

    private int retries;
    private boolean enabled;
    private int timeout;
    private int mode;
    private int bitField;

    static {
        GeneratedMessageLite.registerDefaultInstance(ServerOptions.class, DEFAULT_INSTANCE);
    }

    /**
     * Runtime entry point of the generated message.
     *
     * @param firstArg operation code
     * @param secondArg unused
     * @return operation-specific runtime object, or {@code null} for unsupported codes
     */
    @Override
    public final Object dynamicMethod(int firstArg, Object secondArg) {
        switch (firstArg - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[] {
                        "", "", ModeVerifier.INSTANCE, "", "", ""
                };
                ServerOptions instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ServerOptions();
            case 4:
                // The ServerOptionsBuilder marker constructor ignores its argument, so null yields
                // the same builder as the no-argument constructor.
                return new ServerOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ServerOptionsBuilder newBuilder() {
        return (ServerOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ServerOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimeout(ServerOptions serverOptions, int i) {
        // Bits only accumulate, so setTimeout followed by setEnabled leaves bitField at 2 | 8 =
        // 10; repeat calls overwrite the value and leave the bits as they are.
        serverOptions.bitField |= 2;
        serverOptions.timeout = i;
    }

    public static void setRetries(ServerOptions serverOptions, int i) {
        serverOptions.bitField |= 4;
        serverOptions.retries = i;
    }

    public static void setEnabled(ServerOptions serverOptions, boolean value) {
        serverOptions.bitField |= 8;
        serverOptions.enabled = value;
    }

    public static void setMode(ServerOptions serverOptions, int i) {
        // Stores one less than the argument, so setMode(options, 3) keeps 2 in mode.
        serverOptions.mode = i - 1;
        serverOptions.bitField |= 1;
    }
}
