// Replacement for the WhisperLink / Fling SDK log facade (com.amazon.whisperlink.util.Log): tagged log lines and metric events, sent to a pluggable handler or android.util.Log.
package app.log;

public final class WhisperLog {
    /** Receives every log line and metric once set; null means android.util.Log. */
    public static volatile WhisperLogger handler;

    private WhisperLog() {
    }

    /** Where log lines and metric events go. */
    public interface WhisperLogger {
        enum TimerEvent { COUNTER }

        void log(int priority, String tag, String message, Throwable error);

        void recordTimer(Object context, String name, TimerEvent event, double value);
    }

    /** Default handler: android.util.Log, and metrics as debug lines. */
    public static class AndroidLogHandler implements WhisperLogger {
        @Override
        public void log(int priority, String tag, String message, Throwable error) {
            String text = message == null ? "" : message;
            if (error != null) {
                text = text + '\n' + android.util.Log.getStackTraceString(error);
            }
            android.util.Log.println(priority, tag == null ? "WhisperLog" : tag, text);
        }

        @Override
        public void recordTimer(Object context, String name, TimerEvent event, double value) {
            android.util.Log.println(android.util.Log.DEBUG, "WhisperLogMetric", event + " " + name + " = " + value);
        }
    }

    /** Makes sure a handler is in place before the platform starts logging. */
    public static synchronized void begin() {
        if (handler == null) {
            handler = new AndroidLogHandler();
        }
    }

    private static WhisperLogger target() {
        WhisperLogger h = handler;
        return h != null ? h : new AndroidLogHandler();
    }

    public static void logDebug(String tag, String message, Throwable error) {
        target().log(android.util.Log.DEBUG, tag, message, error);
    }

    public static void logInfo(String tag, String message, Throwable error) {
        target().log(android.util.Log.INFO, tag, message, error);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        target().log(android.util.Log.WARN, tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        target().log(android.util.Log.ERROR, tag, message, error);
    }

    /** Records one metric event (a count, a timer start / stop, ...) with its value. */
    public static void recordTimer(Object context, String name, WhisperLogger.TimerEvent event, double value) {
        target().recordTimer(context, name, event, value);
    }
}
