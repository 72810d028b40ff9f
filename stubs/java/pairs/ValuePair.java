// Replacement for androidx.core.util.Pair as compared with by VariantHolder.
package pairs;

/**
 * Equality here is identity, unlike androidx Pair, which compares first and second.
 */
public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
