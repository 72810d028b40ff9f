// Replacement for the Cast analytics proto message holding a session's state code.
package app.proto;

public final class SessionStateInfo {
    public static final SessionStateInfo DEFAULT = new SessionStateInfo(0);

    public final int state;

    SessionStateInfo(int state) {
        this.state = state;
    }

    public static SessionStateInfoBuilder newBuilder(SessionStateInfo prototype) {
        return new SessionStateInfoBuilder(prototype == null ? DEFAULT : prototype);
    }
}
