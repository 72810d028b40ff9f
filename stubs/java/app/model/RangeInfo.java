// Replacement for the play-services-cast parcelable read by PeriodCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class RangeInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RangeInfo> CREATOR = new PeriodCreator();

    public final long s1;
    public final long s2;
    public final String a1;
    public final String a2;
    public final long s3;

    public RangeInfo(long s1, long s2, String a1, String a2, long s3) {
        this.s1 = s1;
        this.s2 = s2;
        this.a1 = a1;
        this.a2 = a2;
        this.s3 = s3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeLong(parcel, 2, s1);
        ParcelWriter.writeLong(parcel, 3, s2);
        ParcelWriter.writeString(parcel, 4, a1);
        ParcelWriter.writeString(parcel, 5, a2);
        ParcelWriter.writeLong(parcel, 6, s3);
        ParcelWriter.finishHeader(parcel, start);
    }
}
