// Replacement for the WhisperLink discovery callback operation enum, kept as its optimised int form (value = ordinal + 1).
package operations;

public final class OperationType {
    public static final int SERVICES_UPDATE = 1;
    public static final int REFRESH_COMPLETE = 2;
    private static final String[] NAMES = {"SERVICES_UPDATE", "REFRESH_COMPLETE"};

    private OperationType() {
    }

    /** The enum ordinal of an operation value. */
    public static int ordinal(int operation) {
        return operation - 1;
    }

    /** The name of an operation value, or its number when unknown. */
    public static String name(int operation) {
        int i = operation - 1;
        return i >= 0 && i < NAMES.length ? NAMES[i] : Integer.toString(operation);
    }
}
