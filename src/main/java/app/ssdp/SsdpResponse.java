package app.ssdp;

import java.util.Locale;

/**
 * One SSDP reply: the sender's address and the LOCATION header that names its device description.
 */
public final class SsdpResponse {
    public final String ip;
    public final String response;
    public final String location;

    public SsdpResponse(String ip, String response) {
        this.ip = ip;
        this.response = response;
        String found = null;
        // Splits on both LF and CRLF line ends. If several LOCATION headers appear, the last one
        // wins; if there are none, location stays null.
        for (String line : response.split("\r?\n")) {
            int colon = line.indexOf(':');
            // colon > 0 skips lines that start with a colon. Header names compare
            // case-insensitively, and ROOT keeps the device locale from changing how letters are
            // upper-cased.
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.ROOT).equals("LOCATION")) {
                found = line.substring(colon + 1).trim();
            }
        }
        this.location = found;
    }
}
