// Replacement for a Cast dynamite module callback interface (ISessionProvider): only named in binder method signatures, no member is called.
package service;

public interface PaymentInfoCallback {
}
