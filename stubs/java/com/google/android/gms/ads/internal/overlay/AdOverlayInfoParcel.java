// Replacement for Google Mobile Ads' AdOverlayInfoParcel as read by AdUtils.showAdOverlay: the overlay's kind, listeners and launch info.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class AdOverlayInfoParcel implements Parcelable {
    /** The ad's web view host, giving the activity it runs in. */
    public interface Host {
        Activity h();
    }

    /** Version info of the ads client (y = use the client jar). */
    public static final class VersionInfo {
        public final boolean y;

        public VersionInfo(boolean useClientJar) {
            this.y = useClientJar;
        }
    }

    public int F;
    public Object x;
    public t8.a_2 w;
    public app.ads.vp0 P;
    public Host y;
    public v8.h_2 v;
    public Object D;
    public VersionInfo H = new VersionInfo(false);

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the kind and the client-jar flag cross a parcel; the listeners live in this process. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(F);
        parcel.writeInt(H.y ? 1 : 0);
    }

    public static final Creator<AdOverlayInfoParcel> CREATOR = new Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel in) {
            AdOverlayInfoParcel p = new AdOverlayInfoParcel();
            p.F = in.readInt();
            p.H = new VersionInfo(in.readInt() != 0);
            return p;
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
}
