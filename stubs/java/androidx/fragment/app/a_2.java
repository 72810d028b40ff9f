// Replacement for an optimiser-merged string helper class (outlined StringBuilder concatenations): only the members the code calls.
package androidx.fragment.app;

public final class a_2 {
    private a_2() {
    }

    /** A builder holding a + b + c. */
    public static StringBuilder f(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** A builder holding a + b + c + d + e. */
    public static StringBuilder g(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** Appends a, b and c to the builder and returns its text. */
    public static String e(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
