// Replacement for play-services-cast's feature usage log: which features were used in this process.
package app.proto;

import java.util.EnumSet;
import java.util.Set;

public final class FeatureLog {
    private static final Set<FeatureEvent> used = EnumSet.noneOf(FeatureEvent.class);

    private FeatureLog() {}

    public static synchronized void record(FeatureEvent event) {
        used.add(event);
    }

    public static synchronized boolean wasUsed(FeatureEvent event) {
        return used.contains(event);
    }
}
