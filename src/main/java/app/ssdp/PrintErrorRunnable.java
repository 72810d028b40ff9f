/*
 * Posted to the UI thread when discovery hits an I/O error. It requires the task's callback, cast
 * to SearchActivity, to be non-null, then prints the exception's stack trace.
 */
package app.ssdp;

import com.obnetix.tvremoteforall.activities.SearchActivity;

import java.io.IOException;
import java.util.Objects;

public final class PrintErrorRunnable implements Runnable {
    public final SsdpDiscoveryTask owner;
    public final IOException exception;

    public PrintErrorRunnable(SsdpDiscoveryTask ssdpDiscoveryTask, IOException error) {
        this.owner = ssdpDiscoveryTask;
        this.exception = error;
    }

    @Override
    public final void run() {
        SsdpDiscoveryTask.DiscoveryCallback callback = this.owner.callback;
        Throwable error = this.exception;
        Objects.requireNonNull((SearchActivity) callback);
        error.printStackTrace();
    }
}
