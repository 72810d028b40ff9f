package collections.enums;

import java.io.Serializable;

import strings.StringUtils;

/**
 * The replacement object for serializing the enum entries list.
 *
 * It stores the enum class of the entries and, when read back,
 * restores the entries from that class's constants.
 *
 * @param <E> the type of the enum entries.
 */
public final class EnumEntriesSerialized<E extends Enum<E>> implements Serializable {

    public final Class<E> enumClass;

    private static final long serialVersionUID = 0L;

    public EnumEntriesSerialized(final E[] entries) {
        super();
        // The array's component type is the enum class, so the class is recovered even from an
        // empty array.
        final Class<?> componentType = entries.getClass().getComponentType();
        //noinspection unchecked
        enumClass = (Class<E>) componentType;
    }

    /**
     * Constants come from the class as it is at read time, so the restored list follows that
     * class's current order and count.
     */
    private Object readResolve() {
        final E[] enumConstants = enumClass.getEnumConstants();
        return StringUtils.enumEntriesOf(enumConstants);
    }
}
