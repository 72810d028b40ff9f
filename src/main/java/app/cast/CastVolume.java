/*
 * Parcelable volume state with seven fields written under field ids 2 to 8. CastVolumeCreator
 * reads the same ids back into the full constructor, so the ids in both classes must stay matched.
 * The default constructor marks unset numbers with NaN for level and duration and -1 for control
 * and step.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;


public final class CastVolume extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    /**
     * Reader for the ids written by writeToParcel; it skips any id it does not know.
     */
    public static final Parcelable.Creator<CastVolume> CREATOR = new CastVolumeCreator();
    public double level;
    public boolean muted;
    public int control;
    public m9.d_2 settings;
    public int step;
    public m9.y_2 extra;
    public double duration;

    public CastVolume() {
        this.level = Double.NaN;
        this.muted = false;
        this.control = -1;
        this.settings = null;
        this.step = -1;
        this.extra = null;
        this.duration = Double.NaN;
    }

    public CastVolume(double level, boolean muted, int control, m9.d_2 settings, int step, m9.y_2 extra, double duration) {
        this.level = level;
        this.muted = muted;
        this.control = control;
        this.settings = settings;
        this.step = step;
        this.extra = extra;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CastVolume)) {
            return false;
        }
        CastVolume other = (CastVolume) o;
        // Doubles and ints are compared with ==, the two nested objects through the helper;
        // hashCode covers the same seven fields.
        return this.level == other.level && this.muted == other.muted && this.control == other.control && cast.CastHelpers.areEqual(this.settings, other.settings) && this.step == other.step && cast.CastHelpers.areEqual(this.extra, other.extra) && this.duration == other.duration;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Double.valueOf(this.level), Boolean.valueOf(this.muted), Integer.valueOf(this.control), this.settings, Integer.valueOf(this.step), this.extra, Double.valueOf(this.duration)});
    }

    @Override
    public final String toString() {
        // Only the level is shown, with six decimals: level 0.5 prints volume=0.500000, and an
        // unset level prints volume=NaN.
        return String.format(Locale.ROOT, "volume=%f", Double.valueOf(level));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field is tagged with its id, so reading does not depend on write order; nested
        // objects are written with the caller's flags.
        int start = parceling.ParcelWriter.beginHeader(parcel, 20293);
        parceling.ParcelWriter.writeDouble(parcel, 2, this.level);
        parceling.ParcelWriter.writeBoolean(parcel, 3, this.muted);
        parceling.ParcelWriter.writeInt(parcel, 4, this.control);
        parceling.ParcelWriter.writeParcelable(parcel, 5, this.settings, flags);
        parceling.ParcelWriter.writeInt(parcel, 6, this.step);
        parceling.ParcelWriter.writeParcelable(parcel, 7, this.extra, flags);
        parceling.ParcelWriter.writeDouble(parcel, 8, this.duration);
        parceling.ParcelWriter.finishHeader(parcel, start);
    }
}
