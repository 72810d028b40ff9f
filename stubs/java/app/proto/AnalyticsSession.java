// Replacement for play-services-cast's ApplicationAnalyticsSession: the ids and counters of one analytics session.
package app.proto;

import app.cast.CastLogger;

public class AnalyticsSession {
    public static final CastLogger LOG = new CastLogger("ApplicationAnalyticsSession", null);
    /** Id the next new session takes; moved on after each session is made or restored. */
    public static long nextSessionId = 1L;

    public final AnalyticsConfig config;
    public String applicationId;
    public String receiverMetricsId;
    public long analyticsSessionId;
    public int eventSequenceNumber;
    public String receiverSessionId;
    public int deviceCapabilities;
    public String deviceModelName;
    public int analyticsSessionStartType;
    public boolean outputSwitcherEnabled;

    public AnalyticsSession(AnalyticsConfig config) {
        this.config = config;
        this.analyticsSessionId = nextSessionId;
    }
}
