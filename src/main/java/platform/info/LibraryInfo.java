package platform.info;

/** Provides information about available libraries. */
public interface LibraryInfo {

    /**
     * Returns the user agent text; its format is left to the implementation.
     */
    String getUserAgent();
}
