// Replacement for play-services-cast's analytics event record: mode, times and optional retry count and flag.
package app.proto;

public class CastEvent {
    public final int mode;
    public long startTime;
    public long endTime;
    public Integer retries;
    public Boolean enabled;

    public CastEvent(int mode) {
        this.mode = mode;
    }
}
