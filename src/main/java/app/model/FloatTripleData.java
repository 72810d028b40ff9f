/*
 * Holds three floats as an immutable value that can cross a Parcel. The value is written here and
 * read back by FloatTripleCreator, and two values are equal when all three components match.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import parceling.ParcelWriter;

public final class FloatTripleData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FloatTripleData> CREATOR = new FloatTripleCreator();
    public final float x, y, z;

    public FloatTripleData(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void writeToParcel(Parcel parcel, int flag) {
        float x = this.x;
        // Field ids 2, 3 and 4 must match the cases that FloatTripleCreator reads, and the value
        // returned by beginHeader must be handed to finishHeader to close the object.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFloat(parcel, 2, x);
        ParcelWriter.writeFloat(parcel, 3, y);
        ParcelWriter.writeFloat(parcel, 4, z);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FloatTripleData)) return false;
        FloatTripleData other = (FloatTripleData) obj;
        // Components are compared with plain ==, so no tolerance applies: 0.1f and 0.1000001f
        // count as different.
        return x == other.x && y == other.y && z == other.z;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(x), Float.valueOf(y), Float.valueOf(z)});
    }
}
