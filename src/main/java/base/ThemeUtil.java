package base;

import android.content.res.Configuration;

/**
 * The app's theme switch. Every screen calls {@link #applyTheme()} before {@code super.onCreate}:
 * the app is drawn in its light (day) theme whatever the system night setting is. The mode is
 * process-wide; {@link BaseActivity} applies it to the configuration of each screen it attaches.
 */
public final class ThemeUtil {
    /** Follow the system's night setting (the state before any screen applied the theme). */
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    /** Always the light (day) theme. */
    public static final int MODE_NIGHT_NO = 1;

    /**
     * volatile, so a write from one thread is seen by the others. It stays at follow-system until
     * the first screen applies the theme.
     */
    public static volatile int nightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    private ThemeUtil() {
    }

    /** Keeps the app in its light theme from now on. */
    public static void applyTheme() {
        nightMode = MODE_NIGHT_NO;
    }

    /** Same as {@link #applyTheme()} (the name one screen calls it by). */
    public static void apply() {
        applyTheme();
    }

    /** Writes the chosen night mode into {@code config}'s uiMode; returns whether it changed it. */
    public static boolean applyTo(Configuration config) {
        // Only the light choice forces day; under follow-system the configuration is left
        // untouched.
        if (nightMode != MODE_NIGHT_NO) {
            return false;
        }
        int night = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (night == Configuration.UI_MODE_NIGHT_NO) {
            return false;
        }
        // Clears only the night bits and sets them to NO, keeping the UI-mode type bits. For
        // example, a night normal configuration becomes a day normal one.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        return true;
    }
}
