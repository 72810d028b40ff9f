// Replacement for an optimiser-merged enum-name helper class: only the members the code calls.
package android.support.v4.media;

import operations.OperationType;

public final class b_2 {
    private b_2() {
    }

    /** The name of a discovery callback operation value. */
    public static String f(int operation) {
        return OperationType.name(operation);
    }
}
