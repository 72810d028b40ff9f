// Replacement for Google Mobile Ads' shared executors (zzcae): callbacks run on a background thread.
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor callbacks = Executors.newSingleThreadExecutor(new NamedThreadFactory("AdCallbacks"));

    private AdExecutors() {}
}
