/*
 * Declares playback control and query operations on a remote media player, plus status-callback
 * registration; RemoteMediaClient carries out each one as a single request followed by a blocking
 * read of its reply.
 */
package app.remote;

import app.device.DeviceCallback;

public interface MediaRemote {
    void pause();

    void play();

    void seek(SeekType mode, long timecode);

    void setMediaSource(String currentUri, String currentUriMetadata, boolean bufferFull, boolean bufferLow, String metadata);

    void removeStatusCallback(DeviceCallback cb);

    void addStatusCallback(DeviceCallback cb);

    MediaStatus getStatus();

    RemoteMediaInfo getMediaInfo();

    long getDuration();

    long getPosition();

    void stop();
}
