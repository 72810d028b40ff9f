// Replacement for kotlin.Pair under its renamed name we.g_2: v is first, w is second.
package we;

import java.io.Serializable;
import java.util.Objects;

public final class g_2<A, B> implements Serializable {
    public final A v;
    public final B w;

    public g_2(A first, B second) {
        this.v = first;
        this.w = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && Objects.equals(v, ((g_2<?, ?>) o).v) && Objects.equals(w, ((g_2<?, ?>) o).w);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(v) * 31 + Objects.hashCode(w);
    }

    @Override
    public String toString() {
        return "(" + v + ", " + w + ")";
    }
}
