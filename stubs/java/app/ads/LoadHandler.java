// Replacement for a Google Mobile Ads internal ad loader: whether it can load a response, and the load itself.
package app.ads;

import app.concurrent.FutureResult;

public interface LoadHandler {
    boolean canHandle(LoadRequest request, LoadParams params);

    FutureResult load(LoadRequest request, LoadParams params);
}
