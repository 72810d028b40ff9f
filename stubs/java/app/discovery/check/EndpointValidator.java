// Replacement for the WhisperLink device-lost verifier: the endpoints waiting for a one-off reachability check.
package app.discovery.check;

import app.discovery.DiscoveryManager2;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pending endpoints (guarded by this object; the dispatcher waits on it) are each checked once;
 * {@link #state} holds the number of connection attempts a check makes.
 */
public final class EndpointValidator {
    /** Bounded wait for the dispatcher thread to quit, in ms. */
    public static final long joinTimeout = 2000;
    /** Bounded wait for running checks when the executor shuts down, in ms. */
    public static final long shutdownTimeout = 5000;

    public final DiscoveryManager2 context;
    public final AtomicInteger state = new AtomicInteger();
    public final Set<CheckedDevice> pendingEndpoints = new LinkedHashSet<>();
    public final TaskExecutor executor = new TaskExecutor("DeviceLostVerifier", 3);
    public ValidatorThread dispatcherThread;

    public EndpointValidator(DiscoveryManager2 context) {
        this.context = context;
    }
}
