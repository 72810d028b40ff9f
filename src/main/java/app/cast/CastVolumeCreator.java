package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class CastVolumeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel (Parcel parcel) {
        int v = z9.b_2.v(parcel);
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
                    level = z9.b_2.n(parcel, readInt);
                    break;
                case '\u0003':
                    muted = z9.b_2.l(parcel, readInt);
                    break;
                case '\u0004':
                    control = z9.b_2.q(parcel, readInt);
                    break;
                case '\u0005':
                    settings = z9.b_2.e(parcel, readInt, m9.d_2.CREATOR);
                    break;
                case '\u0006':
                    step = z9.b_2.q(parcel, readInt);
                    break;
                case '\u0007':
                    extra = z9.b_2.e(parcel, readInt, m9.y_2.CREATOR);
                    break;
                case '\b':
                    duration = z9.b_2.n(parcel, readInt);
                    break;
                default:
                    z9.b_2.u(parcel, readInt);
                    break;
            }
        }
        z9.b_2.k(parcel, v);
        return new CastVolume(level, muted, control, settings, step, extra, duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CastVolume[size];
    }
}
