/*
 * Handles the response to a user-info request. An error is passed to the callback's onFailure.
 * Otherwise the JSON body is stored in ProfileCache under the access token and then passed to
 * onSuccess.
 */
package app.auth.ui;

import org.json.JSONObject;

import runtime.KotlinIntrinsics;
import sdk.Request;
import sdk.RequestError;
import sdk.Response;

public final class GraphRequestCallback implements Request.Callback {
    public final UserInfoRequest.Callback callback;
    public final String accessToken;

    public GraphRequestCallback(UserInfoRequest.Callback nCallback, String nAccessToken) {
        callback = nCallback;
        accessToken = nAccessToken;
    }

    @Override
    public final void onCompleted(Response response) {
        UserInfoRequest.Callback callback = this.callback;
        String accessToken = this.accessToken;
        KotlinIntrinsics.checkParameterNotNull(callback, "$callback");
        KotlinIntrinsics.checkParameterNotNull(accessToken, "$accessToken");
        RequestError requestError = response.error;
        if (requestError != null) {
            // Only the error's cause reaches the callback, and the cache is left unchanged.
            callback.onFailure(requestError.cause);
            return;
        }
        ProfileCache profileCache = ProfileCache.INSTANCE;
        JSONObject jsonObject = response.jsonObject;
        if (jsonObject == null) {
            // A response with no error and no JSON body throws here, so neither callback method is
            // called.
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The body is cached before onSuccess runs, so the callback can already find it under this
        // token.
        ProfileCache.entries.put(accessToken, jsonObject);
        callback.onSuccess(response.jsonObject);
    }
}
