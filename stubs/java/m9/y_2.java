// Replacement for a play-services-cast device-volume extra parcelable (renamed m9.y_2): the fields the SDK reads, in SafeParcel form.
package m9;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class y_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<y_2> CREATOR = new Parcelable.Creator<y_2>() {
        @Override
        public y_2 createFromParcel(Parcel parcel) {
            int groupVolumeMode = 0;
            boolean groupMute = false;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: groupVolumeMode = SafeParcelReader.readInt(parcel, header); break;
                    case 3: groupMute = SafeParcelReader.readBoolean(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new y_2(groupVolumeMode, groupMute);
        }

        @Override
        public y_2[] newArray(int size) {
            return new y_2[size];
        }
    };

    public final int groupVolumeMode;
    public final boolean groupMute;

    public y_2(int groupVolumeMode, boolean groupMute) {
        this.groupVolumeMode = groupVolumeMode;
        this.groupMute = groupMute;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, groupVolumeMode);
        ParcelWriter.writeBoolean(parcel, 3, groupMute);
        ParcelWriter.finishHeader(parcel, start);
    }
}
