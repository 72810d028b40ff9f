// Replacement for the SDK's buffered event logger that BootstrapTask names as Logger (package com.connectsdk...common.utils): flush() writes out queued events.
package com.connectsdk.service.webos.lgcast.common.utils;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Logger {
    private static final String TAG = "AppEvents";
    private static final Queue<String> pending = new ConcurrentLinkedQueue<>();

    private Logger() {
    }

    /** Queues one event until the next flush. */
    public static void log(String event) {
        pending.add(event);
    }

    /** Writes every queued event to the log, oldest first, and empties the queue. */
    public static void flush() {
        String event;
        while ((event = pending.poll()) != null) {
            Log.i(TAG, event);
        }
    }
}
