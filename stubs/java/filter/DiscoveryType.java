// Replacement for the WhisperLink discovery filter (DescriptionFilter built from a string map): service id, channels, account and timed-search options.
package filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiscoveryType {
    public static final String SERVICE_IDENTIFIER = "ServiceIdentifier";
    public static final String CHANNELS = "Channels";
    public static final String SAME_ACCOUNT = "SameAccount";
    public static final String TIMED_SEARCH = "TimedSearch";
    /** Channels on which a search is actively sent out (the others only listen). */
    public static final List<String> ACTIVE_TRANSPORTS = Collections.unmodifiableList(Arrays.asList("inet", "cloud"));

    /** The filter as given: key to value. */
    public final Map<String, String> attributes;
    /** The SameAccount option, or null when the filter does not say. */
    public final Boolean sameAccount;

    public DiscoveryType(Map<String, String> attributes) {
        this.attributes = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
        String same = this.attributes.get(SAME_ACCOUNT);
        this.sameAccount = same == null ? null : Boolean.valueOf(same);
    }

    public String getServiceType() {
        return attributes.get(SERVICE_IDENTIFIER);
    }

    public boolean isSameAccount() {
        return sameAccount != null && sameAccount;
    }

    public boolean isTimedSearch() {
        return Boolean.parseBoolean(attributes.get(TIMED_SEARCH));
    }

    /** The comma separated channel names as a modifiable list, or null for null text. */
    public List<String> parseChannels(String channels) {
        if (channels == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String c : channels.split(",")) {
            String name = c.trim();
            if (!name.isEmpty()) {
                list.add(name);
            }
        }
        return list;
    }

    /** The requested channels that are active transports; all active transports when none are named. */
    public List<String> getActiveTransports() {
        List<String> channels = parseChannels(attributes.get(CHANNELS));
        if (channels == null || channels.isEmpty()) {
            return new ArrayList<>(ACTIVE_TRANSPORTS);
        }
        channels.retainAll(ACTIVE_TRANSPORTS);
        return channels;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DiscoveryType && attributes.equals(((DiscoveryType) other).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return "DiscoveryType" + attributes;
    }
}
