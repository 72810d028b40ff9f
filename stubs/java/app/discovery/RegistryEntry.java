// Replacement for the WhisperLink discovery store's hash cache entry: a device's service list and when it was seen.
package app.discovery;

import java.util.Collections;
import java.util.List;

import app.device.ServiceInfo;

public final class RegistryEntry {
    /** How long a service list is trusted for lookups by hash. */
    public static final long TTL_MS = 24L * 60 * 60 * 1000;

    public final String uuid;
    public final List<ServiceInfo> services;
    public final long createdAt;

    public RegistryEntry(String uuid, List<ServiceInfo> services) {
        this.uuid = uuid;
        this.services = Collections.unmodifiableList(services);
        this.createdAt = System.currentTimeMillis();
    }

    /** False once the entry is older than {@link #TTL_MS}. */
    public boolean isValid() {
        return System.currentTimeMillis() - createdAt < TTL_MS;
    }
}
