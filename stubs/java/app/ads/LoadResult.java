// Replacement for ExoPlayer's Loader.LoadErrorAction: what to do after a load error (type) and when to retry.
package app.ads;

public final class LoadResult {
    public final int type;
    public final long retryDelayMillis;

    public LoadResult(int type, long retryDelayMillis) {
        this.type = type;
        this.retryDelayMillis = retryDelayMillis;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
