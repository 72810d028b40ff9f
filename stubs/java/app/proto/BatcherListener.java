// Replacement for play-services-cast's registry listener that flushes an event batcher's session.
package app.proto;

import app.ads.CastEventBatcher;

public final class BatcherListener {
    public final CastEventBatcher batcher;

    public BatcherListener(CastEventBatcher batcher) {
        this.batcher = batcher;
    }

    public void onFlush() {
        batcher.flush();
    }
}
