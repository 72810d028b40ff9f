// Replacement for the Cast media router binder interface passed to the Cast dynamite module: only named in binder method signatures, no member is called.
package service;

public interface ReconnectionListener {
}
