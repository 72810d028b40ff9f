// Replacement for ed25519-java's Ed25519FieldElement under field.LimbFieldElement: an element of GF(2^255 - 19) in ten signed limbs.
package field;

import java.math.BigInteger;
import java.util.Arrays;

import crypto.curve25519.FieldContext;
import crypto.curve25519.FieldElement;

/**
 * Limbs alternate 26 and 25 bits (radix 2^25.5), as FieldContext.decode makes them. The arithmetic
 * reduces through BigInteger modulo p and splits the result back into limbs.
 */
public class LimbFieldElement extends FieldElement {
    private static final long serialVersionUID = 7126587465875676L;
    public static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final int[] SHIFT = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    public final int[] t;

    public LimbFieldElement(FieldContext context, int[] t) {
        super(context);
        if (t.length != 10) throw new IllegalArgumentException("Invalid radix-2^25.5 representation");
        this.t = t;
    }

    /** The value in [0, p). */
    public BigInteger toBigInteger() {
        BigInteger sum = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            sum = sum.add(BigInteger.valueOf(t[i]).shiftLeft(SHIFT[i]));
        }
        return sum.mod(P);
    }

    /**
     * Every operation ends here, so t always comes out reduced mod P and split into non-negative
     * 26/25-bit limbs. The library's add, subtract and negate work limb by limb without carrying,
     * so their limbs can differ from these for the same value.
     */
    private LimbFieldElement of(BigInteger value) {
        BigInteger v = value.mod(P);
        int[] limbs = new int[10];
        for (int i = 0; i < 10; i++) {
            int bits = (i % 2 == 0) ? 26 : 25;
            limbs[i] = v.shiftRight(SHIFT[i]).and(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE)).intValue();
        }
        return new LimbFieldElement(context, limbs);
    }

    private static BigInteger value(FieldElement x) {
        return ((LimbFieldElement) x).toBigInteger();
    }

    @Override
    public FieldElement add(FieldElement x) {
        return of(toBigInteger().add(value(x)));
    }

    @Override
    public FieldElement subtract(FieldElement x) {
        return of(toBigInteger().subtract(value(x)));
    }

    @Override
    public FieldElement multiply(FieldElement x) {
        return of(toBigInteger().multiply(value(x)));
    }

    @Override
    public FieldElement square() {
        BigInteger v = toBigInteger();
        return of(v.multiply(v));
    }

    /** This element squared i times, then multiplied by cip: this^(2^i) * cip. */
    @Override
    public FieldElement squareTimes(FieldElement cip, int i) {
        BigInteger v = toBigInteger().modPow(BigInteger.ONE.shiftLeft(i), P);
        return of(v.multiply(value(cip)));
    }

    /** The multiplicative inverse (0 stays 0, as x^(p-2) gives). */
    @Override
    public FieldElement invert() {
        return of(toBigInteger().modPow(P.subtract(BigInteger.valueOf(2)), P));
    }

    @Override
    public FieldElement negate() {
        return of(toBigInteger().negate());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LimbFieldElement && Arrays.equals(toBytes(), ((LimbFieldElement) obj).toBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toBytes());
    }

    @Override
    public String toString() {
        return "[LimbFieldElement val=" + toBigInteger().toString(16) + "]";
    }
}
