/*
 * Records an id copied from the trimmer's maxSize and the wall-clock creation time in
 * milliseconds; lastUsedAt starts at 0.
 */
package app.proto;

import app.trace.StackTraceTrimmer;

public final class TimestampedValue {
    public final int id;
    public final long createdAt;
    public long lastUsedAt;

    public TimestampedValue(StackTraceTrimmer stackTraceTrimmer) {
        id = stackTraceTrimmer.maxSize;
        createdAt = System.currentTimeMillis();
    }
}
