// Replacement for play-services-cast's analytics listener bound to an event batcher.
package app.events;

import app.ads.CastEventBatcher;

public final class EventListener {
    public final CastEventBatcher batcher;

    public EventListener(CastEventBatcher batcher) {
        this.batcher = batcher;
    }
}
