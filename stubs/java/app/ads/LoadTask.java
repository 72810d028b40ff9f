// Replacement for a Google Mobile Ads internal shared load task: started once for a request, its result future and scheduler.
package app.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoadTask {
    public boolean started;
    public LoadRequest request;
    public final ChainedFuture result = new ChainedFuture();
    public final ScheduledExecutorService scheduler;
    public final java.util.function.Function<LoadRequest, Object> loader;

    public LoadTask(java.util.function.Function<LoadRequest, Object> loader) {
        this.loader = loader;
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("AdLoadTask"));
    }

    /** Runs the load on the scheduler and completes result with its outcome. */
    public void start() {
        scheduler.execute(() -> {
            try {
                result.set(loader.apply(request));
            } catch (RuntimeException e) {
                result.setException(e);
            }
        });
    }
}
