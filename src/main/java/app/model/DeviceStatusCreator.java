package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DeviceStatusCreator implements Parcelable.Creator<DeviceStatus> {
    public final DeviceStatus createFromParcel(Parcel parcel) {
        String s1 = null, s2 = null, s3 = null;
        StatusInfo info = null;
        long longValue = 0;
        ArrayList items = null;
        int i1 = 0, i2 = 0, i3 = 0;
        boolean flag = false;
        int limit = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < limit) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    s1 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    s2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    i1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0005':
                    s3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    info = SafeParcelReader.createParcelable(parcel, header, StatusInfo.CREATOR);
                    break;
                case '\u0007':
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    items = SafeParcelReader.createTypedList(parcel, header, ListItem.CREATOR);
                    break;
                case '\t':
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\n':
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u000b':
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, limit);
        return new DeviceStatus(s1, s2, i1, s3, info, i2, items, i3, longValue, flag);
    }

    public final DeviceStatus[] newArray(int i) {
        return new DeviceStatus[i];
    }
}
