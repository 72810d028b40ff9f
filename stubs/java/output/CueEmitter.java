// Replacement for ExoPlayer's cue hand-off: gives each parsed cue to the output in order.
package output;

import app.ads.CueEntry;
import app.ads.CueList;
import app.ads.CueOutput;

public final class CueEmitter {
    private CueEmitter() {}

    public static void emit(CueList list, CueOutput output) {
        for (CueEntry cue : list.cues) {
            output.accept(cue);
        }
    }
}
