// Replacement for kotlin.text.CharsKt (isWhitespace only) under its renamed name chars.CharChecks.
package chars;

public final class CharChecks {
    private CharChecks() {
    }

    /** Kotlin's Char.isWhitespace(): Java whitespace or a Unicode space separator. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
