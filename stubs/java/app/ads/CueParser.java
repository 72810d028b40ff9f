// Replacement for ExoPlayer's WebvttCueParser: the timing-line pattern and the reading of one cue block.
package app.ads;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CueParser {
    public static final Pattern TIMING_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueParser() {}

    /** Reads the text lines after a timing line into a cue; null when a time does not parse. */
    public static CueEntry parseCue(String id, Matcher timing, ByteReader reader, List styles) {
        long start;
        long end;
        try {
            start = parseTimestampUs(timing.group(1));
            end = parseTimestampUs(timing.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        // Cue settings and styles are ignored here, unlike in ExoPlayer's WebvttCueParser.
        StringBuilder text = new StringBuilder();
        String line = reader.readLine(TextCharsets.DEFAULT);
        while (line != null && !line.isEmpty()) {
            if (text.length() > 0) text.append('\n');
            text.append(line.trim());
            line = reader.readLine(TextCharsets.DEFAULT);
        }
        return new CueEntry(id, start, end, text.toString());
    }

    /** "[hh:]mm:ss.ttt" in microseconds. */
    public static long parseTimestampUs(String timestamp) {
        String[] secondsParts = timestamp.split("\\.", 2);
        long value = 0;
        for (String part : secondsParts[0].split(":")) {
            value = value * 60 + Long.parseLong(part);
        }
        value *= 1000;
        if (secondsParts.length == 2) value += Long.parseLong(secondsParts[1]);
        return value * 1000;
    }
}
