/*
 * Binds itself to one FieldEncoding, then turns an input and several fixed constants from 32-byte
 * little-endian strings into ten-limb LimbFieldElements through decode. Each element decode
 * creates points back to this context through the encoding's fieldContext, so that binding must
 * come before any decoding. Equality and hashing depend only on the decoded input.
 */
package crypto.curve25519;

import java.io.Serializable;

import field.FieldEncoding;
import field.LimbFieldElement;

/**
 * The type Field context.
 */
public final class FieldContext implements Serializable {
    /**
     * The Arithmetic context.
     */
    public final FieldEncoding arithmeticContext;

    /**
     * The Decoded input.
     */
    public final LimbFieldElement decodedInput;

    public final LimbFieldElement encodedConstantA;
    /**
     * The Encoded constant b.
     */
    public final LimbFieldElement encodedConstantB;

    public final LimbFieldElement encodedConstantC;

    public final LimbFieldElement encodedConstantE;

    public final LimbFieldElement encodedConstantF;

    public final int tableSize = 256;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private static final long serialVersionUID = 8746587465875676L;

    public FieldContext(final byte[] decodedInput, final FieldEncoding arithmeticContext) {
        super();
        this.arithmeticContext = arithmeticContext;
        // An encoding can belong to one field context only.
        synchronized (arithmeticContext) {
            if (arithmeticContext.fieldContext != null) {
                throw new IllegalStateException("already set");
            }
            // This is set before the decode calls below because decode builds each element with
            // c.fieldContext; otherwise every element would get a null context, which the
            // FieldElement constructor rejects.
            arithmeticContext.fieldContext = this;
        }
        final LimbFieldElement decode = (LimbFieldElement) decode(decodedInput);

        this.decodedInput = decode;
        encodedConstantA = (LimbFieldElement) decode(FieldElementConstants.encodedConstantA);
        encodedConstantB = (LimbFieldElement) decode(FieldElementConstants.encodedConstantB);
        final LimbFieldElement encodedC = (LimbFieldElement) decode(FieldElementConstants.encodedConstantC);
        encodedConstantC = encodedC;
        decode(FieldElementConstants.encodedConstantD);

        final LimbFieldElement encodedE = (LimbFieldElement) decode(FieldElementConstants.encodedConstantE);
        encodedConstantE = encodedE;
        final LimbFieldElement encodedF = (LimbFieldElement) decode(FieldElementConstants.encodedConstantF);
        encodedConstantF = encodedF;

        decode.subtract(encodedC);
        decode.subtract(encodedE).multiply(encodedF.square());
    }

    /**
     * Decode element.
     *
     * @param decoded_Plaintext_cipher the 32-byte encoding
     * @return the element
     */
    public FieldElement decode(final byte[] decoded_Plaintext_cipher) {
        /* load little endian and shifts in between */
        final FieldEncoding c = arithmeticContext;

        // Each limb reads the bytes where its bit position falls and shifts left by the gap. Limbs
        // start at bits 0, 26, 51, 77, 102, 128, 153, 179, 204 and 230, so h1 reads from byte 4
        // (bit 32) and shifts by 32 - 26 = 6.
        long h0 = FieldEncoding.load4(decoded_Plaintext_cipher, 0);
        long h1 = FieldEncoding.load3(decoded_Plaintext_cipher, 4) << 6;
        long h2 = FieldEncoding.load3(decoded_Plaintext_cipher, 7) << 5;
        long h3 = FieldEncoding.load3(decoded_Plaintext_cipher, 10) << 3;
        long h4 = FieldEncoding.load3(decoded_Plaintext_cipher, 13) << 2;
        long h5 = FieldEncoding.load4(decoded_Plaintext_cipher, 16);
        long h6 = FieldEncoding.load3(decoded_Plaintext_cipher, 20) << 7;
        long h7 = FieldEncoding.load3(decoded_Plaintext_cipher, 23) << 5;
        long h8 = FieldEncoding.load3(decoded_Plaintext_cipher, 26) << 4;
        // The mask 8388607 keeps the low 23 bits of the last three bytes, dropping bit 255 of the
        // input before the shift by 2.
        long h9 = (FieldEncoding.load3(decoded_Plaintext_cipher, 29) & 8388607) << 2;

        // Each carry rounds to nearest by adding half the limb range before the shift, leaving the
        // limb centred on zero; odd limbs hold 25 bits.
        long carry9 = (h9 + 0x1000000) >> 25;
        // The carry out of h9 stands for bit 255 and above, and it folds into h0 times 19 because
        // 2^255 equals 19 modulo 2^255 - 19.
        h0 += carry9 * 19;
        h9 -= carry9 << 25;

        long carry1 = (h1 + 0x1000000) >> 25;
        h2 += carry1;
        h1 -= carry1 << 25;

        long carry3 = (h3 + 0x1000000) >> 25;
        h4 += carry3;
        h3 -= carry3 << 25;

        long carry5 = (h5 + 0x1000000) >> 25;
        h6 += carry5;
        h5 -= carry5 << 25;

        long carry7 = (h7 + 0x1000000) >> 25;
        h8 += carry7;
        h7 -= carry7 << 25;

        // Even limbs hold 26 bits, so they add 0x2000000 and shift by 26; the odd carries run
        // first, so the even limbs absorb them.
        long carry0 = (h0 + 0x2000000) >> 26;
        h1 += carry0;
        h0 -= carry0 << 26;

        long carry2 = (h2 + 0x2000000) >> 26;
        h3 += carry2;
        h2 -= carry2 << 26;

        long carry4 = (h4 + 0x2000000) >> 26;
        h5 += carry4;
        h4 -= carry4 << 26;

        long carry6 = (h6 + 0x2000000) >> 26;
        h7 += carry6;
        h6 -= carry6 << 26;

        long carry8 = (h8 + 0x2000000) >> 26;
        h9 += carry8;
        h8 -= carry8 << 26;

        int[] tmp = {
            (int) h0,
            (int) h1,
            (int) h2,
            (int) h3,
            (int) h4,
            (int) h5,
            (int) h6,
            (int) h7,
            (int) h8,
            (int) h9,
        };
        return new LimbFieldElement(c.fieldContext, tmp);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof FieldContext)) {
            return false;
        }

        final FieldContext other = (FieldContext) obj;
        // tableSize is the constant 256 in every instance, so equality rests on decodedInput,
        // which is also all that hashCode uses.
        return tableSize == other.tableSize &&
            decodedInput.equals(other.decodedInput);
    }

    @Override
    public int hashCode() {
        return decodedInput.hashCode();
    }
}
