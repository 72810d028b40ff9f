/*
 * Keeps an int type tag and two untyped slots, payload and delegate, whose contents depend on
 * which constructor ran, and its methods cast those slots back to what that constructor stored.
 * The IBinder constructor picks a Messenger or a t9.h_2 wrapper by the binder's interface
 * descriptor and throws RemoteException for any other descriptor. getInstance shares one lazily
 * made type-0 object holding two HashMaps. performClick works only on an object built from a yu0,
 * and d only on one built from an o00.
 */
package app.discovery;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import app.ads.as0;
import app.ads.AdInteractionListener;
import app.ads.fz;
import app.ads.gp2;
import app.ads.o00;
import app.ads.v02;
import app.ads.xj1;
import app.ads.yu0;
import app.ads.z30;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class RegistrarStore implements z8.c_2, AdInteractionListener, v02 {
    public static RegistrarStore instance;
    public final int type;
    public Object payload;
    public Object delegate;
    /**
     * Type 2. When this constructor returns, exactly one slot is non-null: payload holds a
     * Messenger for the platform descriptor, or delegate holds the t9.h_2 for the compat
     * descriptor.
     */
    public RegistrarStore(IBinder binder) throws RemoteException {
        this.type = 2;
        String s = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(s)) {
            this.payload = new Messenger(binder);
            this.delegate = null;
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat".equals(s)) {
                this.delegate = new t9.h_2(binder);
                this.payload = null;
                return;
            }
            // String.valueOf turns a null descriptor into the text "null", so the length check and
            // log message run without a NullPointerException before the RemoteException is thrown.
            s = String.valueOf(s);
            String concat;
            if (s.length() != 0) {
                concat = "Invalid interface descriptor: ".concat(s);
            } else {
                concat = new String("Invalid interface descriptor: ");
            }
            Log.w("MessengerIpcClient", concat);
            throw new RemoteException();
        }
    }
    public RegistrarStore(int type) {
        this.type = type;
        // Type 1 gets a ConcurrentHashMap and an AtomicInteger starting at 0; every other type,
        // including 0 from getInstance, gets two plain HashMaps.
        if (type != 1) {
            this.payload = new HashMap<>();
            this.delegate = new HashMap<>();
            return;
        }
        this.payload = new ConcurrentHashMap<>();
        this.delegate = new AtomicInteger(0);
    }
    public RegistrarStore(yu0 delegate) {
        this.type = 5;
        // This fixed name is what performClick later passes to j0.
        this.payload = "_videoMediaView";
        this.delegate = delegate;
    }
    public RegistrarStore(xj1 delegate, z30 payload) {
        this.type = 6;
        this.delegate = delegate;
        this.payload = payload;
    }
    public RegistrarStore(o00 payload, fz delegate) {
        this.type = 4;
        this.payload = payload;
        this.delegate = delegate;
    }
    public RegistrarStore(gp2 payload, Object delegate, int type) {
        this.type = type;
        this.payload = payload;
        this.delegate = delegate;
    }

    public static RegistrarStore getInstance() {
        if (instance == null) {
            instance = new RegistrarStore(0);
        }
        return instance;
    }
    public final void performClick() {
        final yu0 owner = (yu0)this.delegate;
        // Nothing happens when owner.y is null; otherwise the call on player.l runs while holding
        // the lock of player.
        final as0 player = owner.y;
        if (player != null) {
            final String name = (String)this.payload;
            synchronized (player) {
                player.l.j0(name);
            }
        }
    }
    public final JSONObject getStatusJson() {
        return null;
    }
    public final JSONObject getInfoJson() {
        return null;
    }
    /**
     * Needs payload to be an o00 (type 4). A RemoteException is passed to x8.AdsLog.error with an empty
     * message instead of propagating.
     */
    public final void d(final m8.b_2 error) {
        try {
            ((o00)this.payload).w(error.a());
        }
        catch (final RemoteException cause) {
            x8.AdsLog.error("", cause);
        }
    }
    public final void e_5(final Object o) {
        switch (this.type) {
            case 7:
                return;
            default:
                return;
        }
    }
    public final void handleTouch(final MotionEvent motionEvent) {
    }
}
