/*
 * Closes the client's WebSocket on its own thread. Under the state lock it either starts a
 * finishing thread or moves the connection to closing and sends a close frame. When closing, it
 * notifies listeners, detaches the reader and writer threads and asks both to stop. It then drops
 * the client's connection reference, so a later sendKey reconnects.
 */
package app.prefs;

import websocket.WsConnection;
import websocket.WsFinishThread;
import websocket.WsFrame;
import websocket.WsReadingThread;
import websocket.WsState;
import websocket.WsWritingThread;

public final class DisconnectThread extends Thread {

    public final RemoteClient client;

    public DisconnectThread(RemoteClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // A null or already closed connection leaves client.connection as it is.
        if (this.client.connection != null && this.client.connection.isOpen()) {
            final WsConnection ws = this.client.connection;
            boolean closing = false;
            synchronized (ws.stateManager) {
                // Only the states with ordinals 0 and 2 are acted on. For any other state nothing
                // is sent, but the reference is still dropped below.
                switch (ws.stateManager.state.ordinal()) {
                    case 0:
                        final WsFinishThread th = new WsFinishThread(ws);
                        th.notifyCreated();
                        th.start();
                        break;
                    case 2:
                        ws.stateManager.changeToClosing(3);
                        // 1000 is the WebSocket normal-closure status. The frame is sent while the
                        // state lock is still held.
                        ws.sendFrame(WsFrame.createCloseFrame(1000, null));
                        closing = true;
                        break;
                }
            }
            // Listener notification and thread shutdown run after the state lock is released.
            if (closing) {
                ws.listenerManager.notifyStateChanged(WsState.CLOSING);
                WsReadingThread reader = null;
                WsWritingThread writer = null;
                // Because both thread fields are taken and nulled under threadLock, a second
                // closer finds null and stops nothing twice.
                synchronized (ws.threadLock) {
                    reader = ws.readingThread;
                    writer = ws.writingThread;
                    ws.readingThread = null;
                    ws.writingThread = null;
                }
                if (reader != null) {
                    boolean alreadyStopping;
                    synchronized (reader) {
                        alreadyStopping = reader.stopRequested;
                        reader.stopRequested = true;
                    }
                    // If another caller already set stopRequested, the interrupt and close timer
                    // are not repeated.
                    if (!alreadyStopping) {
                        reader.interrupt();
                        reader.closeTimeout = 10000L;
                        reader.scheduleCloseTimer();
                    }
                }
                if (writer != null) {
                    synchronized (writer) {
                        writer.stopRequested = true;
                        // This wakes the writer if it waits on its own monitor, so it can see
                        // stopRequested.
                        writer.notifyAll();
                    }
                }
            }
            // The reference is cleared in every open case, so the next RemoteClient.sendKey starts
            // a fresh ConnectThread.
            this.client.connection = null;
        }
    }
}
