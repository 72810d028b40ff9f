/*
 * Rebuilds an o0_2 from a safe parcel. It reads fields until the header's end, taking an int from
 * id 2 and booleans from ids 3 and 4, and skips every other id. Afterwards it checks that the end
 * was reached exactly. Absent fields stay 0 or false.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.o0_2;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        boolean flag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the field header, which hold the field id;
            // the full int still goes to the readers.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        secondFlag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readInt);
                    }
                } else {
                    flag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readInt);
                }
            } else {
                value = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readInt);
            }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new o0_2(value, flag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new o0_2[size];
    }
}
