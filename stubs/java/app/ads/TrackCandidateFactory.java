// Replacement for ExoPlayer's DefaultTrackSelector.TrackInfo.Factory (renamed app.ads.TrackCandidateFactory): candidates for each track of a group.
package app.ads;

import java.util.List;

public interface TrackCandidateFactory {
    /** formatSupport[i] is the renderer's support for track i of group. */
    List createCandidates(int rendererIndex, MediaTrackGroup group, int[] formatSupport);
}
