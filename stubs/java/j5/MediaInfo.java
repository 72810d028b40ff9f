// Replacement for the Fling SDK media info (MediaPlayerInfo): the playing source and its metadata.
package j5;

public class MediaInfo {
    public final String source;
    public final String metadata;

    public MediaInfo(String source, String metadata) {
        this.source = source;
        this.metadata = metadata;
    }
}
