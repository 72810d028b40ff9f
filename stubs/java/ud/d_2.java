// Replacement for DEFLATE's dynamic-table and length/distance decoding (renamed ud.d_2): h = read the two code tables, j = match length, g = match distance.
package ud;

public final class d_2 {
    private static final int[] ORDER = {16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};
    private static final int[] LENGTH_BASE = {3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15, 17, 19, 23, 27, 31, 35, 43, 51, 59, 67, 83, 99, 115, 131, 163, 195, 227, 258};
    private static final int[] LENGTH_EXTRA = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 0};
    private static final int[] DIST_BASE = {1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33, 49, 65, 97, 129, 193, 257, 385, 513, 769, 1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385, 24577};
    private static final int[] DIST_EXTRA = {0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13};

    private d_2() {}

    public static void h(b_2 source, int[] bitIndex, l_2[] codes) throws i_2 {
        int literalCount = source.g(bitIndex, 5) + 257;
        int distanceCount = source.g(bitIndex, 5) + 1;
        int codeLengthCount = source.g(bitIndex, 4) + 4;
        int[] codeLengths = new int[19];
        for (int i = 0; i < codeLengthCount; i++) codeLengths[ORDER[i]] = source.g(bitIndex, 3);
        l_2 lengthCode = new l_2(codeLengths);
        int[] lengths = new int[literalCount + distanceCount];
        int index = 0;
        while (index < lengths.length) {
            int symbol = lengthCode.a(source, bitIndex);
            if (symbol < 16) {
                lengths[index++] = symbol;
                continue;
            }
            int repeat;
            int value = 0;
            if (symbol == 16) {
                if (index == 0) throw new i_2("Repeat with no previous length");
                value = lengths[index - 1];
                repeat = 3 + source.g(bitIndex, 2);
            } else if (symbol == 17) {
                repeat = 3 + source.g(bitIndex, 3);
            } else {
                repeat = 11 + source.g(bitIndex, 7);
            }
            if (index + repeat > lengths.length) throw new i_2("Too many code lengths");
            while (repeat-- > 0) lengths[index++] = value;
        }
        int[] literal = new int[literalCount];
        int[] distance = new int[distanceCount];
        System.arraycopy(lengths, 0, literal, 0, literalCount);
        System.arraycopy(lengths, literalCount, distance, 0, distanceCount);
        codes[0] = new l_2(literal);
        codes[1] = new l_2(distance);
    }

    public static int j(b_2 source, int[] bitIndex, int symbol) throws i_2 {
        int i = symbol - 257;
        if (i < 0 || i >= LENGTH_BASE.length) throw new i_2("Bad length symbol " + symbol);
        return LENGTH_BASE[i] + source.g(bitIndex, LENGTH_EXTRA[i]);
    }

    public static int g(b_2 source, int[] bitIndex, l_2 distanceCodes) throws i_2 {
        int symbol = distanceCodes.a(source, bitIndex);
        if (symbol < 0 || symbol >= DIST_BASE.length) throw new i_2("Bad distance symbol " + symbol);
        return DIST_BASE[symbol] + source.g(bitIndex, DIST_EXTRA[symbol]);
    }
}
