/*
 * Pairs two FloatTripleData values as a start and an end. The pair travels through a Parcel, is
 * rebuilt by FloatRangeCreator, and compares and hashes by both ends.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import cast.CastHelpers;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

import parceling.ParcelWriter;

public final class FloatTripleRange extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FloatTripleRange> CREATOR = new FloatRangeCreator();
    /**
     * Either end may be null, because FloatRangeCreator leaves a field null when the parcel does
     * not contain it.
     */
    public final FloatTripleData start;
    public final FloatTripleData end;

    public FloatTripleRange(FloatTripleData start, FloatTripleData end) {
        this.start = start;
        this.end = end;
    }

    public final void writeToParcel(Parcel parcel, int flag) {
        FloatTripleData start = this.start;
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        // Ids 2 and 3 must stay in step with FloatRangeCreator, and flag is passed through to the
        // nested writes.
        ParcelWriter.writeParcelable(parcel, 2, start, flag);
        ParcelWriter.writeParcelable(parcel, 3, end, flag);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FloatTripleRange)) return false;
        FloatTripleRange other = (FloatTripleRange) obj;
        return CastHelpers.areEqual(start, other.start) && CastHelpers.areEqual(end, other.end);
    }

    public final int hashCode() {
        // Arrays.hashCode counts a null element as 0, so a range with a missing end still hashes.
        return Arrays.hashCode(new Object[]{start, end});
    }
}
