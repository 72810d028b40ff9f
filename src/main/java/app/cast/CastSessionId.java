/*
 * Parcelable value holding one session id string; equality and hash both use only that string.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.cast.y_2;

public final class CastSessionId extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<CastSessionId> CREATOR = new y_2();
    public final String sessionId;
    public CastSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public CastSessionId() {
        this.sessionId = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CastSessionId)) {
            return false;
        }
        CastSessionId other = (CastSessionId) o;
        return cast.CastHelpers.areEqual(this.sessionId, other.sessionId);
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 31, since Arrays.hashCode gives 31 * 1 + 0 for one null element.
        return Arrays.hashCode(new Object[]{this.sessionId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String sessionId = this.sessionId;
        // The header's start position is kept so finishHeader can write the object's total length;
        // field 2 carries the id.
        int start = parceling.ParcelWriter.beginHeader(parcel, 20293);
        parceling.ParcelWriter.writeString(parcel, 2, sessionId);
        parceling.ParcelWriter.finishHeader(parcel, start);
    }
}
