// Replacement for play-services-cast's analytics session record: what happened in one cast session until it is flushed.
package app.proto;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cast.CastLogger;
import cast.reconnection.ReconnectionHandle;

public class SessionRecord {
    /** Warnings of the analytics session record. */
    public static final class Log {
        private final CastLogger logger = new CastLogger("AnalyticsSession", null);

        public void warn(Throwable error, String message, Object... args) {
            logger.logWarningWithThrowable(error, message, args);
        }
    }

    /** Where a finished session report goes. */
    public interface Reporter {
        void send(Object report, int eventType);
    }

    public static final Log LOG = new Log();
    public static final int DEFAULT_TYPE = 1;

    public final ClientInfo client;
    public final String sessionId;
    public final long startTime = SystemClock.elapsedRealtime();
    public long durationMs;
    public String appId;
    public String deviceName;
    public String receiverSessionId;
    public int state;
    public ReconnectionHandle transport;
    public ContentSource contentSource = () -> null;
    public Reporter reporter = (report, type) -> { };
    public final List<CastEvent> events = new ArrayList<>();
    public final List<TimestampedValue> timestamps = new ArrayList<>();
    public final List<RequestEntry> requests = new ArrayList<>();
    public final Map<Object, CounterEntry> counters = new LinkedHashMap<>();

    public SessionRecord(ClientInfo client, String sessionId) {
        this.client = client;
        this.sessionId = sessionId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
