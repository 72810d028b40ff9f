/*
 * Single-argument interface whose apply forwards to d, so it also serves as Function1.
 */
package ff;

public interface l_2<P1, R> extends we.a_2<R>, functional.Function1<P1, R> {
    R d(P1 p0);

    default R apply(P1 p0) { return d(p0); }
}
