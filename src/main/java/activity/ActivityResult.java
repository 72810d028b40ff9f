/*
 * Holds an activity's result code and optional Intent and flattens them into a Parcel.
 * writeToParcel writes the code, then a 0/1 presence flag, then the Intent only when one is
 * present. CREATOR reads the fields back in that same order, so the two sides must change
 * together.
 */
package activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(final Parcel parcel) {
            runtime.KotlinIntrinsics.requireParameter(parcel, "parcel");
            // The first int is the result code. The second is the presence flag, and the Intent
            // creator reads from the parcel only when that flag is nonzero.
            return new ActivityResult(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(final int i) {
            return new ActivityResult[i];
        }
    };
    public final int resultCode;
    public final Intent data;

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.c_2.f("ActivityResult{resultCode=");

        int resultCode = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number, so
        // 5 gives "resultCode=5".
        sb.append(resultCode != -1 ? (resultCode != 0 ? String.valueOf(resultCode) : "RESULT_CANCELED") : "RESULT_OK").append(", data=").append(this.data);
        sb.append('}');
        return sb.toString();
    }

    public ActivityResult(final int resultCode, final Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        runtime.KotlinIntrinsics.requireParameter(dest, "dest");
        dest.writeInt(this.resultCode);
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) this.data.writeToParcel(dest, flags);
    }
}
