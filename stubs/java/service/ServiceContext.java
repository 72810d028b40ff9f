// Replacement for the Cast dynamite module's CastContext binder (ICastContext): only named in binder method signatures, no member is called.
package service;

public interface ServiceContext {
}
