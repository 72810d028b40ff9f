/*
 * Sends a named request to the remote device controller as a status call. The call registers
 * itself with the client so that the later result reaches it.
 */
package app.model;

import android.os.Parcel;

import app.proto.BinderProxy;
import internal.ParcelUtils;
import cast.DeviceClient;
import cast.DeviceControllerProxy;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SendCallbackCall extends cast.StatusCall {
    public final String name;
    public final BaseRequest request;

    public SendCallbackCall(GoogleApiClient apiClient, String str, BaseRequest baseRequest) {
        super(apiClient);
        this.name = str;
        this.request = baseRequest;
    }

    public final void execute(DeviceClient client) {
        try {
            String str = this.name;
            BaseRequest baseRequest = this.request;
            // Registration happens before the transaction because no reply is read here. The
            // outcome arrives only through this pending slot, and that includes the not-ready case
            // below.
            client.setPendingCall(this);
            BinderProxy proxy = (DeviceControllerProxy) client.getService();
            if (client.isDeviceReady()) {
                Parcel parcel = proxy.newParcel();
                parcel.writeString(str);
                // The name is written before the request, so whatever reads transaction 13 must
                // take them in that order.
                ParcelUtils.writeParcelable(parcel, baseRequest);
                proxy.transactOneWay(13, parcel);
            } else {
                // Device not ready: complete the pending call with status 2016
                client.completePendingCall(2016);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from any step above fails this call instead of reaching the
            // caller.
            markFailed();
        }
    }

    @Override
    public final void perform(Api.AnyClient client) {
        execute((DeviceClient) client);
    }
}
