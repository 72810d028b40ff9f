// Replacement for the inflater's canonical Huffman decoder (renamed ud.l_2): built from code lengths, a = decode one symbol.
package ud;

public class l_2 {
    private final int[] counts = new int[16];
    private final int[] symbols;

    public l_2(int[] lengths) {
        symbols = new int[lengths.length];
        for (int len : lengths) counts[len]++;
        counts[0] = 0;
        int[] offsets = new int[16];
        for (int len = 1; len < 16; len++) offsets[len] = offsets[len - 1] + counts[len - 1];
        for (int symbol = 0; symbol < lengths.length; symbol++) {
            if (lengths[symbol] != 0) symbols[offsets[lengths[symbol]]++] = symbol;
        }
    }

    public int a(b_2 source, int[] bitIndex) throws i_2 {
        int code = 0;
        int first = 0;
        int index = 0;
        for (int len = 1; len < 16; len++) {
            code |= source.c(bitIndex[0]) ? 1 : 0;
            bitIndex[0]++;
            int count = counts[len];
            if (code - count < first) return symbols[index + (code - first)];
            index += count;
            first += count;
            first <<= 1;
            code <<= 1;
        }
        throw new i_2("Bad Huffman code");
    }
}
