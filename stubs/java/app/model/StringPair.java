// Replacement for the play-services-cast parcelable read by StringPairCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class StringPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

    public final String a1;
    public final String a2;

    public StringPair(String a1, String a2) {
        this.a1 = a1;
        this.a2 = a2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, a1);
        ParcelWriter.writeString(parcel, 2, a2);
        ParcelWriter.finishHeader(parcel, start);
    }
}
