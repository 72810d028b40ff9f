package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator<StringPair> {
    public final StringPair createFromParcel(Parcel parcel) {
        String a1 = null;
        String a2 = null;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    a1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    a2 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new StringPair(a1, a2);
    }

    public final StringPair[] newArray(int i) {
        return new StringPair[i];
    }
}
