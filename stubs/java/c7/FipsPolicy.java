// Replacement for Tink's TinkFipsUtil policy check: FIPS-only mode is never on here, so every algorithm is allowed.
package c7;

public final class FipsPolicy {
    /** Algorithms allowed when FIPS-only mode is on (1 = not FIPS-compatible). */
    public static final int ALGORITHM_NOT_FIPS = 1;
    public static final int ALGORITHM_REQUIRES_BORINGCRYPTO = 2;

    private static volatile boolean fipsOnly;

    private FipsPolicy() {}

    public static void setFipsOnly(boolean value) {
        fipsOnly = value;
    }

    public static boolean isCompatible(int algorithmKind) {
        return !fipsOnly;
    }
}
