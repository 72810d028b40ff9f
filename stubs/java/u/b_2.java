// Replacement for androidx.collection.ArraySet's storage (renamed u.b_2): v = sorted hashes, w = the elements at the same indexes, x = size.
package u;

public class b_2 {
    public int[] v = new int[0];
    public Object[] w = new Object[0];
    public int x;
}
