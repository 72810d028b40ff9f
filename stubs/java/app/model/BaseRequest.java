// Replacement for play-services-cast's LaunchOptions: the fields the SDK reads, in SafeParcel form.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class BaseRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BaseRequest> CREATOR = new Parcelable.Creator<BaseRequest>() {
        @Override
        public BaseRequest createFromParcel(Parcel parcel) {
            boolean relaunchIfRunning = false;
            String language = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: relaunchIfRunning = SafeParcelReader.readBoolean(parcel, header); break;
                    case 3: language = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new BaseRequest(relaunchIfRunning, language);
        }

        @Override
        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
        }
    };

    public final boolean relaunchIfRunning;
    public final String language;

    public BaseRequest(boolean relaunchIfRunning, String language) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 2, relaunchIfRunning);
        ParcelWriter.writeString(parcel, 3, language);
        ParcelWriter.finishHeader(parcel, start);
    }
}
