// Replacement for the protobuf-lite builder of ClientInfo (a merged builder class; every kind builds ClientInfo).
package app.proto;

public final class ClientInfoBuilder extends AbstractMessageLite {
    public final int kind;

    public ClientInfoBuilder(int kind) {
        super(ClientInfo.getDefaultInstance());
        this.kind = kind;
    }
}
