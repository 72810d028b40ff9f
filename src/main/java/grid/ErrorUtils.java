package grid;

public final class ErrorUtils {

    /**
     * Throws and catches the exception if {@code test} is true, printing the stack trace.
     * If {@code test} is false, does nothing.
     */
    public static void throwAndPrint(final boolean test, final Exception e) {
        if (test) {
            try {
                // Throwing inside the try sends even checked exceptions to the local catch, so
                // callers never see them.
                throw e;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
