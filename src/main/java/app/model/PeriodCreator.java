package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PeriodCreator implements Parcelable.Creator<RangeInfo> {
    public final RangeInfo createFromParcel(Parcel parcel) {
        long s1 = 0, s2 = 0, s3 = 0;
        String a1 = null, a2 = null;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    s1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    s2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0004':
                    a1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    a2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    s3 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new RangeInfo(s1, s2, a1, a2, s3);
    }

    public final RangeInfo[] newArray(int i) {
        return new RangeInfo[i];
    }
}
