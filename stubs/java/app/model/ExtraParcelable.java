// Replacement for a play-services-cast extra-info parcelable (vendor id and data): the fields the SDK reads, in SafeParcel form.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class ExtraParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExtraParcelable> CREATOR = new Parcelable.Creator<ExtraParcelable>() {
        @Override
        public ExtraParcelable createFromParcel(Parcel parcel) {
            String vendorId = null;
            String data = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: vendorId = SafeParcelReader.createString(parcel, header); break;
                    case 3: data = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ExtraParcelable(vendorId, data);
        }

        @Override
        public ExtraParcelable[] newArray(int size) {
            return new ExtraParcelable[size];
        }
    };

    public final String vendorId;
    public final String data;

    public ExtraParcelable(String vendorId, String data) {
        this.vendorId = vendorId;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, vendorId);
        ParcelWriter.writeString(parcel, 3, data);
        ParcelWriter.finishHeader(parcel, start);
    }
}
