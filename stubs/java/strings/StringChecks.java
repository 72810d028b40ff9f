// Replacement for kotlin.text.StringsKt.isBlank under its renamed name strings.StringChecks.
package strings;

import chars.CharChecks;

public final class StringChecks {
    private StringChecks() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!CharChecks.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
