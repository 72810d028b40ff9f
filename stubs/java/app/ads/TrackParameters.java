// Replacement for ExoPlayer's TrackSelectionParameters (renamed app.ads.TrackParameters): the text-track preferences selection reads.
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackParameters {
    /** Preferred text languages, most preferred first (BCP 47 tags). */
    public final List<String> preferredTextLanguages;
    /** Selection flags (MediaTrackGroup.Format.SELECTION_FLAG_*) to disregard on text tracks. */
    public final int ignoredTextSelectionFlags;
    /** Whether a text track of unknown language may match when no preferred language does. */
    public final boolean selectUndeterminedTextLanguage;

    public TrackParameters(List<String> preferredTextLanguages, int ignoredTextSelectionFlags,
            boolean selectUndeterminedTextLanguage) {
        this.preferredTextLanguages = Collections.unmodifiableList(new ArrayList<>(preferredTextLanguages));
        this.ignoredTextSelectionFlags = ignoredTextSelectionFlags;
        this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
    }
}
