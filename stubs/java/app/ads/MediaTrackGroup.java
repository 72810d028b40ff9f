// Replacement for ExoPlayer's TrackGroup (renamed app.ads.MediaTrackGroup): tracks of one content item in several formats; length = their count.
package app.ads;

public final class MediaTrackGroup {
    /** The parts of a track's Format that track selection reads. */
    public static final class Format {
        public static final int SELECTION_FLAG_DEFAULT = 1;
        public static final int SELECTION_FLAG_FORCED = 2;

        /** BCP 47 tag, or null when unknown. */
        public final String language;
        public final int selectionFlags;

        public Format(String language, int selectionFlags) {
            this.language = language;
            this.selectionFlags = selectionFlags;
        }
    }

    public final String id;
    public final int length;
    private final Format[] formats;

    public MediaTrackGroup(String id, Format... formats) {
        if (formats.length == 0) throw new IllegalArgumentException("a track group has at least one format");
        this.id = id;
        this.formats = formats.clone();
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
