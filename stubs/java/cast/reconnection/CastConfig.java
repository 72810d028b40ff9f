// Replacement for play-services-cast's CastOptions as read here: whether the output switcher is enabled.
package cast.reconnection;

public class CastConfig {
    public final boolean outputSwitcherEnabled;

    public CastConfig(boolean outputSwitcherEnabled) {
        this.outputSwitcherEnabled = outputSwitcherEnabled;
    }
}
