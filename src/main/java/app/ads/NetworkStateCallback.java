/*
 * Mirrors connectivity into the owning monitor's available flag: onAvailable sets it to true and
 * onLost sets it to false, whichever network changed.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateMonitor owner;

    public NetworkStateCallback(final NetworkStateMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onAvailable(final Network network) {
        owner.available.set(true);
    }

    @Override
    public final void onLost(final Network network) {
        owner.available.set(false);
    }
}
