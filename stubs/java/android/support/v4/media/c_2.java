// Replacement for an optimiser-merged string helper class (outlined StringBuilder starts): only the members the code calls.
package android.support.v4.media;

public final class c_2 {
    private c_2() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder f(String start) {
        return new StringBuilder(start);
    }
}
