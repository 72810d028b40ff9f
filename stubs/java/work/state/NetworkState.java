// Replacement for androidx.work.impl.constraints.NetworkState (WorkManager fragment in work/constraints).
package work.state;

public class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkState)) return false;
        NetworkState s = (NetworkState) o;
        return connected == s.connected && validated == s.validated && metered == s.metered && notRoaming == s.notRoaming;
    }

    @Override
    public int hashCode() {
        return (connected ? 1 : 0) | (validated ? 2 : 0) | (metered ? 4 : 0) | (notRoaming ? 8 : 0);
    }

    @Override
    public String toString() {
        return "[ Connected=" + connected + " Validated=" + validated + " Metered=" + metered + " NotRoaming=" + notRoaming + " ]";
    }
}
