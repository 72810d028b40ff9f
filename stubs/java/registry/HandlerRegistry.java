// Replacement for kotlinx.serialization.modules.SerializersModule under its renamed name registry.HandlerRegistry.
package registry;

import handlers.Strategy;
import types.TypeKey;

public abstract class HandlerRegistry {
    /** The strategy that writes value as a subtype of baseClass, or null when none is registered. */
    public abstract <T> Strategy<T> findHandler(TypeKey<? super T> baseClass, T value);
}
