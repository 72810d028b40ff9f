// Replacement for the play-services-cast parcelable read by DeviceStatusCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class DeviceStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceStatus> CREATOR = new DeviceStatusCreator();

    public final String s1;
    public final String s2;
    public final int i1;
    public final String s3;
    public final StatusInfo info;
    public final int i2;
    public final ArrayList items;
    public final int i3;
    public final long longValue;
    public final boolean flag;

    public DeviceStatus(String s1, String s2, int i1, String s3, StatusInfo info, int i2, ArrayList items, int i3, long longValue, boolean flag) {
        this.s1 = s1;
        this.s2 = s2;
        this.i1 = i1;
        this.s3 = s3;
        this.info = info;
        this.i2 = i2;
        this.items = items;
        this.i3 = i3;
        this.longValue = longValue;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, s1);
        ParcelWriter.writeString(parcel, 3, s2);
        ParcelWriter.writeInt(parcel, 4, i1);
        ParcelWriter.writeString(parcel, 5, s3);
        ParcelWriter.writeParcelable(parcel, 6, info, flags);
        ParcelWriter.writeInt(parcel, 7, i2);
        ParcelWriter.writeTypedList(parcel, 8, items);
        ParcelWriter.writeInt(parcel, 9, i3);
        ParcelWriter.writeLong(parcel, 10, longValue);
        ParcelWriter.writeBoolean(parcel, 11, flag);
        ParcelWriter.finishHeader(parcel, start);
    }
}
