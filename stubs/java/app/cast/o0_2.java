// Replacement for the play-services-cast status parcelable made by StatusCreator (renamed app.cast.o0_2): a value and two flags.
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import parceling.ParcelWriter;

public final class o0_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new StatusCreator();

    public final int value;
    public final boolean flag;
    public final boolean secondFlag;

    public o0_2(int value, boolean flag, boolean secondFlag) {
        this.value = value;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, value);
        ParcelWriter.writeBoolean(parcel, 3, flag);
        ParcelWriter.writeBoolean(parcel, 4, secondFlag);
        ParcelWriter.finishHeader(parcel, start);
    }
}
