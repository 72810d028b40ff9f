// Replacement for the WhisperLink address-text helpers: only the members the app calls.
package app.net;

import java.util.regex.Pattern;

public final class IpUtils {
    /** Dotted-quad IPv4 text, each part 0..255. */
    public static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private IpUtils() {
    }

    /** True for IPv6 text (hex groups with ':' and at most one "::", optional %zone or trailing IPv4). */
    public static boolean isIpv6Address(String text) {
        if (text == null || text.indexOf(':') < 0) {
            return false;
        }
        String s = text;
        int zone = s.indexOf('%');
        if (zone >= 0) {
            s = s.substring(0, zone);
        }
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        int doubleColon = s.indexOf("::");
        if (doubleColon >= 0 && s.indexOf("::", doubleColon + 1) >= 0) {
            return false;
        }
        String[] groups = s.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String g = groups[i];
            if (g.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && IPV4_PATTERN.matcher(g).matches()) {
                count += 2;
                continue;
            }
            if (g.length() > 4 || !g.matches("[0-9a-fA-F]+")) {
                return false;
            }
            count++;
        }
        return doubleColon >= 0 ? count < 8 : count == 8;
    }
}
