// Replacement for kotlin.jvm.functions.Function1 under its renamed name functional.Function1: a function of one argument.
package functional;

public interface Function1<P, R> {
    R apply(P p);
}
