// Replacement for play-services-cast's MediaQueueItem: the fields the SDK reads, in SafeParcel form.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class ListItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel parcel) {
            int itemId = 0;
            boolean autoplay = false;
            // The start time is a long in milliseconds in this stub, unlike play-services-cast's
            // MediaQueueItem, whose start time is a double in seconds.
            long startTimeMs = 0L;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: itemId = SafeParcelReader.readInt(parcel, header); break;
                    case 3: autoplay = SafeParcelReader.readBoolean(parcel, header); break;
                    case 4: startTimeMs = SafeParcelReader.readLong(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ListItem(itemId, autoplay, startTimeMs);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };

    public final int itemId;
    public final boolean autoplay;
    public final long startTimeMs;

    public ListItem(int itemId, boolean autoplay, long startTimeMs) {
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, itemId);
        ParcelWriter.writeBoolean(parcel, 3, autoplay);
        ParcelWriter.writeLong(parcel, 4, startTimeMs);
        ParcelWriter.finishHeader(parcel, start);
    }
}
