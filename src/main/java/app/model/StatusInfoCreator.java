package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import images.ImageItem;

public final class StatusInfoCreator implements Parcelable.Creator<StatusInfo> {
    public final StatusInfo createFromParcel(Parcel parcel) {
        ArrayList items = null, images = null;
        String text = null;
        double amount = 0;
        int value = 0;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    items = SafeParcelReader.createTypedList(parcel, header, BundleWithList.CREATOR);
                    break;
                case '\u0005':
                    images = SafeParcelReader.createTypedList(parcel, header, ImageItem.CREATOR);
                    break;
                case '\u0006':
                    amount = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new StatusInfo(value, text, items, images, amount);
    }

    public final StatusInfo[] newArray(int i) {
        return new StatusInfo[i];
    }
}
