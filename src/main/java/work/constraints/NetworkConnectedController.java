/*
 * Constraint controller for work that requires a connected network. It matches specs whose
 * required network type is CONNECTED and counts the state as blocking unless it is both connected
 * and validated.
 */
package work.constraints;

import android.content.Context;

import work.NetworkType;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.NetworkStateTracker;
import work.trackers.Trackers;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(((NetworkStateTracker)Trackers.getInstance(context, taskExecutor).networkStateTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        return !networkState.connected || !networkState.validated;
    }
}
