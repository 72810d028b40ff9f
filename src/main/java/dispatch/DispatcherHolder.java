/*
 * Holds one shared Dispatcher, created when this class initializes.
 */
package dispatch;

public final class DispatcherHolder {
    public static final Dispatcher dispatcher = new Dispatcher();
}
