// Replacement for the Cast dynamite module's Session binder (ISession): only named in binder method signatures, no member is called.
package service;

public interface Session {
}
