// Replacement for the WhisperLink channel-to-explorer id mapping used when a timed search is started on a channel: only the members the app calls.
package channels;

import app.discovery.TransportExplorer;

public final class Normalizer {
    /** Id of the mDNS explorer, the one that searches the "inet" channel. */
    public static final String MDNS_EXPLORER_ID = "mdns";

    private Normalizer() {
    }

    /**
     * The id of the explorer that searches the given channel: "inet" is searched by the mDNS
     * explorer; another channel by its transport explorer, whose id is the channel's transport
     * service type (TransportExplorer.TRANSPORT_SERVICE_TYPES); a channel with neither is returned
     * as given, trimmed.
     */
    public static String normalize(String channel) {
        if (channel == null) {
            return null;
        }
        String name = channel.trim();
        if ("inet".equals(name)) {
            return MDNS_EXPLORER_ID;
        }
        Object serviceType = TransportExplorer.TRANSPORT_SERVICE_TYPES.get(name);
        return serviceType != null ? serviceType.toString() : name;
    }
}
