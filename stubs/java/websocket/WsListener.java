// Replacement for nv-websocket's WebSocketListener as RemoteClient implements it (websocket.WsListener): the events WsConnection reports.
package websocket;

/**
 * Unlike the library's WebSocketListener, these callbacks get neither the socket nor the event's
 * data.
 */
public interface WsListener {
    void onTextMessage(String text) throws Exception;

    void onConnected();

    void onStateChanged();

    void onConnectError();

    void onDisconnected();

    void onError();

    void onFrameSent();

    void onThreadCreated();

    void onThreadStarted();

    void onThreadStopping();

    /** Called when one of the other callbacks threw. */
    void handleCallbackError();
}
