/*
 * Serves several callback roles, chosen by which interface method is called and by kind. It runs
 * the remote Cast names call, forwards a listener registration, relays a value to a consumer and
 * delivers a message or string to a receiver. target and data are untyped and cast in each method,
 * so every caller must supply the types that method expects.
 */
package app.cast;

import android.os.Parcel;
import android.text.TextUtils;

import app.ads.bz0;
import app.ads.e60;
import app.ads.fb0;
import app.ads.hp2;
import app.ads.nx0;
import app.ads.qj1;
import app.ads.v02;
import app.ads.vd0;
import app.ads.vz0;

import java.util.Map;

import app.cast.m_2;
import w8.i1_2;

public class ResultAdapter implements com.google.android.gms.common.api.internal.RemoteCall, v02, qj1, ra.z_2 {

    public final int kind;
    public final Object target;
    public Object data;

    public ResultAdapter(vd0 handler) {
        kind = 1;
        this.target = handler;
    }

    public ResultAdapter(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Takes data before target, the reverse of the three-argument constructor; the marker only
     * selects this overload.
     */
    public ResultAdapter(Object data, Object target, int kind, a.a_2 marker) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    public ResultAdapter(Map params) {
        kind = 2;
        this.target = "sendMessageToNativeJs";
        this.data = params;
    }

    /**
     * Rejects a null or empty name or version, then builds a kind-5 adapter with name as target
     * and version as data.
     */
    public static ResultAdapter a(String name, String version) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new ResultAdapter(name, version, 5);
    }

    @Override
    public final e60 c(ra.n_2 listener) {
        ((e60)this.target).h((String)this.data, listener);
        return ((e60)this.target);
    }

    public final boolean d() {
        return ((i1_2)this.target).l0();
    }

    @Override
    public final void e_5(Object obj) {
        hp2 consumer = (hp2)obj;
        nx0 value = (nx0)this.data;
        consumer.b(value);
        int code = value.a;
    }

    @Override
    public final void h(Throwable th) {
    }

    @Override
    public final void b(Object obj) {
        // Kind 2, from the Map constructor, sends the target name and the map to the receiver;
        // every other kind treats data as the shared object and target as a string.
        if (this.kind != 2) {
            bz0 receiver = (bz0)obj;
            receiver.I = true;
            vz0 shared = (vz0)this.data;
            shared.y.b((String)this.target);
            return;
        }
        ((fb0)obj).M((String)this.target, (Map)this.data);
    }

    @Override
    public final void accept(Object o, Object o2) throws android.os.RemoteException {
        // Runs on the connected client. The callback binder and the names array are written in
        // that order before transaction 6, and the task completes only when the service calls the
        // BundleCallbackHandler back.
        com.google.android.gms.common.internal.GmsClient client = (CastServiceClient)o;
        tasks.TaskCompletionSource completionSource = (tasks.TaskCompletionSource) o2;
        BundleCallbackHandler bundledHandler = new BundleCallbackHandler(completionSource);
        app.proto.BinderProxy binderProxy = (m_2)client.getService();
        String[] param = (String[])this.data;
        Parcel value = binderProxy.newParcel();
        internal.ParcelUtils.writeStrongInterface(value, bundledHandler);
        value.writeStringArray(param);
        binderProxy.transactForResult(6, value);
    }
}
