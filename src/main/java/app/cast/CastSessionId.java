package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.cast.a_2;
import app.cast.y_2;

public final class CastSessionId extends z9.a_2 {

    public static final Parcelable.Creator<CastSessionId> CREATOR = new y_2();
    public final String sessionId;
    /**
     * The id may be null; equals and hashCode accept null.
     */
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
        return a_2.g(this.sessionId, other.sessionId);
    }

    @Override
    public final int hashCode() {
        // Hashes only the session id, which is the same field equals compares.
        return Arrays.hashCode(new Object[]{this.sessionId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String sessionId = this.sessionId;
        // Field 2 is written inside a header whose end is patched by R, so the creator can skip
        // fields it does not know.
        int start = z6.n_2.G(parcel, 20293);
        z6.n_2.B(parcel, 2, sessionId);
        z6.n_2.R(parcel, start);
    }
}
