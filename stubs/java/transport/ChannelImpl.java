// Replacement for the AndroidAsync socket class CastManager names as transport.ChannelImpl: a plain java.net.Socket with a reading thread and a writing thread.
package transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A daemon reader thread passes each chunk read (at most 4096 bytes, copied) to the current
 * listener and closes the channel at end of stream or on error; send queues each write on one
 * daemon writer thread, and a failed write also closes.
 */
public class ChannelImpl implements Channel {
    /** Receives the bytes read from the socket, on the reading thread. */
    public interface Listener {
        void onData(ChannelImpl channel, Payload data);
    }

    public final Socket socket;
    private final OutputStream out;
    private final ExecutorService writer;
    private volatile Listener listener;
    private volatile boolean open = true;

    public ChannelImpl(Socket socket) throws IOException {
        this.socket = socket;
        this.out = socket.getOutputStream();
        final InputStream in = socket.getInputStream();
        this.writer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ChannelWriter");
            t.setDaemon(true);
            return t;
        });
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    Listener l = listener;
                    if (l != null) {
                        l.onData(this, new Payload(Arrays.copyOf(buffer, n)));
                    }
                }
            } catch (IOException e) {
                if (open) {
                    Log.w("ChannelImpl", "read failed", e);
                }
            }
            close();
        }, "ChannelReader");
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public boolean isOpen() {
        return open && !socket.isClosed();
    }

    @Override
    public void close() {
        open = false;
        writer.shutdown();
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** null stops handing on received bytes (they are read and dropped). */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void send(final Payload payload) {
        if (!isOpen()) {
            Log.w("ChannelImpl", "send on a closed channel dropped");
            return;
        }
        try {
            writer.execute(() -> {
                try {
                    out.write(payload.data);
                    out.flush();
                } catch (IOException e) {
                    Log.w("ChannelImpl", "write failed", e);
                    close();
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            Log.w("ChannelImpl", "send on a closed channel dropped");
        }
    }
}
