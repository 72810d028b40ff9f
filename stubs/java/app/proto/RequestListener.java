// Replacement for the Cast dynamite module's media-notification listener binder: only named in binder method signatures, no member is called.
package app.proto;

public interface RequestListener {
}
