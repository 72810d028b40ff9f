// Replacement for kotlin.jvm.functions.Function2 (renamed ff.p_2).
package ff;

public interface p_2 {
    Object invoke(Object first, Object second);
}
