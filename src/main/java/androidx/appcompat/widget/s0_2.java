package androidx.appcompat.widget;

import androidx.fragment.app.Fragment;

import app.prefs.ScreenMirror;

/**
 * The app's outlined helpers (not part of appcompat).
 */
public final class s0_2 {
    private s0_2() {
    }

    /**
     * The remote screens' first test before a key is sent: whether the connected set is a Samsung,
     * whose keys go through CastManager's Samsung socket. The fragment is the asking screen; it is
     * not consulted, the set held by ScreenMirror decides.
     */
    public static boolean e(Fragment fragment) {
        // The fragment argument is unused; the answer depends only on the set ScreenMirror holds
        // now.
        return ScreenMirror.getInstance().isSamsung();
    }

    /** The message builder: {@code prefix + number + suffix}, left open for more appends. */
    public static StringBuilder c(String prefix, int number, String suffix) {
        // Example: c("Channel ", 7, " set") gives a builder holding "Channel 7 set"; the number is
        // written in decimal.
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
