package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import images.ImageItem;

public final class BundleListCreator implements Parcelable.Creator<BundleWithList> {
    public final BundleWithList createFromParcel(Parcel parcel) {
        ArrayList list = null;
        Bundle bundle = null;
        int number = 0;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    list = SafeParcelReader.createTypedList(parcel, header, ImageItem.CREATOR);
                    break;
                case '\u0003':
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case '\u0004':
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new BundleWithList(list, bundle, number);
    }

    public final BundleWithList[] newArray(int i) {
        return new BundleWithList[i];
    }
}
