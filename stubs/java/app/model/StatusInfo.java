// Replacement for the play-services-cast parcelable read by StatusInfoCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class StatusInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusInfo> CREATOR = new StatusInfoCreator();

    public final int value;
    public final String text;
    public final ArrayList items;
    public final ArrayList images;
    public final double amount;

    public StatusInfo(int value, String text, ArrayList items, ArrayList images, double amount) {
        this.value = value;
        this.text = text;
        this.items = items;
        this.images = images;
        this.amount = amount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, value);
        ParcelWriter.writeString(parcel, 3, text);
        ParcelWriter.writeTypedList(parcel, 4, items);
        ParcelWriter.writeTypedList(parcel, 5, images);
        ParcelWriter.writeDouble(parcel, 6, amount);
        ParcelWriter.finishHeader(parcel, start);
    }
}
