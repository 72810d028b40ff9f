// Replacement for nv-websocket's WebSocketState as RemoteClient's glue names it (websocket.WsState); ordinals as in the library.
package websocket;

public enum WsState {
    CREATED, CONNECTING, OPEN, CLOSING, CLOSED
}
