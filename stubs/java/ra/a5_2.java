// Replacement for Play services' binder-identity call (renamed ra.a5_2): a = the call.
package ra;

public interface a5_2 {
    Object a();
}
