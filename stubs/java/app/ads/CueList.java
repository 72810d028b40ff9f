// Replacement for ExoPlayer's WebvttSubtitle: the parsed cues in order.
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CueList {
    public final List<CueEntry> cues;

    public CueList(List cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<CueEntry>(cues));
    }
}
