/*
 * Captures a boolean and a long and, when run, passes both to the owning dispatcher's handler.
 */
package app.ads;

public final class DelayedCallback implements Runnable {
    public final DelayedDispatcher owner;
    public final boolean valueA;
    public final long valueB;

    public DelayedCallback(final DelayedDispatcher dispatcher, final boolean valueA, final long valueB) {
        this.owner = dispatcher;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    public final void run() {
        owner.handler.dispatch(valueA, valueB);
    }
}
