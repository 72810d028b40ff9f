// Replacement for a Google Mobile Ads internal network monitor: whether a network is available now.
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkStateMonitor {
    public final AtomicBoolean available = new AtomicBoolean(false);
}
