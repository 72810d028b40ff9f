// Replacement for a Play services request parcelable written into a remote call (a URI string here).
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestParcel implements Parcelable {
    public final String uri;

    public RequestParcel(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uri);
    }

    public static final Creator<RequestParcel> CREATOR = new Creator<RequestParcel>() {
        @Override
        public RequestParcel createFromParcel(Parcel in) {
            return new RequestParcel(in.readString());
        }

        @Override
        public RequestParcel[] newArray(int size) {
            return new RequestParcel[size];
        }
    };
}
