// Replacement for a Google Mobile Ads internal on-disk cache handle: its directory and size limit.
package app.ads;

import java.io.File;

public class CacheHandle {
    public final File directory;
    public final long maxBytes;

    public CacheHandle(File directory, long maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
    }
}
