/*
 * Constraint controller for work that needs an unmetered network. It shares the network state
 * tracker with the other network controllers and blocks when the network is disconnected or
 * metered.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import work.NetworkType;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.NetworkStateTracker;
import work.trackers.Trackers;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(((NetworkStateTracker)Trackers.getInstance(context, taskExecutor).networkStateTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts only on SDK level 30 or above; below that, such specs are
        // not tracked by this controller.
        return networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        return !networkState.connected || networkState.metered;
    }
}
