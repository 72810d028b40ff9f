// Replacement for ExoPlayer's WebvttCssParser as used here: reads a STYLE block's lines up to the blank line.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class StyleBlockParser {
    public List<String> parseBlock(ByteReader reader) {
        List<String> rules = new ArrayList<>();
        String line = reader.readLine(TextCharsets.DEFAULT);
        // This stub returns raw lines; ExoPlayer's parser turns them into style rules.
        while (line != null && !line.isEmpty()) {
            rules.add(line);
            line = reader.readLine(TextCharsets.DEFAULT);
        }
        return rules;
    }
}
