// Replacement for a Play services remote call that writes its arguments to a binder proxy.
package app.ads;

public interface ParcelWriter {
    void writeToParcel(Object proxy) throws android.os.RemoteException;
}
