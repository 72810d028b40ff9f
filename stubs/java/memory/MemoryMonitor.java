// Replacement for the SDK's memory watcher under memory.MemoryMonitor: records the device's memory state.
package memory;

import android.app.ActivityManager;

public final class MemoryMonitor {
    /** Last readings: available bytes, total bytes, and whether the system counts memory as low. */
    public static volatile long availableBytes;
    public static volatile long totalBytes;
    public static volatile boolean lowMemory;

    private MemoryMonitor() {
    }

    public static void update(ActivityManager activityManager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        availableBytes = info.availMem;
        totalBytes = info.totalMem;
        lowMemory = info.lowMemory;
    }
}
