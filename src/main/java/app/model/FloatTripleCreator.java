package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FloatTripleCreator implements Parcelable.Creator<FloatTripleData> {
    public final FloatTripleData createFromParcel(Parcel parcel) {
        float x = 0, y = 0, z = 0;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    x = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\u0003':
                    y = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\u0004':
                    z = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new FloatTripleData(x, y, z);
    }

    public final FloatTripleData[] newArray(int i) {
        return new FloatTripleData[i];
    }
}
