// Replacement for the small string helpers the SDK fragments call (WhisperLink StringUtil and the like): only the members called.
package text;

public final class StringUtils {
    private StringUtils() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when both are null or both hold the same characters. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** As {@link #areEqual(String, String)}; with {@code ignoreCase} letters compare without case. */
    public static boolean areEqual(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
