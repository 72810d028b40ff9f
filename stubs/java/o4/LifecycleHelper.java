// Replacement for the WhisperLink platform event manager: listeners of platform events (start, stop, time change) and the started state.
package o4;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LifecycleHelper {
    /** Registered listeners; iterate while holding this set's monitor. */
    @SuppressWarnings("rawtypes")
    public final Set listeners = Collections.synchronizedSet(new HashSet<Object>());
    private volatile boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
