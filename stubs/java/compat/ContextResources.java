// Replacement for androidx.core.content.ContextCompat under its renamed name compat.ContextResources: colour lookup.
package compat;

import android.content.Context;

public final class ContextResources {
    /** ContextCompat's shared lock (read by callers, guards nothing here). */
    public static final Object lock = new Object();

    private ContextResources() {
    }

    public static final class Colors {
        private Colors() {
        }

        public static int getColor(Context context, int id) {
            // Needs API 23, unlike ContextCompat.
            return context.getColor(id);
        }
    }
}
