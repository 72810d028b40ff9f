// Replacement for dagger's DaggerCollections.calculateInitialCapacity: a HashMap capacity that holds n entries without resizing.
package util;

public final class MapSizes {
    private MapSizes() {}

    public static int capacity(int expectedSize) {
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }
}
