// Replacement for the ads transport's stream signal (merged; also read as ResetSignal, FlushSignal, signals.CloseSignal, common.ResumeSignal): a kind code and an optional payload.
package app.ads;

public final class AbortSignal {
    public final int kind;
    public final Object payload;

    public AbortSignal(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public AbortSignal(int kind) {
        this(kind, null);
    }
}
