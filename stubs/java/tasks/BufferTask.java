// Replacement for the Cast dynamite module's image-fetch task binder: only named in binder method signatures, no member is called.
package tasks;

public interface BufferTask {
}
