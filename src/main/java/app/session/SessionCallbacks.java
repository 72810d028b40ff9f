/*
 * Lets one final class act as many single-method callbacks: each instance holds one target object
 * and an int kind, and each method casts the target to the type it needs. The remote session
 * callbacks drive a CastAnalytics target. They record the current session, make sure an
 * AnalyticsSession exists, build and log an event from it, save state, and post or remove a
 * heartbeat task on the target's Handler. The other methods serve adapter setup, keyframe
 * animation, a file, JSON error params, measurement error logging, an in-place cipher-state mixing
 * step and a session-transfer failure. Only dispatch and get test kind; every other method casts
 * target directly, so calling one whose type does not match the target throws ClassCastException.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonWriter;

import app.ads.AdErrorListener;
import app.ads.AdapterException;
import app.ads.AdapterHolder;
import app.ads.AdapterInitializer;
import app.ads.AdapterSetup;
import app.ads.AdapterStarter;
import app.ads.CipherState;
import app.ads.ConfigListener;
import app.ads.ConfigUpdate;
import app.ads.ErrorSinkBase;
import app.ads.EventSource;
import app.ads.ListenerAction;
import app.ads.ListenerCallback;
import app.ads.ListenerConsumer;
import app.ads.ListenerSink;
import app.ads.ListenerSource;
import app.ads.ListenerTask;
import app.ads.MediationAdapter;
import app.ads.NamedEventListener;
import app.ads.NamedPayload;
import app.ads.RemoteCallException;
import app.ads.SuppliedValue;
import app.ads.Provider;
import app.animation.KeyframeAnimation;
import app.animation.PathAnimation;
import app.animation.PointAnimation;
import app.barcode.BarcodeEncoder;
import app.barcode.BarcodeType;
import app.bitmatrix.BitGrid;
import app.cast.CastLogger;
import app.castsession.RemoteCastSession;
import app.castsession.RemoteSession;
import app.castsession.SessionListener;
import app.dynamic.WrappedObject;
import app.json.JsonDefaults;
import app.json.JsonWritable;
import app.keyframe.Keyframe;
import app.storage.FileProvider;
import app.tasks.PeriodicTask;
import app.util.Checks;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.proto.AnalyticsConfig;
import app.proto.AnalyticsEvent;
import app.proto.AnalyticsEventFactory;
import app.proto.AnalyticsSession;
import app.proto.CastAnalytics;
import app.proto.EventBuilder;
import app.proto.SessionStateInfo;
import app.proto.SessionStateInfoBuilder;
import app.proto.SessionTransferController;

import app.errors.ErrorInfo;

import app.measurement.ErrorEventReporter;
import app.measurement.MeasurementEnvironment;
import app.measurement.MeasurementLogger;

/**
 * The class implements a broad set of one-method interfaces so a single instance can be passed
 * wherever any of them is expected. Which methods actually work depends on the runtime type of
 * target, so callers must only invoke the ones that fit the object the instance was built with.
 */
public final class SessionCallbacks implements KeyframeAnimatable,
        JsonWritable, ListenerAction, Provider,
        AdapterInitializer, AdapterStarter, ListenerCallback, AdapterSetup, ListenerConsumer, ListenerTask, FileProvider, SessionListener, ErrorEventReporter, BarcodeEncoder {

    /**
     * The one object every method works on. Its type must match the interface method being called,
     * because each method casts it without checking kind first.
     */
    public final Object target;
    // Selects which behaviour dispatch() uses for the wrapped target.
    public final int kind;

    /**
     * Wraps a CipherState so that process() can mix its fields in place.
     */
    public SessionCallbacks(CipherState cipherState) {
        this.kind = 3;
        this.target = cipherState;
    }

    /**
     * Runs when a session comes back. It attaches the session to the analytics target and logs a
     * resume event whose resume flag is taken from wasSuspended. It then saves state and schedules
     * the heartbeat.
     */
    @Override
    public final void onSessionResumed(RemoteSession session, boolean wasSuspended) {
        RemoteCastSession castSession = (RemoteCastSession) session;
        CastAnalytics.LOG.logDebug("onSessionResumed with wasSuspended = %b", wasSuspended);
        CastAnalytics analytics = (CastAnalytics) target;
        analytics.session = castSession;
        analytics.onSessionAttached();
        // The analytics session must be non-null here, because the event builder below is made
        // from it.
        Checks.checkNotNull(((CastAnalytics) target).analyticsSession);
        CastAnalytics resumed = (CastAnalytics) target;
        EventBuilder builder = resumed.eventFactory.newEventBuilder(resumed.analyticsSession);
        // Passes wasSuspended through unchanged. onSessionResuming calls the same helper with
        // true.
        AnalyticsEventFactory.applyResumeState(builder, wasSuspended);
        AnalyticsEvent event = (AnalyticsEvent) builder.build();
        ((CastAnalytics) target).eventLogger.log(event, 227);
        // State is saved after the event is logged, in the same order that onSessionStarted uses.
        CastAnalytics.saveState((CastAnalytics) target);
        CastAnalytics scheduler = (CastAnalytics) target;
        Handler handler = scheduler.handler;
        Objects.requireNonNull(handler, "null reference");
        PeriodicTask heartbeat = scheduler.heartbeatTask;
        Objects.requireNonNull(heartbeat, "null reference");
        // 300000 ms is 5 minutes. The requireNonNull calls above throw NullPointerException with
        // the message "null reference" if the handler or the task was never set.
        // onSessionSuspended removes this same task again.
        handler.postDelayed(heartbeat, 300000L);
    }

    /**
     * Mirrors onSessionResumed, except that the event is built from the suspend reason. Instead of
     * scheduling the heartbeat, it removes any pending post of it.
     */
    @Override
    public final void onSessionSuspended(RemoteSession session, int reason) {
        RemoteCastSession castSession = (RemoteCastSession) session;
        CastAnalytics.LOG.logDebug("onSessionSuspended with reason = %d", reason);
        CastAnalytics analytics = (CastAnalytics) target;
        analytics.session = castSession;
        analytics.onSessionAttached();
        Checks.checkNotNull(((CastAnalytics) target).analyticsSession);
        CastAnalytics suspended = (CastAnalytics) target;
        AnalyticsEvent event = suspended.eventFactory.buildEventWithReason(suspended.analyticsSession, reason);
        ((CastAnalytics) target).eventLogger.log(event, 225);
        CastAnalytics.saveState((CastAnalytics) target);
        CastAnalytics scheduler = (CastAnalytics) target;
        // Cancels the delayed heartbeat posted by onSessionStarted or onSessionResumed, so it does
        // not run while the session is suspended. Unlike those methods, the handler and task are
        // not null-checked first.
        scheduler.handler.removeCallbacks(scheduler.heartbeatTask);
    }

    /**
     * Start failure, session end and resume failure all follow the same route: record the session,
     * then pass the error code to handleSessionEnd.
     */
    @Override
    public final void onSessionStartFailed(RemoteSession session, int error) {
        ((CastAnalytics) target).session = (RemoteCastSession) session;
        CastAnalytics.handleSessionEnd((CastAnalytics) target, error);
    }

    /**
     * Before logging a resuming event, makes sure there is an analytics session for sessionId. It
     * keeps the current session if isValidSession accepts it. Otherwise it tries one rebuilt from
     * SharedPreferences, and if that is not accepted either, it creates a fresh one.
     */
    @Override
    public final void onSessionResuming(RemoteSession session, String sessionId) {
        RemoteCastSession castSession = (RemoteCastSession) session;
        CastLogger log = CastAnalytics.LOG;
        log.logDebug("onSessionResuming with sessionId = %s", sessionId);
        ((CastAnalytics) target).session = castSession;
        CastAnalytics analytics = (CastAnalytics) target;
        SharedPreferences sharedPreferences = analytics.preferences;
        boolean switcherEnabled = false;
        if (analytics.isValidSession(sessionId)) {
            log.logDebug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Checks.checkNotNull(analytics.analyticsSession);
        } else {
            AnalyticsConfig config = analytics.config;
            CastLogger sessionLog = AnalyticsSession.LOG;
            AnalyticsSession restored;
            // Restoration is all-or-nothing over five keys, checked in this order: application_id,
            // receiver_metrics_id, analytics_session_id, event_sequence_number and
            // receiver_session_id. A missing key or absent preferences leaves restored null. For
            // example, preferences holding only the first three keys give null.
            if (sharedPreferences != null) {
                restored = new AnalyticsSession(config);
                // The switcher flag is read before any key checks, with default false. It is
                // discarded if a later key check fails.
                restored.outputSwitcherEnabled = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                if (sharedPreferences.contains("application_id")) {
                    restored.applicationId = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        restored.receiverMetricsId = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            restored.analyticsSessionId = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                restored.eventSequenceNumber = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    restored.receiverSessionId = sharedPreferences.getString("receiver_session_id", "");
                                    // These three values are read with defaults and are not
                                    // checked with contains. An absent key therefore takes the
                                    // default passed here instead of voiding the restore.
                                    restored.deviceCapabilities = sharedPreferences.getInt("device_capabilities", 0);
                                    restored.deviceModelName = sharedPreferences.getString("device_model_name", "");
                                    restored.analyticsSessionStartType = sharedPreferences.getInt("analytics_session_start_type", 0);
                                } else {
                                    restored = null;
                                }
                            } else {
                                restored = null;
                            }
                        } else {
                            restored = null;
                        }
                    } else {
                        restored = null;
                    }
                } else {
                    restored = null;
                }
            } else {
                restored = null;
            }
            // Stored even when null, so the second isValidSession call judges the restored
            // candidate rather than the previous session.
            analytics.analyticsSession = restored;
            if (analytics.isValidSession(sessionId)) {
                log.logDebug("Use the restored ApplicationAnalyticsSession if it is valid.");
                Checks.checkNotNull(analytics.analyticsSession);
                // Numbering continues after the restored id. A stored analytics_session_id of 41
                // sets nextSessionId to 42.
                AnalyticsSession.nextSessionId = analytics.analyticsSession.analyticsSessionId + 1L;
            } else {
                log.logDebug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                // The shared counter is advanced by one after the constructor runs, not set from
                // any stored id.
                AnalyticsSession created = new AnalyticsSession(analytics.config);
                AnalyticsSession.nextSessionId += 1L;
                analytics.analyticsSession = created;
                RemoteCastSession current = analytics.session;
                // The switcher flag comes from the live cast session's settings. With no session
                // attached it stays false.
                if (current != null && current.settings.outputSwitcherEnabled) {
                    switcherEnabled = true;
                }
                created.outputSwitcherEnabled = switcherEnabled;
                Objects.requireNonNull(created, "null reference");
                created.applicationId = CastAnalytics.getApplicationId();
                AnalyticsSession latest = analytics.analyticsSession;
                Objects.requireNonNull(latest, "null reference");
                // The new session's receiverSessionId is the id being resumed.
                latest.receiverSessionId = sessionId;
            }
        }
        Checks.checkNotNull(((CastAnalytics) target).analyticsSession);
        CastAnalytics resuming = (CastAnalytics) target;
        EventBuilder builder = resuming.eventFactory.newEventBuilder(resuming.analyticsSession);
        SessionStateInfoBuilder stateBuilder = SessionStateInfo.newBuilder(builder.getSessionStateInfo());
        // The event always carries state 10 and a resume flag of true, whichever branch supplied
        // the session.
        stateBuilder.setState(10);
        builder.setSessionStateInfo((SessionStateInfo) stateBuilder.build());
        AnalyticsEventFactory.applyResumeState(builder, true);
        AnalyticsEvent event = (AnalyticsEvent) builder.build();
        ((CastAnalytics) target).eventLogger.log(event, 226);
    }

    /**
     * Enables or disables the adapter, then initializes its remote side with the Context wrapped
     * in a WrappedObject. Any Throwable from the remote call becomes a RemoteCallException. That
     * exception is caught straight away and rethrown as an AdapterException whose cause is the
     * original Throwable.
     */
    @Override
    public final void initialize(boolean enabled, Context context, ErrorSinkBase errorSink) throws AdapterException {
        AdapterHolder holder = (AdapterHolder) target;
        try {
            ((MediationAdapter) holder.adapter).setEnabled(enabled);
            MediationAdapter adapter = (MediationAdapter) holder.adapter;
            Objects.requireNonNull(adapter);
            try {
                adapter.remote.initialize(new WrappedObject<>(context));
            } catch(Throwable ex) {
                throw new RemoteCallException(ex);
            }
        } catch(RemoteCallException ex) {
            throw new AdapterException(ex.getCause());
        }
    }

    /**
     * Handled exactly like onSessionStartFailed: record the session, then call handleSessionEnd
     * with the error code.
     */
    @Override
    public final void onSessionEnded(RemoteSession session, int error) {
        ((CastAnalytics) target).session = (RemoteCastSession) session;
        CastAnalytics.handleSessionEnd((CastAnalytics) target, error);
    }

    /**
     * Handled exactly like onSessionStartFailed and onSessionEnded.
     */
    @Override
    public final void onSessionResumeFailed(RemoteSession session, int error) {
        ((CastAnalytics) target).session = (RemoteCastSession) session;
        CastAnalytics.handleSessionEnd((CastAnalytics) target, error);
    }

    /**
     * Wraps a ListenerSource under kind 10.
     */
    public SessionCallbacks(ListenerSource listenerSource) {
        this.kind = 10;
        this.target = listenerSource;
    }

    /**
     * Wraps a File for getFile() under kind 2. Neither dispatch nor get tests kind 2.
     */
    public SessionCallbacks(File file) {
        this.kind = 2;
        this.target = file;
    }

    /**
     * Always replaces the analytics session with a new one, logging a warning first if one was
     * already active.
     */
    @Override
    public final void onSessionStarting(RemoteSession session) {
        RemoteCastSession castSession = (RemoteCastSession) session;
        CastLogger log = CastAnalytics.LOG;
        log.logDebug("onSessionStarting");
        CastAnalytics analytics = (CastAnalytics) target;
        analytics.session = castSession;
        if (analytics.analyticsSession != null) {
            log.logWarning("Start a session while there's already an active session. Create a new one.");
        }
        ((CastAnalytics) target).startNewSession();
        CastAnalytics starting = (CastAnalytics) target;
        AnalyticsEventFactory eventFactory = starting.eventFactory;
        AnalyticsSession analyticsSession = starting.analyticsSession;
        EventBuilder builder = eventFactory.newEventBuilder(analyticsSession);
        // Only a session whose start type is 1 has its state info replaced with state 17. Every
        // other start type logs the builder's own state info.
        if (analyticsSession.analyticsSessionStartType == 1) {
            SessionStateInfoBuilder stateBuilder = SessionStateInfo.newBuilder(builder.getSessionStateInfo());
            stateBuilder.setState(17);
            builder.setSessionStateInfo((SessionStateInfo) stateBuilder.build());
        }
        AnalyticsEvent event = (AnalyticsEvent) builder.build();
        ((CastAnalytics) target).eventLogger.log(event, 221);
    }

    /**
     * The target is the keyframe list itself, returned as it is.
     */
    @Override
    public final List getKeyframes() {
        return (List) target;
    }

    /**
     * True only for a list of exactly one keyframe that is itself static. An empty list fails the
     * size test before get(0) runs, and two static keyframes also give false.
     */
    @Override
    public final boolean isStatic() {
        return ((List) target).size() == 1 && ((Keyframe) ((List) target).get(0)).isStatic();
    }

    /**
     * Records the receiver's session id on the analytics session and logs a started event. It then
     * saves state and posts the heartbeat after 300000 ms, the same scheduling as
     * onSessionResumed.
     */
    @Override
    public final void onSessionStarted(RemoteSession session, String sessionId) {
        RemoteCastSession castSession = (RemoteCastSession) session;
        CastAnalytics.LOG.logDebug("onSessionStarted with sessionId = %s", sessionId);
        CastAnalytics analytics = (CastAnalytics) target;
        analytics.session = castSession;
        analytics.onSessionAttached();
        CastAnalytics started = (CastAnalytics) target;
        AnalyticsSession analyticsSession = started.analyticsSession;
        // The id is set on the session object before that object is passed to newEventBuilder and
        // saveState. There is no null check like the resume paths have, so a missing analytics
        // session throws NullPointerException here.
        analyticsSession.receiverSessionId = sessionId;
        AnalyticsEvent event = (AnalyticsEvent) started.eventFactory.newEventBuilder(analyticsSession).build();
        ((CastAnalytics) target).eventLogger.log(event, 222);
        CastAnalytics.saveState((CastAnalytics) target);
        CastAnalytics scheduler = (CastAnalytics) target;
        Handler handler = scheduler.handler;
        Objects.requireNonNull(handler, "null reference");
        PeriodicTask heartbeat = scheduler.heartbeatTask;
        Objects.requireNonNull(heartbeat, "null reference");
        handler.postDelayed(heartbeat, 300000L);
    }

    /**
     * Used for every kind without a typed constructor. Nothing checks that target suits kind, so a
     * mismatch only appears as a ClassCastException when a method casts it.
     */
    public SessionCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delivers the wrapped data to a listener whose expected type depends on kind. Kind 7 passes a
     * NamedPayload's payload and name, 4 passes an ErrorInfo, and 6 passes a ConfigUpdate. The
     * listener and the target must both be of the matching types, or a cast throws
     * ClassCastException.
     */
    @Override
    public final void dispatch(Object listener) {
        switch(kind) {
            case 7: ((NamedEventListener) listener).onEvent((EventSource) ((NamedPayload) target).payload, ((NamedPayload) target).name);
                    return;
            case 4: ((AdErrorListener) listener).onError((ErrorInfo) target);
                    return;
            case 6: ((ConfigListener) listener).onConfig(((ConfigUpdate) target));
                    return;
            default: {
                    ListenerSink sink = (ListenerSink) listener;
                    return;
            }
        }
    }

    /**
     * Returns the File given to the File constructor. Any other target type makes the cast throw
     * ClassCastException.
     */
    @Override
    public final File getFile() {
        return (File) target;
    }

    /**
     * Any kind other than 14 casts target to SuppliedValue, which throws ClassCastException for
     * any other type. The declared return type is Object, so callers still cast the result
     * themselves.
     */
    @Override
    public final Object get() {
        // Kind 14 provides the Context the in-app update component (update.UpdateComponent) is built from.
        if (kind == 14) return (Context) target;
        return (SuppliedValue) target;
    }

    /**
     * When the error string is null or empty, as TextUtils.isEmpty checks, this logs an "_err"
     * event under origin "auto" with the given params.
     */
    @Override
    public final void reportError(String error, Bundle params) {
        if(!TextUtils.isEmpty(error)) {
            Objects.requireNonNull((MeasurementLogger) target);
            MeasurementEnvironment.check();
            throw null;
        }
        ((MeasurementLogger) target).logEvent("auto", "_err", params);
    }

    // Mixes the cipher state in place; the byte arrays are not read.
    @Override
    public final void process(byte[] input, byte[] output) {
        // Each call depends on the values left by the previous one. Fields read in the first
        // lines, such as D1, k2, i2 and G0, are reassigned further down, so the order of every
        // assignment below is part of the result.
        CipherState state = (CipherState) this.target;
        int t0 = state.D1 ^ state.k2;
        int k0 = state.k0;
        int t1 = state.U0;
        // t2 combines the previous i2, S0, q0 and G0 with k0 and the complement of t0. All of
        // those fields are rewritten later in this call, so moving any of those writes above this
        // line would change t2.
        int t2 = ~t0 & k0 ^ (state.S0 ^ t1 ^ state.i2 ^ state.q0) ^ state.G0;
        int t3 = state.U1 ^ t2;
        int t4 = state.D;
        int t5 = t4 | t3;
        int t6 = state.L;
        int t7 = t6 ^ t2;
        int t8 = state.V1 ^ t7;
        int t9 = ~t4;
        int v = state.v;
        int t10 = ~t2 & t6;
        int t11 = ~v;
        int t12 = state.v1 ^ t10;
        int t13 = t7 ^ t10 & t11;
        int f = state.f;
        int r1 = state.r1;
        int t14 = t12 ^ ((v | t7) ^ t7 | t4) ^ ~(t8 & t9 ^ t13) & f;
        int t15 = t6 | t2;
        int t16 = t15 ^ state.M0;
        int t17 = ~t6 & t2;
        int t18 = f & (t16 & t9 ^ (~t17 & t2 | v)) ^ (t15 ^ v ^ (t4 | t13));
        // i2 gets its new value here. The value is also kept in t19, which later steps use instead
        // of rereading the field.
        int t19 = state.i2 = t18 ^ r1 & t14 ^ k0;
        // e1 is the first of many fields updated by XOR-ing a fresh combination into their own old
        // value.
        state.e1 = (t14 | r1) ^ t18 ^ state.e1;
        int t20 = ((v | t2) ^ t2 | t4) ^ ((t10 | t2) & t11 ^ t2) ^ (t10 ^ t17 & t11 ^ t5) & f;
        int t21 = t13 ^ t4 & (t2 ^ (v | t10)) ^ ~(t3 ^ (t4 | t15)) & f;
        int t22 = state.T1 = r1 & t20 ^ t21 ^ state.T1;
        int t23 = state.I = (t20 | r1) ^ t21 ^ state.I;
        int t24 = state.i;
        int t25 = t1 & ~t24 ^ state.y1;
        int a = state.a;
        int t26 = state.G;
        int t27 = a & t26;
        int t28 = state.j2 ^ t27 ^ state.O1;
        int y = state.y;
        int t29 = ~t27 & t24;
        int t30 = state.f0 ^ t29 ^ ~(state.I0 ^ t27 & t24) & y ^ state.O0 ^ state.P;
        // K is read and replaced in the same step, and t31 carries the new value onward.
        int t31 = state.K = ~state.X & t30 ^ state.N0 ^ state.K;
        int t32 = state.B0 & t30;
        int t33 = state.b1 = state.h2 ^ t32 ^ state.b1;
        int t34 = ~state.d2;
        int t35 = state.o = state.h0 ^ t34 & t30 ^ state.o;
        int t36 = state.y0 = ~state.y0 & t30 ^ state.M1 ^ a;
        int t37 = ~(state.R1 ^ t29) & y ^ state.W1;
        int t38 = (t25 ^ t28 & y) & k0 ^ t37 ^ state.F;
        // F was XOR-ed into t38 just above and is now replaced by t38, so later steps see the new
        // F through t38.
        state.F = t38;
        int t39 = state.N;
        int t40 = t39 ^ t38;
        int t41 = state.V;
        int t42 = ~t40 & t41;
        int t43 = t41 & t40;
        int d0 = state.d0;
        int t44 = t40 ^ t42;
        int t45 = ~t44 & d0;
        int t46 = t44 ^ d0;
        int m1 = state.m1;
        int t47 = ~t39 & t38;
        int t48 = m1 ^ t47;
        int t49 = ~t48 & d0;
        int t50 = ~(~t47 & t38) & t41;
        int t51 = ~t38;
        int t52 = t41 & t51;
        int t53 = d0 | t39 ^ t52;
        int t54 = t39 & t38;
        int t55 = ~d0;
        int l0 = state.l0;
        int t56 = l0 | t42 ^ t54 & t55;
        int t57 = ~l0;
        int t58 = t54 ^ t52;
        int r0 = state.r0;
        int t59 = t40 ^ t43;
        int t60 = state.L0;
        int t61 = t41 & t54;
        int t62 = (t39 ^ t61) & d0;
        int t63 = t39 & t51;
        int t64 = ~t63;
        // e0 is XOR-updated with its old value. t65 holds the result and feeds h2, u0, a2 and the
        // X0/E0 chain further down.
        int t65 = state.e0 = ((r0 ^ t58 & d0) & t57 ^ t49) & t60 ^ (t64 & t41 ^ t47 ^ t45 ^ state.g1) ^ state.e0;
        int t66 = t38 | t39;
        int t67 = t50 ^ t66;
        int t68 = ~t66 & t41;
        // I0 was read into t30 above with its previous value and is replaced here. The new value
        // lives on in t69.
        int t69 = state.I0 = ~((t48 ^ t58 & t55) & t57 ^ (t41 & t63 ^ t68 & d0)) & t60 ^ (t59 ^ d0 & t64 ^ t56) ^ t24;
        int t70 = ~t36;
        int t71 = state.a1 ^ t66;
        int t72 = ~(t66 ^ t52) & d0;
        int t73 = state.k = ~(t71 ^ t62 ^ (t47 ^ t68 ^ t72) & t57) & t60 ^ (t46 ^ (t67 ^ t53 | l0)) ^ state.k;
        int t74 = state.u1 = (t59 ^ d0 & t38 | l0) ^ (t67 ^ t62)
                ^ (t42 ^ ~(t66 ^ t61) & d0 ^ (l0 | t38 ^ t50 ^ t72)) & t60 ^ state.u1;
        int t75 = (a | state.J) ^ state.a0 ^ state.o1 ^ state.j0;
        // j0 is replaced by t75, which combines a, J, a0, o1 and the old j0. Every one of those
        // fields is reassigned later in this call.
        state.j0 = t75;
        int h = state.h;
        int p = state.p;
        int t76 = ((t75 | h) ^ h) & p;
        int m0 = state.m0;
        int t77 = ~t75;
        int t78 = m0 & t77;
        int n = state.n;
        int t79 = n ^ t78;
        int t80 = t4 & t77;
        int t81 = m0 ^ t80;
        int b0 = state.b0;
        int t82 = b0 & t81;
        int t83 = ~t81 & b0;
        int t84 = t39 & t77;
        int t85 = t84 & t51;
        int t86 = state.I1;
        int w1 = state.w1;
        int t87 = w1 ^ (t75 | t86);
        int t88 = ~(~b0 & t78) & h;
        int n0 = state.n0;
        int t89 = state.H1;
        int t90 = ~(t89 ^ n0 & t77) & p;
        int t91 = (t79 ^ ~(t6 ^ n & t77) & b0) & h;
        int b = state.b;
        int t92 = b ^ (t75 | t6);
        int t93 = ~(t6 ^ t78) & b0;
        int t94 = state.L1;
        int t95 = t75 | w1;
        int t96 = h ^ t95;
        int t97 = (t94 ^ (p | t96)) & t51;
        int t98 = (n0 ^ t84) & p ^ t94;
        int t99 = ~p;
        int t100 = t87 ^ ~(t86 & t77 ^ t39) & p | t38;
        int t101 = state.N1 | t75;
        int t102 = m0 ^ t101;
        int t103 = t6 ^ t75;
        int t104 = (state.W | t75) ^ h;
        int t105 = t101 ^ n;
        int t106 = t38 | (t94 ^ t94 & t77) & t99;
        int t107 = ~(state.B ^ t80) & b0;
        int t108 = t4 ^ t75;
        int t109 = t108 ^ state.C0;
        int t110 = state.v0 ^ (t94 | t75) | t38;
        int x = state.x;
        int t111 = ~(t6 ^ state.c1 & t77) & b0;
        int t112 = (t110 ^ t104 | x) ^ (t89 ^ t75 ^ t90 ^ t100) ^ state.Y;
        // Y is replaced by a value that includes its old Y. Its complement, t113, is used
        // throughout the block that follows.
        state.Y = t112;
        int t113 = ~t112;
        int t114 = t23 & t113;
        int t115 = state.A0 ^ t75;
        int t116 = b0 & t115;
        int t117 = t112 | t23;
        int t118 = t102 ^ t116;
        int t119 = state.T;
        int c = state.c;
        int t120 = t105 ^ t83;
        int t121 = t75 ^ t76;
        int t122 = state.c = (~t118 & h ^ t118) & ~t119 ^ (t103 ^ t111 ^ h & (t108 ^ t116)) ^ c;
        int t123 = t95 & t51;
        int t124 = ~x;
        int t125 = t4 ^ (t75 | m0);
        int t126 = ~(t125 ^ state.P0) & h;
        int t127 = w1 ^ t95 ^ t85 | x;
        int t128 = (t6 ^ ~(n ^ ~(t75 | t4) & b0) & h | t119) ^ (t109 ^ t91) ^ state.w;
        state.w = t128;
        int t129 = ~t128;
        // O0 was read into t30 with its previous value. From here it holds t35 masked by the
        // complement of the new w.
        int t130 = state.O0 = t35 & t129;
        state.a1 = t128 ^ t35;
        int t131 = (t119 | ~(t115 | b0) & h ^ (t81 ^ b0 & t77)) ^ (t93 ^ t125 ^ t88) ^ state.e;
        state.e = t131;
        int t132 = t131 & t113;
        int t133 = ~t23;
        int t134 = t131 & t133;
        int t135 = t134 & t113;
        // From here a run of fields, n through j2, is set directly from t23, t112 and t131 without
        // XOR-ing in their old values.
        state.n = t135;
        int t136 = t112 | t131;
        state.J = t131 ^ t136;
        int t137 = t23 ^ t131;
        int t138 = t137 & t113;
        state.A0 = t137 ^ t132;
        state.W1 = (t112 | t137) ^ t23;
        state.h0 = t131 ^ t117;
        state.v0 = t134 ^ t136;
        state.C0 = t131 ^ t112;
        int t139 = t23 | t131;
        state.M1 = t139;
        state.H1 = t139 ^ t114;
        int t140 = t112 | t139;
        state.g1 = t134 ^ t140;
        state.o1 = t139 ^ t135;
        state.m1 = t139 ^ t132;
        int t141 = ~t131;
        state.L1 = t139 & t141 ^ t117;
        state.r0 = t140;
        state.O1 = t136;
        int t142 = t23 & t141;
        int t143 = t142 & t113;
        state.k2 = t23 ^ t143;
        state.B0 = t132 ^ t142;
        state.d = t139 ^ t143;
        state.B = t142 ^ t138;
        int t144 = t23 & t131;
        state.c1 = t144 ^ t138;
        state.I1 = t144 ^ t117;
        state.a0 = t144 ^ t135;
        state.V1 = (t112 | t144) ^ t23;
        int t145 = (t121 ^ t123) & t124;
        state.j2 = ~t144 & t131;
        int t146 = w1 & t77;
        int t147 = t39 ^ t146;
        int t148 = x | t98 ^ (state.h1 ^ t147) & t51;
        int t149 = t147 ^ t96 & t99 ^ t97 ^ t127 ^ state.s1;
        state.s1 = t149;
        int t150 = ~t149;
        int t151 = t131 & t150;
        // h2 was read into t33 earlier with its old value and is now reset from t65 and the
        // complement of t149.
        state.h2 = t65 & t150;
        int q = state.q;
        int t152 = t120 ^ t126 ^ (t119 | t92 ^ t82 ^ h & (m0 ^ b & t77 ^ t107)) ^ q;
        state.d2 = t152;
        int t153 = t152 & t70;
        int t154 = state.G = (t38 | t75 ^ t146 & t99) ^ state.Z0 ^ t145 ^ t26;
        int t155 = t104 ^ (h ^ t84) & t99 ^ t106 ^ t148 ^ state.c0;
        state.c0 = t155;
        // h1 was read into t148 above before being replaced here.
        state.h1 = t155 | t19;
        int t156 = state.Z1;
        int t157 = t69 | t152;
        int t158 = ~a;
        int t159 = t36 | t152;
        int t160 = k0 & (state.r ^ t156 & t158) ^ state.o0 ^ state.j;
        state.j = t160;
        int t161 = state.S1;
        int t162 = t161 ^ t160;
        int t163 = state.E1;
        int t164 = ~t163 & t160;
        int t165 = t60 & t164;
        int b2 = state.b2;
        int t166 = state.i1;
        int t167 = (t60 & ~t164 ^ b2) & t166;
        int l1 = state.l1;
        int t168 = l1 ^ t164;
        int t169 = t166 & (t60 | t168);
        int t170 = t160 & t163;
        int t171 = state.D0;
        int t172 = t60 & (t171 ^ t170);
        int t173 = t60 & ~(l1 ^ t170);
        int t174 = b2 ^ t160;
        int t175 = b2 ^ ~state.K0 & t160;
        int t176 = l0 | t174 ^ t60 & (~l1 & t160 ^ t163) ^ (t174 & ~t60 ^ t175) & t166;
        int s0 = state.s0;
        int t177 = (~(t171 ^ t164 ^ t172) & t166 ^ (~s0 & t160 ^ t165)) & l0;
        int t178 = ~t161 & t160 ^ s0;
        int t179 = state.O = t167 ^ (t162 ^ t60 & t168) ^ l0 & ~(~(state.J1 ^ t178) & t166) ^ state.O;
        int t180 = ~(t60 & (t164 ^ b2)) & t166 ^ (t168 ^ t60 & ~(t163 ^ t170));
        int t181 = state.E ^ (((t178 ^ t172) & t166 ^ (t175 ^ (t163 ^ t160) & t60)) & l0 ^ t180);
        state.E = t181;
        int t182 = t181 & t129;
        state.w1 = t182;
        state.N1 = ~t182 & t181 ^ t35;
        // Chained assignment: N0 gets t19 | t181, and S1 gets t155 OR-ed with that same value.
        state.S1 = t155 | (state.N0 = t19 | t181);
        int t183 = ~t19;
        // J1 is assigned inside this expression before o0 is formed from its complement and t181.
        state.o0 = ~(state.J1 = t181 & t183) & t181;
        int t184 = ~t181;
        int t185 = t35 & t184;
        int t186 = t181 & t128;
        state.s0 = t186 ^ t185;
        state.b2 = t19 ^ t181;
        int t187 = t35 & t181;
        state.n0 = t182 ^ t187;
        state.D1 = t186 ^ t187;
        int t188 = t128 & t184;
        state.f0 = (t188 | t181) ^ t35;
        state.K0 = t188 ^ t35 & t186;
        state.M0 = t188 ^ t187;
        state.r = t182 ^ t185;
        // R is assigned inside the expression, and the same value OR-ed with t181 becomes v1.
        state.v1 = (state.R = t19 & t184) | t181;
        int t189 = t128 ^ t181;
        state.S0 = t189;
        state.U1 = t35 & ~t189 ^ t189;
        int t190 = t35 & t189;
        state.J0 = t189 ^ t190;
        state.q0 = t189 ^ t185;
        state.Q1 = t181 ^ t190;
        state.j1 = t128 ^ t187;
        state.x1 = t19 & t181;
        int t191 = state.A = t180 ^ t176 ^ state.A;
        int t192 = state.H0 & t160 ^ t163 ^ t173 ^ t169 ^ t177 ^ state.m;
        state.m = t192;
        int t193 = ~t151;
        int t194 = t37 ^ ((t24 | q & a ^ state.p0) ^ state.Y0) & ~k0 ^ state.Y1;
        int f2 = state.f2;
        int t195 = ~f2;
        int t = state.t;
        int t196 = t194 & t195;
        int t197 = t | t196;
        int t198 = state.Q0 & t194 ^ state.l2;
        int x0 = state.x0;
        int t199 = ~t198 & x0;
        int t200 = ~state.e2;
        int t201 = state.n2 ^ t200 & t194;
        state.n2 = (t196 ^ f2) & t;
        int t202 = ~(~state.W0 & t194 ^ state.k1) & x0;
        int t203 = ~t194 & state.X1;
        int t204 = ~t;
        state.k1 = t194 & t204;
        int t205 = t194 & f2;
        int z0 = state.z0;
        int t206 = state.X0;
        int t207 = ~z0 & t194 ^ t206;
        int t208 = state.a2 & t194;
        int t209 = ~(state.P1 ^ t208) & x0;
        int t210 = ~(~state.C & t194 ^ state.u0) & x0;
        int g0 = state.g0;
        int t211 = t206 ^ (g0 | t194);
        int g2 = state.g2;
        int t212 = f2 ^ t205;
        int t213 = r1 & ~(state.t1 ^ x0 & (g2 ^ t194 & t206));
        // U is XOR-updated in place with three combined terms.
        state.U ^= t201 ^ t210 ^ t213;
        int t214 = (~state.V0 & t194 ^ g0) & x0;
        int t215 = state.A1;
        int t216 = t193 & t192;
        int t217 = ~t215 & t194 ^ g2 ^ t199 ^ r1 & ~(state.c2 ^ t208) ^ state.u;
        state.u = t217;
        int t218 = t217 ^ t131;
        int t219 = t218 & t150;
        int t220 = t149 | t218;
        int t221 = t218 ^ t220;
        int t222 = t131 & ~t217;
        int t223 = t217 & t141;
        int t224 = t217 ^ t220 ^ ~((t217 | t131) ^ t219) & t192 ^ (t31 | t222 ^ t223 & t150 ^ ~t222 & t192);
        int t225 = ~t31;
        int t226 = (t222 & t150 ^ t192 & ~t223) & t225 ^ (t223 ^ (t149 | t222) ^ ~(t217 ^ t219) & t192);
        int l = state.l;
        int t227 = t131 & t217 ^ (t149 | t217) ^ (t217 & t150 ^ t218) & t192 ^ (t31 | t222 ^ t221 & t192);
        state.l = l ^ (t227 ^ (t74 | t226));
        // t1 was read into t213 above with its old value. Its new value also goes to t228, which
        // drives the later A1, c2, G1 and related fields.
        int t228 = state.t1 = t226 & t74 ^ t227 ^ x0;
        int t229 = (t223 ^ t221 & ~t192 | t31) ^ (t131 ^ t219 ^ t216);
        state.b0 = t224 & ~t74 ^ t229 ^ b0;
        int t230 = t229 ^ t74 & ~t224 ^ l0;
        state.l0 = t230;
        int t231 = t214 ^ t207 ^ r1 & ~(t194 & ~t206 ^ state.E0 ^ t202) ^ state.C1;
        state.C1 = t231;
        state.W0 = t231 | t130;
        // Triple chained assignment: V0 gets t231 masked by the complement of t149, then E0 and X0
        // both get V0 & t65.
        state.X0 = state.E0 = (state.V0 = t231 & t150) & t65;
        state.g2 = (t65 | t231) & t225;
        int t232 = t149 | t231;
        state.u0 = t65 & ~t232;
        state.a2 = t65 & t232;
        int t233 = r1 & ~(t203 ^ ~(t194 & z0 ^ state.d1) & x0) ^ (t211 ^ t209) ^ state.F1;
        state.F1 = t233;
        int t234 = ~t122;
        int t235 = ~t22;
        int t236 = t233 | t191;
        int t237 = t23 & ((t122 | t236) ^ t236);
        int t238 = t236 & t234;
        int t239 = t233 ^ t238;
        int t240 = t23 & t239;
        int t241 = t239 & t133;
        int t242 = ~t191;
        int t243 = t122 | t236 & t242;
        int t244 = t243 | t23;
        int t245 = t242 & t233 & t234;
        int t246 = t191 ^ t245;
        int t247 = t233 & t234;
        state.P1 = t247;
        int t248 = t233 ^ t191;
        int t249 = t248 & t234;
        int t250 = t23 | t249;
        int t251 = t249 & t133;
        int t252 = t233 ^ t243;
        int t253 = t248 ^ t245;
        int t254 = t33 | t23 & t253;
        int t255 = t233 ^ t247;
        int t256 = t233 & t191;
        int t257 = t256 ^ t122;
        int t258 = ~t33;
        int t259 = ~t233 & t191;
        // T is XOR-updated with its old value, which was read into t119 earlier.
        state.T = t73 & (t259 & t234 ^ t244) ^ (t252 ^ t23 & ~t253 ^ (t252 ^ (t248 ^ t238) & t133 | t33)) ^ t119;
        int t260 = t248 ^ t23 & ~((~t256 & t191 | t122) ^ t259) ^ (t257 ^ t240) & t258
                ^ t73 & ~(t255 ^ t237 ^ (t255 ^ t259 & t133) & t258) ^ t39;
        state.N = t260;
        state.H0 = t260 & t230;
        int t261 = state.R1 = t260 & ~t230;
        int t262 = t212 & t204;
        state.i = t230 ^ t261;
        int t263 = state.H = t73 & ~((t256 ^ t255 & t133) & t258 ^ (t257 ^ (t259 ^ t238) & t133))
                ^ ((t33 | (t236 ^ (t122 | t233) | t23) ^ t122) ^ (t248 ^ t241)) ^ state.H;
        // E1 was read into t163 earlier and is XOR-updated with that old value here.
        state.E1 = t73 & ((t23 & ~(t259 ^ t122) ^ t122 | t33) ^ (t246 ^ t251)) ^ (t252 ^ t250 ^ t254) ^ t163;
        int t264 = k0 & ~(state.f1 & t158 ^ state.B1) ^ state.t0 ^ state.z1;
        state.z1 = t264;
        int t265 = t264 ^ t205 | t;
        int t266 = t194 & t264;
        int t267 = f2 & t264;
        int t268 = ~t267;
        int t269 = t264 & t268;
        int t270 = t269 ^ t194 & ~t269 | t;
        int t271 = t194 & t268;
        int t272 = t194 & t267 ^ t264;
        int n1 = state.n1;
        int t273 = t264 & t195;
        int t274 = t194 & t273;
        int t275 = t273 ^ t274;
        state.f1 = ~(t275 ^ t & t268) & n1;
        state.y1 = x0 & ~(~(f2 ^ t274 ^ t197) & n1 ^ t275 & t204);
        int t276 = t267 ^ t274;
        state.q = ~(t276 ^ t & t267) & n1 ^ (t272 ^ (t267 ^ t271) & t204);
        int t277 = f2 ^ t264;
        int t278 = state.t0 = t194 & ~t277;
        state.B1 = t270 ^ (t277 ^ t194);
        state.Q0 = t273 ^ t278 ^ t;
        state.Y0 = x0 & ~(t277 ^ t271 ^ t262 ^ n1 & (t272 ^ t197));
        // a is assigned inside this expression as t264 | f2. The old a was read near the top, so
        // the first half of this call used the previous value.
        int t279 = x0 & (~(t273 ^ t266 ^ t265) & n1 ^ (t & ~t276 ^ t272))
                ^ ((state.a = t264 | f2) ^ t271 ^ t264 & t204 ^ n1 & (t276 ^ t & ~t264)) ^ y;
        state.y = t279;
        int t280 = ~t69;
        int t281 = t279 & t280;
        int t282 = t36 | t279 ^ t281;
        int t283 = t279 ^ t122;
        state.e2 = t283;
        int t284 = t233 & t283;
        int t285 = state.k0 = t122 ^ t284;
        int t286 = t283 ^ t233;
        int t287 = ~(t122 | t279) & t233 & t235;
        int t288 = t279 & t122;
        int t289 = t288 ^ t233 & t288;
        state.d1 = t154 | t179 & ~(t289 ^ (t22 | t283));
        int t290 = t289 & t235;
        int t291 = t22 | t288;
        int t292 = t179 & ~(t285 ^ t288 & t235);
        int t293 = t233 & t279;
        int t294 = ~t152 & t279;
        state.Z1 = t294;
        int t295 = (t294 ^ t69) & t70;
        int t296 = t69 | t294;
        int t297 = t152 | t294;
        int t298 = t297 ^ t69;
        state.s = t298;
        int t299 = t36 | t298;
        int t300 = ~t154;
        int t301 = t69 | t279;
        int t302 = ~t279;
        int t303 = t122 & t302;
        int t304 = t233 & t303 & t235;
        state.q1 = t22 & t303;
        int t305 = ~t303 & t122;
        int t306 = state.g0 = t284 ^ t305;
        state.z = t22 | ~t305 & t233 ^ t283;
        int t307 = (t303 ^ t287 ^ t292) & t300 ^ (t179 & ~(t233 & t302 ^ t290) ^ (t286 ^ t291)) ^ t;
        state.p0 = t307;
        int t308 = ~t228;
        // A1 was read into t215 for u above and is replaced here.
        int t309 = state.A1 = t307 & t308;
        int t310 = t307 & t228;
        state.c2 = t228 ^ t310;
        state.G1 = t309 ^ t228;
        int t311 = t279 ^ t152;
        int t312 = t311 ^ t281;
        int t313 = t154 | t312 & t70;
        int t314 = t302 & t152;
        int t315 = (t69 | t314) ^ t159;
        int t316 = t314 ^ t281;
        state.P = t19 & ~(t315 ^ t315 & t300) ^ (t311 ^ t69 ^ t153 ^ (t154 | t316 ^ t282)) ^ t30;
        int t317 = t297 & t280;
        int t318 = t305 ^ t293;
        int t319 = t294 & t280;
        int t320 = t294 ^ t296 ^ t295;
        int t321 = t69 & t70;
        int t322 = state.K1 = (t154 | t36 & ~t316) ^ (t36 & ~(t314 ^ t69) ^ t312);
        int t323 = ~t314 & t152;
        int t324 = t322 ^ (t300 & (t317 ^ t299) ^ (t36 & (t323 ^ t157) ^ t317)) & t183 ^ t194;
        state.Y1 = t324;
        int t325 = ~t324;
        state.w0 = t228 & t325 ^ t310;
        int t326 = t324 ^ t228;
        state.p1 = t326;
        int t327 = t307 & t326;
        state.b = t324 ^ t327;
        state.m0 = t228 ^ t327;
        state.C = t263 & t325;
        // m2 is set to t324 & t228 inside the complement that forms t328.
        int t328 = ~(state.m2 = t324 & t228);
        int t329 = ~(t328 & t228) & t307;
        state.X = t263 & t324;
        int t330 = t324 | t228;
        state.P0 = t330;
        int t331 = t307 & t330;
        state.i0 = t326 ^ t331;
        state.p2 = t310 ^ t330;
        int t332 = state.g = ~t330 & t307;
        state.q2 = t228 ^ t331;
        state.r2 = t330 ^ t307;
        state.T0 = t330 ^ t307 & t328;
        state.s2 = ~(t330 & t308) & t307;
        state.t2 = t324 ^ t332;
        int t333 = t324 & t308;
        state.U0 = t333 ^ t327;
        int t334 = state.v2 = t307 & t333;
        state.l2 = t333 ^ t329;
        state.u2 = t330 ^ t334;
        int t335 = (t323 ^ t301) & t70;
        state.F0 = t154 | t314 ^ t317 ^ t335;
        state.G0 = t19 & (t320 ^ (t154 | t69 ^ t335)) ^ (t314 ^ t319 ^ t321 ^ t313) ^ t2;
        int t336 = t279 & t234;
        state.R0 = t336;
        int t337 = t233 & t336 ^ t336;
        int t338 = t233 & ~t336;
        int t339 = t122 | t336;
        // w2 is assigned inside the Z0 expression from t339 and t233.
        state.Z0 = t179 & ((state.w2 = t339 ^ t233) ^ t304);
        state.o2 = t306 ^ (t339 ^ t338) & t235;
        state.z0 = t339 ^ t247 & t235;
        // W and X1 are assigned inside this expression before p, which is XOR-updated with the p
        // value read earlier in the call.
        state.p = (state.X1 = (state.W = t283 ^ (t336 ^ t338) & t22) ^ t179 & ~t337) ^ (t154 | t337 ^ t179 & (t318 ^ (t22 | t336)))
                ^ p;
        state.D0 = t298 ^ (t36 | t294 ^ t281);
    }

    /**
     * Writes a "params" member holding an object that contains error_description only when the
     * target string is non-null. A null target writes an empty object. JsonWriter.name is only
     * valid inside an open object, so the caller must already have begun one.
     */
    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        Object defaults = JsonDefaults.INSTANCE;
        writer.name("params").beginObject();
        String description = (String) this.target;
        if (description != null) {
            writer.name("error_description").value(description);
        }
        writer.endObject();
    }

    /**
     * Rejects every call with IllegalArgumentException, whatever the contents, format or hints.
     */
    @Override
    public final BitGrid encode(String contents, BarcodeType format, Map hints) {
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(BarcodeType.QR_CODE)));
    }

    /**
     * Only records the session. Unlike onSessionEnded, it does not call handleSessionEnd.
     */
    @Override
    public final void onSessionEnding(RemoteSession session) {
        ((CastAnalytics) target).session = (RemoteCastSession) session;
    }

    /**
     * Picks a point animation when the first keyframe is static and a path animation otherwise.
     * Only the first keyframe is tested, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    @Override
    public final KeyframeAnimation createAnimation() {
        if (((Keyframe) ((List) target).get(0)).isStatic()) {
            return new PointAnimation((List) target);
        }
        return new PathAnimation((List) target);
    }

    /**
     * A null target makes requireNonNull throw before anything is logged. Otherwise the failure is
     * logged with its exception attached, and the transfer is finished with code 100.
     */
    @Override
    public final void onFailure(Exception exception) {
        SessionTransferController controller = (SessionTransferController) this.target;
        Objects.requireNonNull(controller);
        SessionTransferController.LOG.logErrorWithThrowable(exception, "Fail to store SessionState");
        controller.finishTransfer(100);
    }
}
