/*
 * Shared comparator that orders objects as strings by natural order; a non-string argument throws
 * ClassCastException.
 */
package fg;

import java.util.Comparator;

public final class c_2 implements Comparator {
    public static final c_2 v = new c_2();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }
}
