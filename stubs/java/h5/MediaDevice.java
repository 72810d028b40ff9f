// Replacement for the Fling SDK remote media player interface (RemoteMediaPlayer): asynchronous controls answered through futures.
package h5;

import j5.DeviceStatus;
import j5.MediaInfo;
import j5.StatusListener;
import java.util.concurrent.Future;

public interface MediaDevice {
    /** Told once when the future completes. */
    interface FutureListener<T> {
        void futureIsNow(Future<T> future);
    }

    /** A future that can tell a listener when it is done. */
    interface MediaFuture<T> extends Future<T> {
        void setListener(FutureListener<T> listener);
    }

    String getName();

    String getDeviceId();

    MediaFuture<Void> pause();

    MediaFuture<Void> play();

    MediaFuture<Void> stop();

    MediaFuture seek(long position);

    MediaFuture setUrl(String mediaLoc, String options);

    MediaFuture<DeviceStatus> getStatus();

    MediaFuture<MediaInfo> getMediaInfo();

    MediaFuture<Long> getDuration();

    MediaFuture<Long> getPosition();

    MediaFuture<Void> addStatusListener(StatusListener listener);

    MediaFuture<Void> removeStatusListener(StatusListener listener);
}
