// Replacement for the AndroidAsync ConnectCallback TvConnector implements as netcallback.ConnectCallback.
package netcallback;

import android.util.Log;

import netsocket.SocketConnection;

/**
 * AndroidAsync's ConnectCallback has only onConnectCompleted(Exception, socket), which reports
 * failures too.
 */
public interface ConnectCallback {
    void onConnectCompleted(SocketConnection connection);

    /** The connection could not be made; by default the failure is logged. */
    default void onConnectFailed(Exception error) {
        Log.w("ConnectCallback", "connect failed", error);
    }
}
