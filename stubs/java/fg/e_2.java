// Replacement for okhttp3.internal.Util under its renamed name fg.e_2: only format(), used to name threads.
package fg;

import java.util.Locale;

public final class e_2 {
    private e_2() {
    }

    /** String.format in a fixed locale, so names do not change with the device language. */
    public static String j(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
