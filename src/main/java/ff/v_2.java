/*
 * Adds eight parameter type variables and a result type over we.a_2.
 */
package ff;

public interface v_2<P1, P2, P3, P4, P5, P6, P7, P8, R> extends we.a_2<R> {
}
