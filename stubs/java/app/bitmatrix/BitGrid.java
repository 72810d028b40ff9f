// Replacement for ZXing's BitMatrix: a width x height grid of bits.
package app.bitmatrix;

public final class BitGrid {
    public final int width;
    public final int height;
    private final boolean[] bits;

    public BitGrid(int width, int height) {
        // Sizes below 1 are accepted in this stub, unlike ZXing's BitMatrix, which throws.
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }
}
