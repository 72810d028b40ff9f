// Replacement for the play-services-cast parcelable read by TripleIntCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import parceling.ParcelWriter;

public final class TripleIntData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TripleIntData> CREATOR = new TripleIntCreator();

    public final int x;
    public final int y;
    public final int z;

    public TripleIntData(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, x);
        ParcelWriter.writeInt(parcel, 3, y);
        ParcelWriter.writeInt(parcel, 4, z);
        ParcelWriter.finishHeader(parcel, start);
    }
}
