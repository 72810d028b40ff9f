/*
 * Exposes one discovered device as a MediaDevice. Each operation is wrapped as a MediaCommand and
 * passed to execute, which queues it on this adapter's own single-thread executor. There it opens
 * a session to the device, runs the command against the connected MediaRemote, maps failures to
 * exceptions and closes the session. Status listeners are kept locally. The shared DeviceCallback
 * from getHandler is registered on the device once, and the adapter is recorded in devicesById so
 * StatusDispatcher can route pushed statuses to these listeners.
 */
package calbedor.media.adapter;

import android.util.Log;

import app.log.DeviceRequest;
import app.log.Session;
import app.log.SessionRegistry;

import h5.MediaDevice;

import j5.DeviceStatus;
import j5.MediaInfo;
import j5.StatusListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.device.Device;
import app.device.DeviceCallback;

import app.remote.MediaRemote;
import app.remote.MediaStatus;
import app.remote.PlayerState;
import app.remote.PropertyId;
import app.remote.RemoteMediaClient;
import app.remote.MediaException;
import app.remote.ResultCode;

public final class MediaDeviceAdapter implements MediaDevice {

    /**
     * One remote call. invoke runs on the executor thread with a freshly connected client, and its
     * return value becomes the future's result.
     */
    public interface MediaCommand<T> {
        T invoke(MediaRemote client);
    }

    /**
     * FutureTask calls done once when the task completes, fails or is cancelled. done and
     * setListener share the monitor, so a listener passed to setListener is called once, whether
     * it is set before or after completion. Only one listener is held: a second setListener call
     * before completion replaces the first.
     */
    public final class ListenableFutureTask<T> extends FutureTask<T> implements MediaFuture<T> {
        public FutureListener<T> completionListener;

        public ListenableFutureTask(Callable<T> callable) {
            super(callable);
        }

        public ListenableFutureTask(Runnable runnable, T result) {
            super(runnable, result);
        }

        @Override
        public synchronized void done() {
            if (completionListener != null) {
                completionListener.futureIsNow(this);
            }
        }

        @Override
        public synchronized void setListener(FutureListener<T> listener) {
            if (isDone()) {
                listener.futureIsNow(this);
            } else {
                this.completionListener = listener;
            }
        }
    }

    /**
     * With a core size of zero, at most one thread and an unbounded queue, commands for this
     * device run one at a time in submission order.
     */
    public final class SingleThreadExecutor extends ThreadPoolExecutor {
        public SingleThreadExecutor() {
            super(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void finalize() {
            shutdown();
        }

        /**
         * These overrides make submit return a ListenableFutureTask, which lets execute cast its
         * result to MediaFuture.
         */
        @Override
        public <T> RunnableFuture<T> newTaskFor(Runnable r, T result) {
            return new ListenableFutureTask<T>(r, result);
        }

        @Override
        public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
            return new ListenableFutureTask<T>(callable);
        }
    }

    public Device device;
    /**
     * Read by StatusDispatcher.dispatchStatus, and changed by addStatusListener and
     * removeStatusListener.
     */
    public ArrayList<StatusListener> listeners = new ArrayList<>();
    public SingleThreadExecutor executor;

    /**
     * Each adapter owns its executor, so commands on different adapters, even for the same uuid,
     * are not ordered with each other.
     */
    public MediaDeviceAdapter(Device device) {
        this.device = device;
        this.executor = new SingleThreadExecutor();
    }

    @Override
    public MediaFuture<Void> pause() {
        return execute(new MediaCommand<Void>() {
            @Override
            public Void invoke(MediaRemote client) {
                client.pause();
                return null;
            }
        }, "Cannot pause media device");
    }

    @Override
    public MediaFuture<Void> play() {
        return execute(new MediaCommand<Void>() {
                           @Override
                           public Void invoke(MediaRemote client) {
                               client.play();
                               return null;
                           }
                       },
                "Cannot play media device");
    }

    @Override
    public String toString() {
        // Example: a device named Kitchen with uuid abc gives "Kitchen (abc)".
        return device.friendlyName + " (" + device.uuid + ")";
    }

    public DeviceStatus buildStatus(app.remote.MediaStatus status) {
        // Reads the status fields; the returned status carries none of them.
        PlayerState state = status.state;
        if (state != PlayerState.PLAYING && state != PlayerState.PAUSED && state != PlayerState.STOPPED
                && state != PlayerState.BUFFERING && state != PlayerState.IDLE) {
            PlayerState fallbackState = PlayerState.UNKNOWN;
        }

        PropertyId propertyId = status.propertyId;
        if (propertyId != PropertyId.FOURTH && propertyId != PropertyId.THIRD && propertyId != PropertyId.SECOND) {
            PropertyId fallbackProperty = PropertyId.FIRST;
        }

        DeviceStatus deviceStatus = new DeviceStatus();
        boolean[] flags = status.flags;
        // status.flags must hold at least two entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        boolean onProperty = flags[0];
        boolean haveProperty = flags[1];
        return deviceStatus;
    }

    @Override
    public MediaFuture<DeviceStatus> getStatus() {
        return execute(new MediaCommand<DeviceStatus>() {
            @Override
            public DeviceStatus invoke(MediaRemote client) {
                // The status is fetched and converted on the executor thread, inside the command's
                // session.
                app.remote.MediaStatus status = client.getStatus();
                return buildStatus(status);
            }
        }, "Cannot get Status from media device");
    }

    @Override
    public String getName() {
        return device.friendlyName;
    }

    @Override
    public MediaFuture<MediaInfo> getMediaInfo() {
        return execute(new MediaInfoCommand(), "Cannot get Media info from media device");
    }

    @Override
    public MediaFuture<Long> getDuration() {
        return execute(new DurationCommand(), "Cannot get Duration from media device");
    }

    @Override
    public MediaFuture<Long> getPosition() {
        return execute(new PositionCommand(), "Cannot get Position from media device");
    }

    @Override
    public MediaFuture seek(final long position) {
        return execute(new SeekCommand(position), "Cannot seek on media device");
    }

    @Override
    public String getDeviceId() {
        return device.uuid;
    }

    @Override
    public MediaFuture setUrl(String mediaLoc, String options) {
        // Checked on the caller's thread, so a null location throws NullPointerException here
        // instead of failing the future. options is passed on unchecked.
        Objects.requireNonNull(mediaLoc, "mediaLoc is null");
        return execute(new SetUrlCommand(mediaLoc, options), "Cannot set Url on media device");
    }

    @Override
    public MediaFuture<Void> stop() {
        return execute(new StopCommand(), "Cannot stop media device");
    }

    /**
     * The shared callback is registered once per device uuid; later calls for an already mapped
     * device skip the remote call but still add the listener.
     */
    @Override
    public MediaFuture<Void> addStatusListener(final StatusListener listener) {
        DeviceCallback cb;
        // For an already mapped uuid, the listener is added on the caller's thread and a completed
        // no-op future is returned.
        if (CalbeDorManager.devicesById.containsKey(device.uuid)) {
            cb = null;
            listeners.add(listener);
            Log.i("WPControllerAdapter", "registerHandlerForDevice - already registered");
        } else {
            Log.i("WPControllerAdapter", "registerHandlerForDevice - getting from processor");
            // May block until platform setup has finished; returns null if no platform was
            // created.
            cb = CalbeDorManager.getHandler();
        }

        Log.d("PlayerDeviceImpl", "addStatusListener - cb:" + cb);
        if (cb != null) {
            final DeviceCallback handler = cb;
            return execute(new MediaCommand<Void>() {
                @Override
                public Void invoke(MediaRemote client) {
                    Log.d("PlayerDeviceImpl", "addStatusListener - connected, calling client" + client);
                    client.addStatusCallback(handler);
                    // The map entry and the listener are recorded only after addStatusCallback
                    // succeeds. If it throws, neither is recorded and the future fails.
                    CalbeDorManager.devicesById.put(device.uuid, MediaDeviceAdapter.this);
                    listeners.add(listener);
                    Log.d("PlayerDeviceImpl", "addStatusListener - returning");
                    return null;
                }
            }, "Cannot add StatusListener");
        } else {
            Log.d("PlayerDeviceImpl", "addStatusListener - skipping call");
            // The no-op task runs inline, so the future is already done and a listener set on it
            // fires at once. When getHandler returned null, the listener is not recorded.
            ListenableFutureTask<Void> noopFuture = new ListenableFutureTask<Void>(
                    new Runnable() {
                        @Override
                        public void run() {}
                    }, null);
            noopFuture.run();
            return noopFuture;
        }
    }

    @Override
    public MediaFuture<Void> removeStatusListener(final StatusListener listener) {
        // The listener is dropped first, so the emptiness check below sees the list without it.
        // getHandler is called, and may block, even when other listeners remain.
        listeners.remove(listener);
        final DeviceCallback cb = CalbeDorManager.getHandler();
        if (listeners.isEmpty()) {
            if (cb != null) {
                Log.i("WPControllerAdapter", "unregisterHandlerForDevice - Removing device from the map");
                // The entry is removed before the remote call, so statuses stop reaching this
                // adapter even if removeStatusCallback later fails.
                CalbeDorManager.devicesById.remove(device.uuid);
                return execute(new MediaCommand<Void>() {
                    @Override
                    public Void invoke(MediaRemote client) {
                        Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + client);
                        client.removeStatusCallback(cb);
                        Log.d("PlayerDeviceImpl", "removeStatusListener - returning");
                        return null;
                    }
                }, "Cannot remove StatusListener");
            } else {
                Log.d("PlayerDeviceImpl", "removeStatusListener - skipping call");
                ListenableFutureTask<Void> noopFuture =
                        new ListenableFutureTask<Void>(new Runnable() {
                            @Override
                            public void run() {}
                        }, null);
                noopFuture.run();
                return noopFuture;
            }
        } else {
            // Other listeners remain, so the device stays registered and a completed no-op future
            // is returned.
            ListenableFutureTask<Void> noopFuture =
                    new ListenableFutureTask<Void>(new Runnable() {
                        @Override
                        public void run() {}
                    }, null);
            noopFuture.run();
            return noopFuture;
        }
    }

    @Override
    public int hashCode() {
        // Equality and hashing use only the uuid, so adapters built separately for the same device
        // compare equal. equals accepts any MediaDevice with a matching getDeviceId.
        return device.uuid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MediaDevice) {
            MediaDevice other = (MediaDevice) obj;
            result = this.device.uuid.equals(other.getDeviceId());
        }
        return result;
    }

    /**
     * Executes the provided command on the executor thread.  Makes sure that a dedicated connection
     * is opened only for the execution of the specified command.
     *
     * @param command The operation to execute.
     * @param errMsg  If an error occurs, this string will be used as the message of the IOException
     *                that is thrown.
     * @param <T>     The return type for the command.
     * @return the future for the execution of the specified command.
     */
    public <T> MediaFuture<T> execute(final MediaCommand<T> command, final String errMsg) {
        return (MediaFuture<T>) executor.
                submit(new Callable<T>() {
                    @Override
                    public T call() throws IOException {
                        // A new request and session are built for every command. keepAlive is set
                        // before connecting, and the session is closed in finally whether the
                        // command succeeds or throws.
                        DeviceRequest request = new DeviceRequest(CalbeDorManager.serviceType, device);
                        Session<MediaRemote, RemoteMediaClient.ClientFactory> session =
                                new Session<>(
                                        device,
                                        SessionRegistry.wrap(request),
                                        new RemoteMediaClient.ClientFactory(),
                                        null);
                        session.keepAlive = true;
                        Log.d("PlayerDeviceImpl", "callService.run() - connection=" + session);
                        try {
                            MediaRemote client = session.connect();
                            Log.d("PlayerDeviceImpl", "callService.run() - client=" + client);
                            return command.invoke(client);
                        } catch (MediaException e) {
                            Log.e("PlayerDeviceImpl", "SimplePlayerException: ", e);
                            // Code ZERO becomes IllegalArgumentException and ONE becomes
                            // IllegalStateException, each with the remote message; any other code
                            // becomes an IOException with errMsg. These reach the caller from the
                            // future's get as the cause of an ExecutionException.
                            ResultCode code = e.code;
                            if (code == ResultCode.ZERO) {
                                throw new IllegalArgumentException(e.message);
                            } else if (code == ResultCode.ONE) {
                                throw new IllegalStateException(e.message);
                            } else {
                                throw new IOException(errMsg, e);
                            }
                        } catch (Exception e) {
                            Log.e("PlayerDeviceImpl", "Exception: ", e);
                            throw new IOException(errMsg, e);
                        } finally {
                            session.close();
                        }
                    }
                });
    }

}
