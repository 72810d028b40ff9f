// Replacement for ExoPlayer's ParserException.createForMalformedContainer: malformed input.
package app.ads;

public class ContentFormatException extends Exception {
    public ContentFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Carries no malformed-content flag or data type, unlike ExoPlayer's ParserException.
     */
    public static ContentFormatException create(String message, Throwable cause) {
        return new ContentFormatException(message, cause);
    }
}
