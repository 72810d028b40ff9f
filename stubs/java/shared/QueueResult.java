// Replacement for the result of a queued request.
package shared;

public class QueueResult {
    public final Object value;

    public QueueResult(Object value) {
        this.value = value;
    }
}
