package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import cast.CastHelpers;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator<MediaInfoWrapper> {
    public final MediaInfoWrapper createFromParcel(Parcel parcel) {
        String a1 = null;
        String a2 = null;
        String a3 = null;
        String a4 = null;
        String a6 = null;
        long[] a5 = null;
        long s1 = 0, s2 = 0;
        double number = 0;
        Boolean flag = null;
        MediaInfo mediaInfo = null;
        DeviceStatus status = null;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    mediaInfo = SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case '\u0003':
                    status = SafeParcelReader.createParcelable(parcel, header, DeviceStatus.CREATOR);
                    break;
                case '\u0004':
                    flag = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case '\u0005':
                    s1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0006':
                    number = SafeParcelReader.readDouble(parcel, header);
                    break;
                case '\u0007':
                    a5 = SafeParcelReader.createLongArray(parcel, header);
                    break;
                case '\b':
                    a1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    a2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    a3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000b':
                    a4 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\f':
                    a6 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    s2 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new MediaInfoWrapper(mediaInfo, status, flag, s1, number, a5, CastHelpers.parseJson(a1), a2, a3, a4, a6, s2);
    }

    public final MediaInfoWrapper[] newArray(int i) {
        return new MediaInfoWrapper[i];
    }
}
