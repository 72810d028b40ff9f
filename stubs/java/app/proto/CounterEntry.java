// Replacement for play-services-cast's event counter: count and first/last time seen relative to a base time.
package app.proto;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterEntry {
    public final int mode;
    public final AtomicInteger count = new AtomicInteger();
    public final long base;
    public long firstSeen;
    public long lastSeen;

    public CounterEntry(int mode, long base) {
        this.mode = mode;
        this.base = base;
    }
}
