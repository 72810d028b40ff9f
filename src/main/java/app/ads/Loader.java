/*
 * Keeps a single-threaded background executor, the task currently loading and any fatal
 * IOException, plus two shared LoadResult constants.
 */
package app.ads;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Loader {
    public Loader() {
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("ExoPlayer:Loader:ProgressiveMediaPeriod")
        );
        this.executor = backgroundExecutor;
    }

    public final boolean isLoading() {
        // A load counts as in progress exactly while currentTask is non-null.
        return this.currentTask != null;
    }

    public final ExecutorService executor;
    public LoadTask currentTask;
    public IOException fatalError;

    public static final LoadResult NO_RETRY_LOAD = new LoadResult(2, -9223372036854775807L);
    public static final LoadResult FATAL_LOAD = new LoadResult(3, -9223372036854775807L);
}
