// Replacement for the play-services-cast parcelable read by MetadataCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class MetadataInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MetadataInfo> CREATOR = new MetadataCreator();

    public final String a1;
    public final String a2;
    public final long s1;
    public final String a3;
    public final String a4;
    public final String a5;
    public final String a6;
    public final String a7;
    public final String a8;
    public final long s2;
    public final String a9;
    public final ExtraParcelable extra;

    public MetadataInfo(String a1, String a2, long s1, String a3, String a4, String a5, String a6, String a7, String a8, long s2, String a9, ExtraParcelable extra) {
        this.a1 = a1;
        this.a2 = a2;
        this.s1 = s1;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.s2 = s2;
        this.a9 = a9;
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, a1);
        ParcelWriter.writeString(parcel, 3, a2);
        ParcelWriter.writeLong(parcel, 4, s1);
        ParcelWriter.writeString(parcel, 5, a3);
        ParcelWriter.writeString(parcel, 6, a4);
        ParcelWriter.writeString(parcel, 7, a5);
        ParcelWriter.writeString(parcel, 8, a6);
        ParcelWriter.writeString(parcel, 9, a7);
        ParcelWriter.writeString(parcel, 10, a8);
        ParcelWriter.writeLong(parcel, 11, s2);
        ParcelWriter.writeString(parcel, 12, a9);
        ParcelWriter.writeParcelable(parcel, 13, extra, flags);
        ParcelWriter.finishHeader(parcel, start);
    }
}
