// Replacement for Play services' SafeParcelWriter: writes the SafeParcel format that SafeParcelReader reads.
package parceling;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private ParcelWriter() {}

    /** Writes a field header with a size to be filled in later; returns the position after it. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void sizedHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        sizedHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        sizedHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        sizedHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        sizedHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        sizedHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value) {
        // A null value is always skipped here, unlike the library's writers, which take a
        // writeNull flag and, when it is set, write an empty header for the field instead.
        if (value == null) return;
        writeBoolean(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeBundle(value);
        finishHeader(parcel, start);
    }

    public static void writeLongArray(Parcel parcel, int id, long[] value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeLongArray(value);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeTypedList(Parcel parcel, int id, List value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeTypedList((List<Parcelable>) value);
        finishHeader(parcel, start);
    }
}
