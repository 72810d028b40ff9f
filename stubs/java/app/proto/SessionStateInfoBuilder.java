// Replacement for the builder of the Cast analytics SessionStateInfo proto message.
package app.proto;

public final class SessionStateInfoBuilder {
    private int state;

    SessionStateInfoBuilder(SessionStateInfo prototype) {
        this.state = prototype.state;
    }

    public SessionStateInfoBuilder setState(int state) {
        this.state = state;
        return this;
    }

    public Object build() {
        return new SessionStateInfo(state);
    }
}
