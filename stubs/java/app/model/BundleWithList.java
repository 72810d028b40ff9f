// Replacement for the play-services-cast parcelable read by BundleListCreator: its fields, in the order the creator passes them.
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;


import java.util.ArrayList;

import parceling.ParcelWriter;

public final class BundleWithList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleWithList> CREATOR = new BundleListCreator();

    public final ArrayList list;
    public final Bundle bundle;
    public final int number;

    public BundleWithList(ArrayList list, Bundle bundle, int number) {
        this.list = list;
        this.bundle = bundle;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 2, list);
        ParcelWriter.writeBundle(parcel, 3, bundle);
        ParcelWriter.writeInt(parcel, 4, number);
        ParcelWriter.finishHeader(parcel, start);
    }
}
