// Replacement for the WhisperLink / SDK string helpers under the renamed name cb.StringUtils (general helpers; add members as needed).
package cb;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
