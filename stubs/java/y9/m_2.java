// Replacement for Play services' Preconditions (renamed y9.m_2): g = checkNotEmpty.
package y9;

public final class m_2 {
    private m_2() {}

    public static String g(String value, Object message) {
        return app.util.Checks.checkNotEmpty(value, message);
    }
}
