// Replacement for Guava AbstractFuture.Waiter: a thread parked on a future, in a linked stack.
package app.proto;

public final class Waiter {
    public static final Waiter TOMBSTONE = new Waiter(false);

    public volatile Thread thread;
    public volatile Waiter next;

    Waiter(boolean unused) {}

    public Waiter() {
        this.thread = Thread.currentThread();
    }
}
