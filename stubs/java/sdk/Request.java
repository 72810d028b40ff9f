// Replacement for com.facebook.GraphRequest under its renamed name sdk.Request: its completion callback.
package sdk;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }
}
