// Replacement for the play-services-cast parcelable read by MediaInfoCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class MediaInfoWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaInfoWrapper> CREATOR = new MediaInfoCreator();

    public final MediaInfo mediaInfo;
    public final DeviceStatus status;
    public final Boolean flag;
    public final long s1;
    public final double number;
    public final long[] a5;
    public final org.json.JSONObject a1;
    public final String a2;
    public final String a3;
    public final String a4;
    public final String a6;
    public final long s2;

    public MediaInfoWrapper(MediaInfo mediaInfo, DeviceStatus status, Boolean flag, long s1, double number, long[] a5, org.json.JSONObject a1, String a2, String a3, String a4, String a6, long s2) {
        this.mediaInfo = mediaInfo;
        this.status = status;
        this.flag = flag;
        this.s1 = s1;
        this.number = number;
        this.a5 = a5;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a6 = a6;
        this.s2 = s2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, mediaInfo, flags);
        ParcelWriter.writeParcelable(parcel, 3, status, flags);
        ParcelWriter.writeBooleanObject(parcel, 4, flag);
        ParcelWriter.writeLong(parcel, 5, s1);
        ParcelWriter.writeDouble(parcel, 6, number);
        ParcelWriter.writeLongArray(parcel, 7, a5);
        ParcelWriter.writeString(parcel, 8, a1 == null ? null : a1.toString());
        ParcelWriter.writeString(parcel, 9, a2);
        ParcelWriter.writeString(parcel, 10, a3);
        ParcelWriter.writeString(parcel, 11, a4);
        ParcelWriter.writeString(parcel, 12, a6);
        ParcelWriter.writeLong(parcel, 13, s2);
        ParcelWriter.finishHeader(parcel, start);
    }
}
