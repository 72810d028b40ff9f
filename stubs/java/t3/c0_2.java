// Replacement for Lottie's ValueParser (renamed t3.c0_2): reads one value at the reader, scaled by scale where the value is a length.
package t3;

import u3.a_2;
import u3.b_2;

public interface c0_2 {
    Object a(b_2 reader, float scale) throws a_2;
}
