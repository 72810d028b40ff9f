// Replacement for play-services-cast's session analytics recorder (also named SessionStateRecorder): keeps one analytics session per cast session, logs its events and saves it in preferences.
package app.proto;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.cast.CastLogger;
import app.castsession.RemoteCastSession;
import app.tasks.PeriodicTask;

public class CastAnalytics {
    public static final CastLogger LOG = new CastLogger("SessionStateRecorder", null);
    private static String receiverApplicationId = "";

    public final SharedPreferences preferences;
    public final Object tracker;
    public final EventLogger eventLogger;
    public final Bundle options;
    public final AnalyticsConfig config;
    public final AnalyticsEventFactory eventFactory = new AnalyticsEventFactory();
    public final Handler handler;
    public final PeriodicTask heartbeatTask;
    public AnalyticsSession analyticsSession;
    public RemoteCastSession session;

    public CastAnalytics(SharedPreferences preferences, Object tracker, EventLogger eventLogger, Bundle options, String applicationId) {
        this.preferences = preferences;
        this.tracker = tracker;
        this.eventLogger = eventLogger;
        this.options = options;
        receiverApplicationId = applicationId == null ? "" : applicationId;
        this.config = new AnalyticsConfig(receiverApplicationId, null);
        this.handler = new Handler(Looper.getMainLooper());
        this.heartbeatTask = new PeriodicTask(handler, this::logHeartbeat, 300000L);
    }

    public static String getApplicationId() {
        return receiverApplicationId;
    }

    private void logHeartbeat() {
        if (analyticsSession != null) {
            eventLogger.log(eventFactory.newEventBuilder(analyticsSession).build(), 224);
        }
    }

    /** Makes sure an analytics session exists once a cast session is attached. */
    public void onSessionAttached() {
        if (analyticsSession == null) {
            LOG.logDebug("No analytics session on attach; creating one.");
            startNewSession();
        }
    }

    public void startNewSession() {
        AnalyticsSession created = new AnalyticsSession(config);
        AnalyticsSession.nextSessionId += 1L;
        created.applicationId = getApplicationId();
        created.outputSwitcherEnabled = session != null && session.settings.outputSwitcherEnabled;
        analyticsSession = created;
    }

    public boolean isValidSession(String sessionId) {
        AnalyticsSession current = analyticsSession;
        return current != null && sessionId != null && sessionId.equals(current.receiverSessionId)
                && getApplicationId().equals(current.applicationId);
    }

    public static void saveState(CastAnalytics analytics) {
        AnalyticsSession s = analytics.analyticsSession;
        SharedPreferences prefs = analytics.preferences;
        if (s == null || prefs == null) return;
        prefs.edit()
                .putString("application_id", s.applicationId)
                .putString("receiver_metrics_id", s.receiverMetricsId == null ? "" : s.receiverMetricsId)
                .putLong("analytics_session_id", s.analyticsSessionId)
                .putInt("event_sequence_number", s.eventSequenceNumber)
                .putString("receiver_session_id", s.receiverSessionId == null ? "" : s.receiverSessionId)
                .putInt("device_capabilities", s.deviceCapabilities)
                .putString("device_model_name", s.deviceModelName == null ? "" : s.deviceModelName)
                .putInt("analytics_session_start_type", s.analyticsSessionStartType)
                .putBoolean("is_output_switcher_enabled", s.outputSwitcherEnabled)
                .apply();
    }

    /** Logs the end of the session with its error code, stops the heartbeat and forgets the session. */
    public static void handleSessionEnd(CastAnalytics analytics, int error) {
        analytics.onSessionAttached();
        AnalyticsEvent event = analytics.eventFactory.buildEventWithReason(analytics.analyticsSession, error);
        analytics.eventLogger.log(event, 223);
        analytics.handler.removeCallbacks(analytics.heartbeatTask);
        analytics.analyticsSession = null;
        if (analytics.preferences != null) {
            analytics.preferences.edit().remove("receiver_session_id").apply();
        }
    }
}
