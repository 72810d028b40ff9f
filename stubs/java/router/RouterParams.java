// Replacement for androidx.mediarouter's MediaRouterParams and its Builder.
package router;

public final class RouterParams {
    public static final class Builder {
        public boolean sessionTransferEnabled;
        public boolean transferToLocalEnabled;
        public boolean outputSwitcherEnabled;
    }

    /**
     * Unlike MediaRouterParams, no dialog type or extras are kept.
     */
    public final boolean sessionTransferEnabled;
    public final boolean transferToLocalEnabled;
    public final boolean outputSwitcherEnabled;

    public RouterParams(Builder b) {
        this.sessionTransferEnabled = b.sessionTransferEnabled;
        this.transferToLocalEnabled = b.transferToLocalEnabled;
        this.outputSwitcherEnabled = b.outputSwitcherEnabled;
    }
}
