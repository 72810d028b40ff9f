/*
 * Adds five parameter type variables and a result type over we.a_2.
 */
package ff;

public interface s<P1, P2, P3, P4, P5, R> extends we.a_2<R> {
}
