// Replacement for NanoHTTPD's ClientHandler as ScreenCaptureService names it (mh.a_2): the served fi.iki.elonen.NanoHTTPD.ClientHandler, with its stream and socket readable.
package mh;

import java.io.InputStream;
import java.net.Socket;

import fi.iki.elonen.NanoHTTPD;

public class a_2 extends NanoHTTPD.ClientHandler {
    /** The client's input stream. */
    public final InputStream w;
    /** The client's socket. */
    public final Socket x;

    public a_2(NanoHTTPD server, InputStream inputStream, Socket acceptSocket) {
        server.super(inputStream, acceptSocket);
        this.w = inputStream;
        this.x = acceptSocket;
    }
}
