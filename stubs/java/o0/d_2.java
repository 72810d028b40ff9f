// Replacement for androidx.core.os.BundleKt under its renamed name o0.d_2: bundleOf(pairs).
package o0;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import we.g_2;

public final class d_2 {
    private d_2() {
    }

    /** A Bundle holding each pair's second under its first (a String key). */
    public static Bundle a(g_2<String, ?>[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (g_2<String, ?> pair : pairs) {
            String key = pair.v;
            Object value = pair.w;
            // Byte, Short, Character and array values end up in putSerializable here, unlike
            // androidx bundleOf, which stores each of them with its own typed put method.
            if (value == null) bundle.putString(key, null);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Float) bundle.putFloat(key, (Float) value);
            else if (value instanceof CharSequence) bundle.putCharSequence(key, (CharSequence) value);
            else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else if (value instanceof Parcelable) bundle.putParcelable(key, (Parcelable) value);
            else if (value instanceof Serializable) bundle.putSerializable(key, (Serializable) value);
            else throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
        }
        return bundle;
    }
}
