package collections.enums;

import java.util.List;

import markers.CollectionMarker;

/**
 * A [List] of the constants of an enum type.
 *
 * @param <E> the type of the enum.
 */
public interface EnumEntries<E extends Enum<E>> extends List<E>, CollectionMarker {
    // Empty
}
