package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FloatRangeCreator implements Parcelable.Creator<FloatTripleRange> {
    public final FloatTripleRange createFromParcel(Parcel parcel) {
        FloatTripleData start = null, end = null;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    start = SafeParcelReader.createParcelable(parcel, header, FloatTripleData.CREATOR);
                    break;
                case '\u0003':
                    end = SafeParcelReader.createParcelable(parcel, header, FloatTripleData.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new FloatTripleRange(start, end);
    }

    public final FloatTripleRange[] newArray(int i) {
        return new FloatTripleRange[i];
    }
}
