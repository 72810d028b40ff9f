// Replacement for nv-websocket's FinishThread as DisconnectThread names it (websocket.WsFinishThread): closes a connection that never opened.
package websocket;

public final class WsFinishThread extends Thread {
    public final WsConnection connection;

    public WsFinishThread(WsConnection connection) {
        super("WsFinishThread");
        this.connection = connection;
    }

    /** Tells the listeners this thread exists (before start()). */
    public void notifyCreated() {
        connection.listenerManager.each(WsListener::onThreadCreated);
    }

    @Override
    public void run() {
        connection.listenerManager.each(WsListener::onThreadStarted);
        connection.socket.disconnect();
        if (connection.stateManager.state != WsState.CLOSED) {
            connection.stateManager.state = WsState.CLOSED;
            connection.listenerManager.notifyStateChanged(WsState.CLOSED);
        }
        connection.listenerManager.each(WsListener::onThreadStopping);
    }
}
