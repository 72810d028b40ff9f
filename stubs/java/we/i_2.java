// Replacement for kotlin.Result's failure (renamed we.i_2): a = createFailure, the result value that holds a thrown exception.
package we;

import java.io.Serializable;
import java.util.Objects;

public final class i_2 implements Serializable {
    public final Throwable v;

    public i_2(Throwable exception) {
        this.v = exception;
    }

    public static Object a(Throwable exception) {
        return new i_2(exception);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && Objects.equals(v, ((i_2) other).v);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(v);
    }

    @Override
    public String toString() {
        return "Failure(" + v + ")";
    }
}
