// Replacement for kotlin.jvm.functions.Function0 under its renamed name functions.Producer: a function of no argument.
package functions;

public interface Producer {
    Object generate();
}
