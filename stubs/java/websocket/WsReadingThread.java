// Replacement for nv-websocket's ReadingThread as DisconnectThread names it (websocket.WsReadingThread): delivers the text messages the library reads, and closes the socket if the peer does not answer a close in time.
package websocket;

import java.io.IOException;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class WsReadingThread extends Thread {
    public final WsConnection connection;
    /** Set (under this thread's monitor) to stop after the queued messages. */
    public boolean stopRequested;
    /** Milliseconds scheduleCloseTimer waits for the close to finish. */
    public long closeTimeout;
    private final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();
    private Timer closeTimer;
    private volatile boolean finished;

    public WsReadingThread(WsConnection connection) {
        super("WsReadingThread");
        this.connection = connection;
        setDaemon(true);
    }

    static void dispatch(WsListenerManager manager, String text) {
        manager.each(listener -> {
            try {
                listener.onTextMessage(text);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Queues a received message; false once the thread has finished. */
    boolean deliver(String text) {
        return !finished && messages.offer(text);
    }

    @Override
    public void run() {
        connection.listenerManager.each(WsListener::onThreadStarted);
        while (!finished) {
            try {
                String text = messages.poll(200, TimeUnit.MILLISECONDS);
                if (text != null) {
                    dispatch(connection.listenerManager, text);
                } else {
                    synchronized (this) {
                        if (stopRequested && messages.isEmpty()) {
                            break;
                        }
                    }
                }
            } catch (InterruptedException e) {
                synchronized (this) {
                    if (stopRequested) {
                        break;
                    }
                }
            }
        }
        String text;
        while ((text = messages.poll()) != null) {
            dispatch(connection.listenerManager, text);
        }
        finished = true;
        connection.listenerManager.each(WsListener::onThreadStopping);
    }

    /** After closeTimeout ms, closes the socket if the library has not yet closed it. */
    public synchronized void scheduleCloseTimer() {
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        closeTimer = new Timer("WsCloseTimer", true);
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (connection.stateManager.state != WsState.CLOSED) {
                    Socket raw = connection.socket.getSocket();
                    try {
                        if (raw != null) {
                            raw.close();
                        }
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            }
        }, closeTimeout);
    }

    /** Called when the connection has closed: stops the thread and the close timer. */
    synchronized void finish() {
        stopRequested = true;
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        interrupt();
    }
}
