// Replacement for the WhisperLink channel description a transport feature reports (its wire format number); channels order by it.
package transport;

public class Codec implements Comparable<Codec> {
    public int format;

    public void setFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public int compareTo(Codec other) {
        return Integer.compare(format, other.format);
    }
}
