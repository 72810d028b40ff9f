// Replacement for ExoPlayer's DefaultTrackSelector.Parameters (renamed app.ads.SelectionParameters): track preferences plus renderer limits.
package app.ads;

import java.util.List;

public class SelectionParameters extends TrackParameters {
    /** Whether a track the renderer reports as beyond its capabilities may still be chosen. */
    public final boolean exceedRendererCapabilitiesIfNecessary;

    public SelectionParameters(List<String> preferredTextLanguages, int ignoredTextSelectionFlags,
            boolean selectUndeterminedTextLanguage, boolean exceedRendererCapabilitiesIfNecessary) {
        super(preferredTextLanguages, ignoredTextSelectionFlags, selectUndeterminedTextLanguage);
        this.exceedRendererCapabilitiesIfNecessary = exceedRendererCapabilitiesIfNecessary;
    }
}
