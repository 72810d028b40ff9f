package h;

import base.ThemeUtil;

/**
 * The theme call of the screens that do not derive from the base activity (SearchActivity calls
 * {@link #w()} before {@code super.onCreate}); same as {@link ThemeUtil#applyTheme()}.
 */
public final class g_2 {
    private g_2() {
    }

    public static void w() {
        // Only forwards. Theme changes belong in ThemeUtil.applyTheme.
        ThemeUtil.applyTheme();
    }
}
