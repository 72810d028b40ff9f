// Replacement for androidx.core.os.BundleCompat under its renamed name compat.Bundles: the typed getParcelable.
package compat;

import android.os.Bundle;
import android.os.Parcelable;

public final class Bundles {
    private Bundles() {
    }

    /** The parcelable under key when it is of the given class, else null. */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        // Needs API 33; BundleCompat also serves older versions.
        return bundle.getParcelable(key, clazz);
    }
}
