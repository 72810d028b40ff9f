// Replacement for ExoPlayer's subtitle output consumer: receives each cue.
package app.ads;

public interface CueOutput {
    void accept(CueEntry cue);
}
