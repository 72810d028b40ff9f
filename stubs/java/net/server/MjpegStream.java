// Replacement for the MJPEG stream ScreenCaptureService names as net.server.MjpegStream: serves the newest JPEG frames as multipart/x-mixed-replace through fi.iki.elonen.NanoHTTPD.
package net.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

public class MjpegStream implements ConnectionServer.Handler {
    public static final String BOUNDARY = "mjpegframe";

    private byte[] frame;
    private long frameNumber;

    /** Makes jpeg the frame every open stream sends next. */
    public synchronized void update(byte[] jpeg) {
        frame = jpeg;
        frameNumber++;
        notifyAll();
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        NanoHTTPD.Response response = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK,
                "multipart/x-mixed-replace; boundary=" + BOUNDARY, new FrameStream());
        response.addHeader("Cache-Control", "no-cache");
        return response;
    }

    /** Waits for a frame newer than sent, returns its number and bytes. */
    synchronized Object[] next(long sent) throws InterruptedIOException {
        while (frameNumber <= sent || frame == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException("stream stopped");
            }
        }
        return new Object[]{frameNumber, frame};
    }

    /** One client's endless multipart body: each new frame as one part. */
    private final class FrameStream extends InputStream {
        private byte[] part = new byte[0];
        private int position;
        private long sent;

        private boolean fill() throws IOException {
            if (position < part.length) {
                return true;
            }
            Object[] next = next(sent);
            sent = (Long) next[0];
            byte[] jpeg = (byte[]) next[1];
            byte[] head = ("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII);
            part = new byte[head.length + jpeg.length + 2];
            System.arraycopy(head, 0, part, 0, head.length);
            System.arraycopy(jpeg, 0, part, head.length, jpeg.length);
            part[part.length - 2] = '\r';
            part[part.length - 1] = '\n';
            position = 0;
            return true;
        }

        @Override
        public int read() throws IOException {
            fill();
            return part[position++] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            fill();
            int n = Math.min(len, part.length - position);
            System.arraycopy(part, position, b, off, n);
            position += n;
            return n;
        }
    }
}
