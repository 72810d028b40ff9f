// Replacement for kotlin.jvm.internal.markers.KMappedMarker under its renamed name markers.CollectionMarker.
package markers;

public interface CollectionMarker {
}
