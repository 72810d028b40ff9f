// Replacement for ExoPlayer's ExtractorInput as read by the seeker: position and length of the stream.
package shared;

public interface DataInput {
    long getPosition();

    long getLength();
}
