// Replacement for the Cast dynamite module's media-notification service binder: only named in binder method signatures, no member is called.
package service;

public interface RequestHandle {
}
