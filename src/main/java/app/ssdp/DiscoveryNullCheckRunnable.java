/*
 * Posted to the UI thread at the start of discovery; it only requires the owning task's callback
 * to be non-null.
 */
package app.ssdp;

import java.util.Objects;

public final class DiscoveryNullCheckRunnable implements Runnable {
    public final SsdpDiscoveryTask owner;

    public DiscoveryNullCheckRunnable(SsdpDiscoveryTask ssdpDiscoveryTask) {
        this.owner = ssdpDiscoveryTask;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner.callback);
    }
}
