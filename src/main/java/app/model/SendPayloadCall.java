/*
 * Sends a string to the remote device controller together with a second string, which is always
 * null, and a new empty payload. The result then comes back through the client's pending-call
 * slot.
 */
package app.model;

import android.os.Parcel;

import app.proto.BinderProxy;
import internal.ParcelUtils;
import cast.DeviceClient;
import cast.DeviceControllerProxy;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SendPayloadCall extends cast.StatusCall {
    public final String first;
    public final String second;

    public SendPayloadCall(GoogleApiClient apiClient, String str) {
        super(apiClient);
        this.first = str;
        // No constructor sets a second value, so transaction 14 always carries null in its second
        // string position.
        this.second = null;
    }

    public final void execute(DeviceClient client) {
        try {
            String str = this.first;
            String str2 = this.second;
            client.setPendingCall(this);
            // A new EmptyPayload is made on each execution and is written last, after both
            // strings.
            EmptyPayload payload = new EmptyPayload();
            BinderProxy proxy = (DeviceControllerProxy) client.getService();
            if (client.isDeviceReady()) {
                Parcel parcel = proxy.newParcel();
                parcel.writeString(str);
                parcel.writeString(str2);
                ParcelUtils.writeParcelable(parcel, payload);
                proxy.transactOneWay(14, parcel);
            } else {
                // Device not ready: complete the pending call with status 2016
                client.completePendingCall(2016);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException anywhere above marks this call failed instead of
            // propagating.
            markFailed();
        }
    }

    @Override
    public final void perform(Api.AnyClient client) {
        execute((DeviceClient) client);
    }
}
