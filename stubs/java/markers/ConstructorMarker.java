// Replacement for kotlin.jvm.internal.DefaultConstructorMarker under its renamed name markers.ConstructorMarker.
package markers;

public final class ConstructorMarker {
    private ConstructorMarker() {}
}
