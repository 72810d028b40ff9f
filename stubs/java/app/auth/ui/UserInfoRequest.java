// Replacement for com.facebook.internal.Utility's user-info request (GraphMeRequestWithCacheCallback) under app.auth.ui.UserInfoRequest: its callback.
package app.auth.ui;

import org.json.JSONObject;

import sdk.SdkError;

public final class UserInfoRequest {
    private UserInfoRequest() {
    }

    public interface Callback {
        void onSuccess(JSONObject userInfo);

        void onFailure(SdkError error);
    }
}
