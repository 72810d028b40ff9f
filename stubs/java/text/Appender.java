// Replacement for an outlined StringBuilder helper: appends four texts in order.
package text;

public final class Appender {
    private Appender() {
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
