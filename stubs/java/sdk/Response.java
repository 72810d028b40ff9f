// Replacement for com.facebook.GraphResponse under its renamed name sdk.Response: the JSON body or the error.
package sdk;

import org.json.JSONObject;

public class Response {
    public final JSONObject jsonObject;
    public final RequestError error;

    public Response(JSONObject jsonObject, RequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
