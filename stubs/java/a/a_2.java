// Replacement for a compiler-made constructor marker (renamed a.a_2): tells ResultAdapter's argument-swapped constructor apart.
package a;

public final class a_2 {
    private a_2() {}
}
