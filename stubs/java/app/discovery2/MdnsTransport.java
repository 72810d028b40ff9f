// Replacement for the WhisperLink jmDNS explorer AndroidPlatform names as app.discovery2.MdnsTransport: runs the mDNS tasks of its MdnsServiceManager in order.
package app.discovery2;

import android.content.Context;
import app.device.ServiceRegistry;
import app.discovery.BaseExplorer;
import app.discovery.Discoverer;
import app.log.NetworkPreferences;
import app.log.WhisperLog;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The "mdns" explorer. Every call is queued on one thread, so the start, search, stop and cache
 * tasks of the manager run one after another in call order.
 */
public final class MdnsTransport extends BaseExplorer {
    public static final String ID = "mdns";
    public final MdnsServiceManager manager;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "JmdnsExplorer");
        thread.setDaemon(true);
        return thread;
    });

    public MdnsTransport(Context context) {
        this.manager = new MdnsServiceManager(context, this);
    }

    private void post(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException e) {
            WhisperLog.logWarning("JmdnsExplorer", "Task dropped: " + task.getClass().getSimpleName(), e);
        }
    }

    @Override
    public void connect(Discoverer discoverer, ServiceRegistry registry) {
        post(new StartTask(manager, discoverer, registry));
    }

    /** Starts a search. */
    @Override
    public void reset() {
        post(new SearchTask(manager));
    }

    /** Stops the search. */
    @Override
    public void refresh() {
        post(new StopSearchTask(manager));
    }

    @Override
    public void stop() {
        post(new StopTask(manager));
    }

    /** Drops the cached services of the discovery manager. */
    @Override
    public void flush() {
        post(new ClearManagerCacheTask(manager));
    }

    /** Drops every discovered record and the engine cache. */
    @Override
    public void close() {
        post(new ClearDiscoveredCacheTask(manager));
    }

    @Override
    public void onStatusChanged(NetworkPreferences preferences) {
        if (!preferences.wifiEth) {
            stop();
        }
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return ID;
    }
}
