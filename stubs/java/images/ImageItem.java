// Replacement for Play services' WebImage: the fields the SDK reads, in SafeParcel form.
package images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parceling.ParcelWriter;

public final class ImageItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel parcel) {
            String url = null;
            int width = 0;
            int height = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: url = SafeParcelReader.createString(parcel, header); break;
                    case 3: width = SafeParcelReader.readInt(parcel, header); break;
                    case 4: height = SafeParcelReader.readInt(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ImageItem(url, width, height);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public final String url;
    public final int width;
    public final int height;

    public ImageItem(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field 1, the version code that WebImage writes, is left out, and the URL goes as a
        // string rather than a parcelled Uri.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, url);
        ParcelWriter.writeInt(parcel, 3, width);
        ParcelWriter.writeInt(parcel, 4, height);
        ParcelWriter.finishHeader(parcel, start);
    }
}
