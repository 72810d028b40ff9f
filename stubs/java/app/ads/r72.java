// Replacement for Tink's SerializationRegistry.ParserIndex (renamed app.ads.r72): the lookup key of a key parser (serialization class and object identifier).
package app.ads;

import java.util.Objects;

/**
 * Pairs a serialization class with an object identifier, both compared by value, to key a map of
 * parsers.
 */
public final class r72 {
    private final Class<?> serializationClass;
    private final tc2 objectIdentifier;

    public r72(Class<?> serializationClass, tc2 objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof r72)) {
            return false;
        }
        r72 index = (r72) other;
        return index.serializationClass.equals(serializationClass) && index.objectIdentifier.equals(objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serializationClass, objectIdentifier);
    }

    @Override
    public String toString() {
        return serializationClass.getSimpleName() + ", object identifier: " + objectIdentifier;
    }
}
