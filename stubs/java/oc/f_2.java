// Replacement for Play services' dynamite remote creator interface (renamed oc.f_2): e_6 wraps a binder in its interface.
package oc;

public interface f_2 {
    Object e_6(Object binder);
}
