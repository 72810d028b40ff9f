// Replacement for ed25519-java's GroupElement under crypto.curve25519.PointTable: a curve point in one of its coordinate forms.
package crypto.curve25519;

import java.io.Serializable;

public final class PointTable implements Serializable {
    private static final long serialVersionUID = 2395879087349587L;

    /** P2 projective (X:Y:Z), P3 extended (X:Y:Z:T), PRECOMP (y+x, y-x, 2dxy). */
    public enum Representation { P2, P3, PRECOMP }

    public final PointTables curve;
    public final Representation repr;
    public final FieldElement X;
    public final FieldElement Y;
    public final FieldElement Z;
    public final FieldElement T;
    /** For P3: only the doubling tables are wanted (ed25519-java's precomputeDoubleOnly). */
    public final boolean precomputeDoubleOnly;

    private PointTable(PointTables curve, Representation repr, FieldElement x, FieldElement y, FieldElement z,
                       FieldElement t, boolean precomputeDoubleOnly) {
        this.curve = curve;
        this.repr = repr;
        this.X = x;
        this.Y = y;
        this.Z = z;
        this.T = t;
        this.precomputeDoubleOnly = precomputeDoubleOnly;
    }

    public static PointTable projective(PointTables curve, FieldElement x, FieldElement y, FieldElement z) {
        return new PointTable(curve, Representation.P2, x, y, z, null, false);
    }

    public static PointTable extended(PointTables curve, FieldElement x, FieldElement y, FieldElement z, FieldElement t,
                                      boolean precomputeDoubleOnly) {
        return new PointTable(curve, Representation.P3, x, y, z, t, precomputeDoubleOnly);
    }

    public static PointTable precomputed(PointTables curve, FieldElement ypx, FieldElement ymx, FieldElement xy2d) {
        return new PointTable(curve, Representation.PRECOMP, ypx, ymx, xy2d, null, false);
    }

    /** Two points are equal when their coordinates in the same form are equal. */
    @Override
    public boolean equals(Object obj) {
        // Compares raw coordinates in one form, unlike ed25519-java, which converts forms and
        // compares projective ratios; here (X:Y:Z) and (2X:2Y:2Z) differ.
        if (!(obj instanceof PointTable)) return false;
        PointTable o = (PointTable) obj;
        return repr == o.repr && X.equals(o.X) && Y.equals(o.Y) && java.util.Objects.equals(Z, o.Z) && java.util.Objects.equals(T, o.T);
    }

    @Override
    public int hashCode() {
        return X.hashCode() * 31 + Y.hashCode();
    }
}
