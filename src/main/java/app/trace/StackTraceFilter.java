package app.trace;

/**
 * Hook to trim off anything deemed unnecessary from a stack trace.
 */
public interface StackTraceFilter {

    /**
     * Implementations may return the input array itself when nothing is trimmed.
     */
    StackTraceElement[] trim(StackTraceElement[] trace);

}
