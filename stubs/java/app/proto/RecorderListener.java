// Replacement for play-services-cast's registry listener that saves a session recorder's state.
package app.proto;

public final class RecorderListener {
    public final CastAnalytics recorder;

    public RecorderListener(CastAnalytics recorder) {
        this.recorder = recorder;
    }

    public void onSave() {
        CastAnalytics.saveState(recorder);
    }
}
