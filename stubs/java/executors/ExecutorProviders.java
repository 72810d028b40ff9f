// Replacement for Google Mobile Ads' executor provider constants: the background executor provider of the graph.
package executors;

import app.ads.ExecutorProvider;

public final class ExecutorProviders {
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider("BACKGROUND");

    private ExecutorProviders() {}
}
