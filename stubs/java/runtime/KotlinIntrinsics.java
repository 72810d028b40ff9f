// Replacement for kotlin.jvm.internal.Intrinsics under its renamed name runtime.KotlinIntrinsics: the null checks Kotlin code compiles in.
package runtime;

public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    /** A parameter declared non-null got null (Intrinsics.checkNotNullParameter). */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // Names only the parameter; Kotlin's own message also names the calling method.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** Same as {@link #checkParameterNotNull}, under Kotlin's own name. */
    public static void checkNotNullParameter(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    /** Same as {@link #checkParameterNotNull}. */
    public static void requireParameter(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    /** A platform call declared non-null returned null (Intrinsics.checkNotNullExpressionValue). */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A value that must not be null is null (Intrinsics.checkNotNull). */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
