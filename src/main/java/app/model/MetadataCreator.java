package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetadataCreator implements Parcelable.Creator<MetadataInfo> {
    public final MetadataInfo createFromParcel(Parcel parcel) {
        String a1 = null;
        String a2 = null;
        String a3 = null;
        String a4 = null;
        String a5 = null;
        String a6 = null;
        String a7 = null;
        String a8 = null;
        String a9 = null;
        long s1 = 0;
        long s2 = 0;
        ExtraParcelable extra = null;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    a1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    a2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    s1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0005':
                    a3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    a4 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    a5 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    a6 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    a7 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    a8 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000b':
                    s2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    a9 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    extra = SafeParcelReader.createParcelable(parcel, header, ExtraParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new MetadataInfo(a1, a2, s1, a3, a4, a5, a6, a7, a8, s2, a9, extra);
    }

    public final MetadataInfo[] newArray(int i) {
        return new MetadataInfo[i];
    }
}
