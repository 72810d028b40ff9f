/*
 * A LoadHandler that accepts requests whose params carry info with a URL, runs the load as a
 * LoadStep on the injected executor and returns the chained future. The constructor reads the ads
 * flag once, so an instance keeps that value.
 */
package app.ads;

import android.content.Context;
import app.adapter.AdAdapter;
import app.client.AppConfig;
import app.concurrent.FutureResult;
import app.util.ResultCallback;
import java.util.concurrent.Executor;

public final class ExecutorCallbackBuilder implements LoadHandler {
    public final AdCallback callback;
    public final LoadStore store;
    public final Executor executor;
    public final ListenerSet listenerSet;
    public final Context context;
    public final AdAdapter adapter;
    public final LoadConfig config;
    public final ClockSource clock;
    public final boolean enabled;

    public ExecutorCallbackBuilder(final Context context, final AdAdapter adapter, final ListenerSet listenerSet,
                            final Executor executor, final ClockSource clock, final LoadStore store,
                            final LoadConfig config, final AdCallback callback) {
        this.context = context;
        this.listenerSet = listenerSet;
        this.clock = clock;
        this.executor = executor;
        this.adapter = adapter;
        this.store = store;
        this.config = config;
        Flag adsFlag = Flags.ENABLE_ADS;
        // Unboxing means a missing flag value throws NullPointerException during construction.
        this.enabled = (Boolean) AppConfig.instance.flags.get(adsFlag);
        this.callback = callback;
    }

    @Override
    public final boolean canHandle(final LoadRequest req, final LoadParams params) {
        // Needs both params.info and its url to be non-null; a null params throws instead of
        // returning false.
        return params.info != null && params.info.url != null;
    }

    @Override
    public final FutureResult load(final LoadRequest req, final LoadParams params) {
        final ResultHolder resultHolder = new ResultHolder();
        final LoadStep loadStep = new LoadStep(this, params, req, resultHolder);
        // The LoadStep runs as a transform of an already-completed null future on the given
        // executor. The step and the completion listener share one ResultHolder, and the listener
        // is attached on the same executor.
        final FutureResult inputFuture = FutureChains.immediateFuture(null);
        final FutureResult chainedFuture = FutureChains.transform(inputFuture, loadStep, executor);
        final ResultCallback callback = new ResultCallback(resultHolder, 6);
        ((ChainedFuture) chainedFuture).addListener(callback, executor);
        return chainedFuture;
    }

}
