// Replacement for com.facebook.FacebookRequestError under its renamed name sdk.RequestError: the failure of a Graph request.
package sdk;

public class RequestError {
    /** The exception that describes the failure. */
    public final SdkError cause;

    public RequestError(SdkError cause) {
        this.cause = cause;
    }
}
