/*
 * A Runnable whose run method always ends by throwing NullPointerException.
 */
package app.proto;

public final class UnreachableRunnable<V>
        implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
