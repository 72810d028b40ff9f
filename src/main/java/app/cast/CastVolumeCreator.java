package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class CastVolumeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel (Parcel parcel) {
        int v = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        double duration = 0.0d;
        int step = 0;
        int control = 0;
        m9.d_2 settings = null;
        boolean muted = false;
        double level = 0.0d;
        m9.y_2 extra = null;
        while (parcel.dataPosition() < v) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    level = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case '\u0003':
                    muted = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0004':
                    control = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    settings = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readInt, m9.d_2.CREATOR);
                    break;
                case '\u0006':
                    step = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0007':
                    extra = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readInt, m9.y_2.CREATOR);
                    break;
                case '\b':
                    duration = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, readInt);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, v);
        return new CastVolume(level, muted, control, settings, step, extra, duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CastVolume[size];
    }
}
