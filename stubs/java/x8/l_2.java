// Replacement for a Google Mobile Ads internal supplier interface (renamed x8.l_2): a = the value.
package x8;

public interface l_2 {
    Object a();
}
