package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleIntCreator implements Parcelable.Creator<TripleIntData> {
    public final TripleIntData createFromParcel(Parcel parcel) {
        int x = 0, y = 0, z = 0;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    x = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    y = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    z = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new TripleIntData(x, y, z);
    }

    public final TripleIntData[] newArray(int i) {
        return new TripleIntData[i];
    }
}
