// Replacement for Google Mobile Ads' cached ad settings (zzg): loaded once in the background; enabled flag and control string under a lock.
package app.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AdSettings {
    public final Object lock = new Object();
    public boolean enabled;
    public String control = "";
    private final CountDownLatch loaded = new CountDownLatch(1);

    /** Marks the settings as loaded; waiters go on. */
    public void markLoaded() {
        loaded.countDown();
    }

    /** Waits (at most 10 s) for the background load of the settings. */
    public void waitUntilLoaded() {
        try {
            loaded.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setEnabled(boolean enabled) {
        synchronized (lock) {
            this.enabled = enabled;
        }
    }

    public void setControl(String control) {
        synchronized (lock) {
            this.control = control == null ? "" : control;
        }
    }
}
