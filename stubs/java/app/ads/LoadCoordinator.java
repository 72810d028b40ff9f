// Replacement for a Google Mobile Ads internal coordinator that shares one load task among callers.
package app.ads;

public class LoadCoordinator {
    public final LoadTask task;

    public LoadCoordinator(LoadTask task) {
        this.task = task;
    }
}
