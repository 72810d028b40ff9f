// Replacement for the Cast dynamite module's image hints parcel: only named in binder method signatures, no member is called.
package tasks;

public interface RequestInfoData {
}
