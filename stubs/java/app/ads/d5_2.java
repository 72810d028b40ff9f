// Replacement for ExoPlayer's Mp3Extractor required-ID3-frame filter holder (renamed app.ads.d5_2).
package app.ads;

public final class d5_2 {
    /** Keeps only comment (COMM / COM) and MPEG lookup table (MLLT / MLL) frames, as the MP3 reader needs. */
    public static final a.b_2 a = (majorVersion, id0, id1, id2, id3) ->
            (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                    || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));

    private d5_2() {}
}
