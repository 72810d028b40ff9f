// Replacement for the SafeParcel creator of CastSessionId (renamed app.cast.y_2).
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class y_2 implements Parcelable.Creator<CastSessionId> {
    @Override
    public CastSessionId createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (SafeParcelReader.getFieldId(header) == 2) {
                sessionId = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CastSessionId(sessionId);
    }

    @Override
    public CastSessionId[] newArray(int size) {
        return new CastSessionId[size];
    }
}
