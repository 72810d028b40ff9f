// Replacement for Firebase Measurement's environment check: measurement must not run on the main thread of a test-less process without a Looper.
package app.measurement;

import android.os.Looper;

public final class MeasurementEnvironment {
    private MeasurementEnvironment() {}

    /** Fails when called on a thread without a Looper, where measurement callbacks could not be delivered. */
    public static void check() {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Measurement needs a thread with a Looper");
        }
    }
}
