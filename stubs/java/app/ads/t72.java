// Replacement for Tink's SerializationRegistry (renamed app.ads.t72): d = the key parsers by ParserIndex.
package app.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class t72 {
    /** Key parsers, each turning a serialization into a key. */
    public final Map<r72, Function<m72, h22>> d = new HashMap<>();
}
