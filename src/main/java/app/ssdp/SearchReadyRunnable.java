/*
 * Posted to the UI thread once a device description arrives; it marks the task's callback, taken
 * as a SearchActivity, as search-ready.
 */
package app.ssdp;

import com.obnetix.tvremoteforall.activities.SearchActivity;

import java.util.HashSet;

public final class SearchReadyRunnable implements Runnable {
    public final SsdpDiscoveryTask.SearchStarter outer;

    public SearchReadyRunnable(SsdpDiscoveryTask.SearchStarter starter) {
        this.outer = starter;
    }

    @Override
    public final void run() {
        SsdpDiscoveryTask.DiscoveryCallback callback = outer.task.callback;
        HashSet<SsdpResponse> devices = outer.task.discoveredDevices;
        ((SearchActivity) callback).searchReady = true;
    }
}
