/*
 * Provides one shared EMPTY instance, created when the class initializes.
 */
package app.proto;

import java.util.Collections;

public final class EmptyMaps {
    public static final EmptyMaps EMPTY = new EmptyMaps();

    public EmptyMaps() {
        Collections.emptyMap();
    }
}
