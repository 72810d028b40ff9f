// Replacement for androidx.work.impl.constraints.trackers.NetworkStateTracker (WorkManager fragment): default-network callback.
package work.trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import work.executor.TaskExecutor;
import work.state.NetworkState;

@SuppressWarnings("deprecation")
public class NetworkStateTracker extends ConstraintTracker<NetworkState> {
    private final ConnectivityManager connectivityManager;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            setState(getActiveNetworkState());
        }

        @Override
        public void onLost(Network network) {
            setState(getActiveNetworkState());
        }
    };

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public NetworkState getInitialState() {
        return getActiveNetworkState();
    }

    public NetworkState getActiveNetworkState() {
        // WorkManager does not guard against a missing ConnectivityManager; this stub reports a
        // disconnected, unvalidated, unmetered, not-roaming state instead.
        if (connectivityManager == null) return new NetworkState(false, false, false, true);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean validated = false;
        Network active = connectivityManager.getActiveNetwork();
        if (active != null) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(active);
            validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        boolean metered = connectivityManager.isActiveNetworkMetered();
        boolean notRoaming = info != null && !info.isRoaming();
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    @Override
    public void startTracking() {
        // WorkManager catches IllegalArgumentException and SecurityException on both register and
        // unregister; this stub catches nothing on register and only IllegalArgumentException on
        // unregister.
        if (connectivityManager != null) connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    public void stopTracking() {
        if (connectivityManager == null) return;
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException notRegistered) {
            // never registered: nothing to undo
        }
    }
}
