/*
 * StackTraceFilter that caps a trace at maxSize entries, 1024 by default, by keeping its first and
 * last frames.
 */
package app.trace;

public final class StackTraceTrimmer implements StackTraceFilter {

    public final int maxSize;

    public StackTraceTrimmer(int maxSize) {
        this.maxSize = maxSize;
    }

    public StackTraceTrimmer() {
        this.maxSize = 1024;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        // Keep the top and the bottom of the stack, dropping the middle.
        if (trace.length <= maxSize) {
            return trace;
        }
        // With maxSize 5 and 8 frames, topCount is 3 and bottomCount is 6, so frames 0 to 2 and 6
        // to 7 fill the 5 slots; an odd maxSize gives the top the extra frame.
        int topCount = maxSize - (maxSize / 2);
        int bottomCount = trace.length - (maxSize - topCount);
        StackTraceElement[] copy = new StackTraceElement[maxSize];
        System.arraycopy(trace, 0, copy, 0, topCount);
        System.arraycopy(trace, bottomCount, copy, topCount, (trace.length - bottomCount));
        return copy;
    }

}
