/*
 * Constraint controller for work that needs a metered network. It matches specs whose required
 * type is METERED and blocks unless the network is connected and metered, so a connected unmetered
 * network still blocks.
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

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(((NetworkStateTracker)Trackers.getInstance(context, taskExecutor).networkStateTracker));
    }

    @Override
    public boolean isWithinConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        return !networkState.connected || !networkState.metered;
    }
}
