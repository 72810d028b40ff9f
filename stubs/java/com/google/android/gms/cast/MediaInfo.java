// Replacement for play-services-cast's MediaInfo: the fields the SDK reads, in SafeParcel form.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class MediaInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel parcel) {
            String contentId = null;
            int streamType = 0;
            String contentType = null;
            long streamDuration = 0L;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: contentId = SafeParcelReader.createString(parcel, header); break;
                    case 3: streamType = SafeParcelReader.readInt(parcel, header); break;
                    case 4: contentType = SafeParcelReader.createString(parcel, header); break;
                    case 5: streamDuration = SafeParcelReader.readLong(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MediaInfo(contentId, streamType, contentType, streamDuration);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final long streamDuration;

    public MediaInfo(String contentId, int streamType, String contentType, long streamDuration) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.streamDuration = streamDuration;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, contentId);
        ParcelWriter.writeInt(parcel, 3, streamType);
        ParcelWriter.writeString(parcel, 4, contentType);
        ParcelWriter.writeLong(parcel, 5, streamDuration);
        ParcelWriter.finishHeader(parcel, start);
    }
}
