// Replacement for ExoPlayer's default text charset (UTF-8).
package app.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {}
}
