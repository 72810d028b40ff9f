/*
 * Constraint controller for work that must not run while roaming. It matches specs requiring
 * NOT_ROAMING and blocks when the network is disconnected or roaming; for example, connected with
 * notRoaming false is blocking.
 */
package work.constraints;

import android.content.Context;

import work.Logger;
import work.NetworkType;
import work.executor.TaskExecutor;
import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.NetworkStateTracker;
import work.trackers.Trackers;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(((NetworkStateTracker)Trackers.getInstance(context, taskExecutor).networkStateTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        return !networkState.connected || !networkState.notRoaming;
    }
}
