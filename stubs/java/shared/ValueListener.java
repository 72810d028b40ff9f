// Replacement for a second FutureCallback-shaped listener of the request queue (same methods as ResultCallback).
package shared;

public interface ValueListener extends ResultCallback {
}
