package crypto.curve25519;

import java.io.Serializable;

/**
 * The type Field element.
 */
public abstract class FieldElement implements Serializable {
    /**
     * The Context.
     */
    public final FieldContext context;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private static final long serialVersionUID = 1239527465875676L;

    /**
     * Instantiates a new Field element.
     *
     * @param context the context
     */
    public FieldElement(final FieldContext context) {
        super();
        // Rejecting null here lets toBytes and the arithmetic always reach the field's encoding
        // through context.
        if (context == null) {
            throw new IllegalArgumentException("field cannot be null");
        }
        this.context = context;
    }

    /**
     * Add field element.
     *
     * @param x the x
     * @return the field element
     */
    public abstract FieldElement add(FieldElement x);

    /**
     * Square times field element.
     *
     * @param cip the other element
     * @param i   the count
     * @return the field element
     */
    public abstract FieldElement squareTimes(FieldElement cip, int i);

    /**
     * Square field element.
     *
     * @return the field element
     */
    public abstract FieldElement square();

    /**
     * Multiply field element.
     *
     * @param cip the other factor
     * @return the field element
     */
    public abstract FieldElement multiply(FieldElement cip);

    /**
     * Invert field element.
     *
     * @return the field element
     */
    public abstract FieldElement invert();

    /**
     * Negate field element.
     *
     * @return the field element
     */
    public abstract FieldElement negate();

    /**
     * Subtract field element.
     *
     * @param distanceHandler the element to subtract
     * @return the field element
     */
    public abstract FieldElement subtract(FieldElement distanceHandler);

    /**
     * To bytes byte [ ].
     *
     * @return the byte [ ]
     */
    public byte[] toBytes() {
        // Encoding goes through the context's arithmetic encoding, so elements of different
        // contexts encode with their own field's rules.
        return context.arithmeticContext.encode(this);
    }
}
