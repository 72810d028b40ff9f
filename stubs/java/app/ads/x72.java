// Replacement for Tink's internal Util (renamed app.ads.x72): a = toBytesFromPrintableAscii.
package app.ads;

public final class x72 {
    private x72() {
    }

    /** The bytes of a printable-ASCII string (codes 33 to 126); any other character is an error. */
    public static tc2 a(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return new tc2(bytes);
    }
}
