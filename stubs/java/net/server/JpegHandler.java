// Replacement for the Roku frame server ScreenCaptureService names as net.server.JpegHandler: serves the newest JPEG frame for any "<token>_<n>.jpg" request on port 8085, through fi.iki.elonen.NanoHTTPD (via mh.e_2).
package net.server;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

import mh.e_2;

public class JpegHandler extends e_2 {
    /** The port FramePoller's URLs name. */
    public static final int PORT = 8085;
    /** How long a request waits for the first frame. */
    public static final long FRAME_WAIT_MS = 3000;

    /** true once the TV asked for a frame; frames are offered only then. */
    public volatile boolean hasClient;
    /** The newest frames (at most two); requests get the last one. */
    public final LinkedBlockingDeque<ByteBuffer> frameBuffer = new LinkedBlockingDeque<>();

    public JpegHandler() {
        super(PORT);
    }

    public void sendFrame(ByteBuffer jpeg) {
        while (frameBuffer.size() >= 2) {
            frameBuffer.pollFirst();
        }
        frameBuffer.offerLast(jpeg);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!session.getUri().endsWith(".jpg")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        hasClient = true;
        long deadline = System.currentTimeMillis() + FRAME_WAIT_MS;
        ByteBuffer frame;
        while ((frame = frameBuffer.peekLast()) == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (frame == null) {
            return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "No frame yet");
        }
        ByteBuffer copy = frame.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        Response response = newFixedLengthResponse(Response.Status.OK, "image/jpeg", new ByteArrayInputStream(bytes), bytes.length);
        response.addHeader("Cache-Control", "no-cache");
        return response;
    }
}
