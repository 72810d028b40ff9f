/*
 * Runs one of several actions on a source object whose expected type depends on the kind given at
 * construction. Kinds 0 to 4 stop a presenter, run a processor, recheck an ad-control setting,
 * tear down an ad session, or release a resource. Any other kind hands an ExecutionTask to its own
 * executor. Each branch casts source without checking, so the caller must pair every kind with a
 * source of the matching type.
 */
package app.ads;

import app.core.AdsCore;
import app.util.AdSettings;
import app.util.MainHandler;
import app.util.PresenterTask;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class RunnableTask implements Runnable {
    public final Object source;
    public final int kind;

    public RunnableTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 returns quietly when the holder has no presenter. Otherwise it cancels
                // the timer on the current thread and posts the follow-up PresenterTask of kind 3
                // to the main handler.
                AdHolder holder = (AdHolder) source;
                AdPresenter p = (AdPresenter) holder.adapter;
                if (p == null) {
                    return;
                }
                p.timer.cancel();
                PresenterTask pt = new PresenterTask(p, 3);
                MainHandler.handler.post(pt);
                return;
            }
            case 1: {
                Processor p = ((Processor) source);
                Processor.process(p);
                return;
            }
            case 2: {
                // Kind 2 waits for the settings to load before reading them and reads both enabled
                // and control under the settings lock.
                RequestContext ctx = (RequestContext) source;
                Objects.requireNonNull(ctx);
                AdsCore core = AdsCore.INSTANCE;
                AdSettings settings = (AdSettings) core.settings.get();
                settings.waitUntilLoaded();
                boolean enabled;
                synchronized (settings.lock) {
                    enabled = settings.enabled;
                }
                if (enabled) {
                    AdSettings currentSettings = (AdSettings) core.settings.get();
                    currentSettings.waitUntilLoaded();
                    String value;
                    synchronized (currentSettings.lock) {
                        value = currentSettings.control;
                    }
                    // When the checker rejects the control value for this context and ad id, ads
                    // are disabled and control is cleared to an empty string. A disabled setting
                    // skips the check entirely.
                    if (! core.checker.isAllowed(ctx.context, value, ctx.adapter.adId)) {
                        ((AdSettings) core.settings.get()).setEnabled(false);
                        ((AdSettings) core.settings.get()).setControl("");
                    }
                }
                return;
            }
            case 3: {
                AdSession session = (AdSession) source;
                // Kind 3 cancels the loader first. Then, holding the state lock, it destroys each
                // view that exists and cancels the timeout and retry tasks with cancel(false).
                // Finally it nulls every remaining field and clears both collections, so the state
                // keeps no references.
                session.loader.cancel();
                synchronized (session.state) {
                    if (session.state.primaryView != null) {
                        session.state.primaryView.destroy();
                        session.state.primaryView = null;
                    }
                    if (session.state.secondaryView != null) {
                        session.state.secondaryView.destroy();
                        session.state.secondaryView = null;
                    }
                    if (session.state.tertiaryView != null) {
                        session.state.tertiaryView.destroy();
                        session.state.tertiaryView = null;
                    }
                    if (session.state.loadTimeout != null) {
                        session.state.loadTimeout.cancel(false);
                        session.state.loadTimeout = null;
                    }
                    if (session.state.retryTask != null) {
                        session.state.retryTask.cancel(false);
                        session.state.retryTask = null;
                    }
                    session.state.listener = null;
                    session.state.pending.clear();
                    session.state.loaded.clear();
                    session.state.requestId = null;
                    session.state.adUnitId = null;
                    session.state.startTime = null;
                    session.state.errorCode = null;
                    session.state.refreshTask = null;
                    session.state.adInfo = null;
                    session.state.params = null;
                    session.state.extras = null;
                    session.state.cookie = null;
                    session.state.token = null;
                    session.state.metadata = null;
                }
                return;
            }
            case 4: {
                Releasable r = ((Releasable) source);
                r.release();
                return;
            }
            // Any kind outside 0 to 4 is treated as an ExecutionTask and rewrapped as a
            // RunnableHelper of kind 4 on the executor that the task's provider returns.
            default: {
                ExecutionTask t = ((ExecutionTask) source);
                Executor e = t.executorProvider.executor();
                RunnableHelper rh = new RunnableHelper(t, 4);
                e.execute(rh);
            }
        }
    }
}
