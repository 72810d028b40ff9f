/*
 * Adds three parameter type variables and a result type over we.a_2.
 */
package ff;

public interface q<P1, P2, P3, R> extends we.a_2<R> {
}
