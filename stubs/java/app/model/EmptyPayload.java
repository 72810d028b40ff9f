// Replacement for play-services-cast's JoinOptions (connection type, 0 = strong): the fields the SDK reads, in SafeParcel form.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class EmptyPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyPayload> CREATOR = new Parcelable.Creator<EmptyPayload>() {
        @Override
        public EmptyPayload createFromParcel(Parcel parcel) {
            int connectionType = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: connectionType = SafeParcelReader.readInt(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new EmptyPayload(connectionType);
        }

        @Override
        public EmptyPayload[] newArray(int size) {
            return new EmptyPayload[size];
        }
    };

    public final int connectionType;

    public EmptyPayload() {
        this(0);
    }

    public EmptyPayload(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, connectionType);
        ParcelWriter.finishHeader(parcel, start);
    }
}
