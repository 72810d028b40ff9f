/*
 * Bundles a decoded point, its double and a scalar with four point tables built from the field's
 * zero and one, all tied to one FieldContext. The constructor decodes the 32-byte point through
 * that context before building any table. getTable maps a small index onto one table. Equality and
 * hashing use only the context, the point and the scalar.
 */
package crypto.curve25519;

import java.io.Serializable;

import field.LimbFieldElement;

public final class PointTables implements Serializable {

    public final FieldContext context;
    public final FieldElement scalar;
    public final LimbFieldElement point;
    public final LimbFieldElement doubled;

    public final PointTable precompBase;

    public final PointTable precompOdd;
    public final PointTable precompEven;

    public final PointTable precompSquare;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private static final long serialVersionUID = 4578920872509827L;

    public PointTables(final FieldContext context, final byte[] point, final FieldElement scalar) {
        super();
        this.context = context;

        final FieldElement decoded = context.decode(point);
        this.point = (LimbFieldElement) decoded;
        doubled = (LimbFieldElement) decoded.add(decoded);
        // The scalar is stored as passed, not decoded.
        this.scalar = scalar;

        // The tables are built from the field constants 0 and 1.
        final LimbFieldElement zero = context.encodedConstantA;
        final LimbFieldElement one = context.encodedConstantB;

        precompBase = PointTable.projective(this, zero, one, one);

        precompOdd = PointTable.extended(this, zero, one, one, zero, false);

        precompEven = PointTable.extended(this, zero, one, one, zero, true);

        precompSquare = PointTable.precomputed(this, one, one, zero);
    }

    public PointTable getTable(final int index) {
        // Index 0 is rejected with a NullPointerException instead of being mapped to a table.
        if (index == 0) throw new NullPointerException();
        PointTable table;
        // The switch is on index - 1: index 1 gives precompBase, 2 gives precompOdd, 3 gives
        // precompEven and 5 gives precompSquare. Any other index, such as 4, returns null.
        switch ((index - 1)) {
            case 1:
                table = precompOdd;
                break;
            case 2:
                table = precompEven;
                break;
            case 0:
                table = precompBase;
                break;
            case 4:
                table = precompSquare;
                break;
            default:
                table = null;
                break;
        }
        return table;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof PointTables)) {
            return false;
        }

        final PointTables other = (PointTables) obj;
        // doubled and the four tables are not compared; hashCode XORs the same three hashes, so
        // equal objects hash alike.
        return context.equals(other.context) &&
                point.equals(other.point) &&
                scalar.equals(other.scalar);
    }

    @Override
    public int hashCode() {
        return context.hashCode() ^
                point.hashCode() ^
                scalar.hashCode();
    }
}
