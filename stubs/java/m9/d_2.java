// Replacement for play-services-cast's ApplicationMetadata (renamed m9.d_2): the fields the SDK reads, in SafeParcel form.
package m9;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

/**
 * Only the application id, name and sender app identifier are kept. The public ApplicationMetadata
 * also carries images, supported namespaces and a sender launch URL, which this stub skips when
 * reading and never writes.
 */
public final class d_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel parcel) {
            String applicationId = null;
            String name = null;
            String senderAppIdentifier = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: applicationId = SafeParcelReader.createString(parcel, header); break;
                    case 3: name = SafeParcelReader.createString(parcel, header); break;
                    case 4: senderAppIdentifier = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new d_2(applicationId, name, senderAppIdentifier);
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public final String applicationId;
    public final String name;
    public final String senderAppIdentifier;

    public d_2(String applicationId, String name, String senderAppIdentifier) {
        this.applicationId = applicationId;
        this.name = name;
        this.senderAppIdentifier = senderAppIdentifier;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, applicationId);
        ParcelWriter.writeString(parcel, 3, name);
        ParcelWriter.writeString(parcel, 4, senderAppIdentifier);
        ParcelWriter.finishHeader(parcel, start);
    }
}
