// Replacement for nv-websocket's WebSocket as RemoteClient's glue names it (websocket.WsConnection): hands on to com.neovisionaries.ws.client.WebSocket.
package websocket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Wraps the library WebSocket and relays its events to WsListener callbacks. connect() also starts
 * this stub's own reading and writing threads, which sendFrame and onTextMessage use while they
 * exist and bypass otherwise. Unlike the library's connect, which throws WebSocketException,
 * connect here rethrows it as IOException.
 */
public final class WsConnection {
    /** The library socket everything is handed on to. */
    public final WebSocket socket;
    public final WsListenerManager listenerManager = new WsListenerManager();
    public final StateManager stateManager = new StateManager();
    /** Guards readingThread and writingThread. */
    public final Object threadLock = new Object();
    /** Hands received text messages to the listeners; set while open. */
    public WsReadingThread readingThread;
    /** Sends queued frames through the library socket; set while open. */
    public WsWritingThread writingThread;

    public static final class StateManager {
        public volatile WsState state = WsState.CREATED;
        /** Who started closing: the value given to changeToClosing. */
        public int closeInitiator;

        /**
         * Unlike nv-websocket's StateManager, which sets the close initiator only when none is set
         * yet, this stub overwrites it on every call.
         */
        public void changeToClosing(int initiator) {
            state = WsState.CLOSING;
            closeInitiator = initiator;
        }
    }

    WsConnection(WebSocket socket) {
        this.socket = socket;
        socket.addListener(new Bridge());
    }

    public boolean isOpen() {
        return socket.isOpen();
    }

    /** Opens the connection (blocking: TCP, TLS and the WebSocket handshake). */
    public void connect() throws IOException {
        try {
            socket.connect();
        } catch (WebSocketException e) {
            throw new IOException(e.getMessage(), e);
        }
        WsReadingThread reader = new WsReadingThread(this);
        WsWritingThread writer = new WsWritingThread(this);
        synchronized (threadLock) {
            readingThread = reader;
            writingThread = writer;
        }
        reader.start();
        writer.start();
    }

    /** Queues frame on the writing thread, or hands it straight to the library when there is none. */
    public void sendFrame(WsFrame frame) {
        if (frame == null) {
            return;
        }
        WsWritingThread writer;
        synchronized (threadLock) {
            writer = writingThread;
        }
        if (writer != null && writer.queue(frame)) {
            return;
        }
        socket.sendFrame(frame.toLibraryFrame());
    }

    private final class Bridge extends WebSocketAdapter {
        @Override
        public void onStateChanged(WebSocket websocket, WebSocketState newState) {
            stateManager.state = WsState.valueOf(newState.name());
            listenerManager.notifyStateChanged(stateManager.state);
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            listenerManager.each(WsListener::onConnected);
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            listenerManager.each(WsListener::onConnectError);
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            WsReadingThread reader;
            synchronized (threadLock) {
                reader = readingThread;
            }
            if (reader == null || !reader.deliver(text)) {
                WsReadingThread.dispatch(listenerManager, text);
            }
        }

        @Override
        public void onFrameSent(WebSocket websocket, WebSocketFrame frame) {
            listenerManager.each(WsListener::onFrameSent);
        }

        @Override
        public void onError(WebSocket websocket, WebSocketException cause) {
            listenerManager.each(WsListener::onError);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            stateManager.state = WsState.CLOSED;
            WsReadingThread reader;
            WsWritingThread writer;
            synchronized (threadLock) {
                reader = readingThread;
                writer = writingThread;
                readingThread = null;
                writingThread = null;
            }
            if (reader != null) {
                reader.finish();
            }
            if (writer != null) {
                synchronized (writer) {
                    writer.stopRequested = true;
                    writer.notifyAll();
                }
            }
            listenerManager.each(WsListener::onDisconnected);
        }
    }
}
