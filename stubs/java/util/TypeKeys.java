// Replacement for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under its renamed name util.TypeKeys.
package util;

import types.TypeKey;

public final class TypeKeys {
    private TypeKeys() {
    }

    public static <T> TypeKey<T> of(Class<T> jClass) {
        return new TypeKey<>(jClass);
    }
}
