// Replacement for com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler under configinternal.ParameterHandler: listeners told of each value read.
package configinternal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class ParameterHandler {
    public final Executor executor;
    /** Callers lock this set while changing it. */
    public final Set<Function<Object, Object>> listeners = new LinkedHashSet<>();

    public ParameterHandler(Executor executor) {
        this.executor = executor;
    }

    /** Hands the key read to every listener on the executor. */
    public void callListeners(final String key) {
        synchronized (listeners) {
            for (final Function<Object, Object> listener : listeners) {
                executor.execute(() -> listener.apply(key));
            }
        }
    }
}
