// Replacement for a Google Mobile Ads internal state check (renamed w8.i1_2): l0 = whether it is set.
package w8;

public interface i1_2 {
    boolean l0();
}
