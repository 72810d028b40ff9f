// Replacement for Tink's MutableSerializationRegistry (renamed app.ads.t62): b = the global registry, a = its current SerializationRegistry.
package app.ads;

import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class t62 {
    public static final t62 b = new t62();

    public final AtomicReference<t72> a = new AtomicReference<>(new t72());

    /** Parses the serialization with the parser registered for its type URL. */
    public h22 b(m72 serialization) throws GeneralSecurityException {
        Function<m72, h22> parser = a.get().d.get(new r72(m72.class, serialization.a));
        if (parser == null) {
            throw new GeneralSecurityException("No key parser for " + serialization.a);
        }
        return parser.apply(serialization);
    }

    /** Serializes a key; only keys kept as their serialization (LegacyProtoKey) have one here. */
    public m72 d(h22 key) throws GeneralSecurityException {
        Objects.requireNonNull(key, "key");
        if (key instanceof i62) {
            return ((i62) key).a;
        }
        throw new GeneralSecurityException("No key serializer for " + key.getClass().getName());
    }
}
