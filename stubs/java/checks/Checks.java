// Replacement for dagger's Preconditions under the renamed name checks.Checks (same as app.util.Checks).
package checks;

public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T reference) {
        return app.util.Checks.checkNotNull(reference);
    }
}
