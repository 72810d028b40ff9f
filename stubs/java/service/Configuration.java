// Replacement for play-services-cast's CastOptions parcel passed to the Cast dynamite module: only named in binder method signatures, no member is called.
package service;

public interface Configuration {
}
