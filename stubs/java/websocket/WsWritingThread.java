// Replacement for nv-websocket's WritingThread as DisconnectThread names it (websocket.WsWritingThread): sends queued frames through the library socket in order.
package websocket;

import java.util.ArrayDeque;

public final class WsWritingThread extends Thread {
    public final WsConnection connection;
    /** Set (under this thread's monitor, then notifyAll) to stop once the queued frames are sent. */
    public boolean stopRequested;
    private final ArrayDeque<WsFrame> frames = new ArrayDeque<>();

    public WsWritingThread(WsConnection connection) {
        super("WsWritingThread");
        this.connection = connection;
        setDaemon(true);
    }

    /** Queues frame; false if the thread is stopping and takes no more frames. */
    synchronized boolean queue(WsFrame frame) {
        if (stopRequested || !isAlive()) {
            return false;
        }
        // Frames go out strictly in order here. The library's writing thread puts ping and pong
        // frames ahead of queued data.
        frames.addLast(frame);
        notifyAll();
        return true;
    }

    @Override
    public void run() {
        connection.listenerManager.each(WsListener::onThreadStarted);
        while (true) {
            WsFrame frame;
            synchronized (this) {
                while (frames.isEmpty() && !stopRequested) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        stopRequested = true;
                    }
                }
                frame = frames.pollFirst();
                if (frame == null) {
                    break;
                }
            }
            connection.socket.sendFrame(frame.toLibraryFrame());
        }
        connection.listenerManager.each(WsListener::onThreadStopping);
    }
}
