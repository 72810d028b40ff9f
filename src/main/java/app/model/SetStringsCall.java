/*
 * Passes two strings to the device client's string request and leaves it to the client to complete
 * this call. An argument or state error fails the call locally.
 */
package app.model;

import cast.DeviceClient;
import cast.StatusCall;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SetStringsCall extends StatusCall {
    public final String first;
    public final String second;

    public SetStringsCall(GoogleApiClient apiClient, String str, String str2) {
        super(apiClient);
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void perform(Api.AnyClient client) {
        execute((DeviceClient) client);
    }

    public final void execute(DeviceClient client) {
        try {
            String str = this.first;
            String str2 = this.second;
            // This call is passed in as the callback, so sendStringRequest is what completes it.
            client.sendStringRequest(str, str2, this);
        } catch (IllegalArgumentException | IllegalStateException e) {
            markFailed();
        }
    }
}
