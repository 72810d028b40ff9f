// Replacement for com.facebook.internal.instrument.crashshield.CrashShieldHandler under guard.ReflectionGuard: turns off a class after it crashes.
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ReflectionGuard {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ReflectionGuard() {
    }

    /** True once a throwable was handled for this class: its code is skipped from then on. */
    public static boolean isCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /** Records o as crashing and logs the throwable instead of letting it reach the app. */
    public static void handleThrowable(Throwable e, Object o) {
        // Always records; the SDK does so only while enabled.
        crashingObjects.add(o);
        Log.w("CrashShield", "Disabled " + o + " after: " + e, e);
    }
}
