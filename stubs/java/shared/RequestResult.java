// Replacement for the result of a pending request.
package shared;

public class RequestResult {
    public final Object value;

    public RequestResult(Object value) {
        this.value = value;
    }
}
