// Replacement for ExoPlayer's ParsableByteArray as read by the WebVTT parser: position, limit and line reading.
package app.ads;

import java.nio.charset.Charset;

public class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) throw new IllegalArgumentException("position " + position + " limit " + limit);
        this.position = position;
    }

    /** The next line (without its \n, \r or \r\n ending), or null at the end. */
    public String readLine(Charset charset) {
        if (position >= limit) return null;
        int end = position;
        while (end < limit && data[end] != '\n' && data[end] != '\r') end++;
        String line = new String(data, position, end - position, charset);
        position = end;
        if (position < limit && data[position] == '\r') position++;
        if (position < limit && data[position] == '\n') position++;
        return line;
    }
}
