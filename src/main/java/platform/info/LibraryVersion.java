package platform.info;

import com.google.auto.value.AutoValue;

/**
 * An object that represents the version of a library.
 */
@AutoValue
public abstract class LibraryVersion {
    /** A descriptive name of the library. */
    public abstract String getLibraryName();

    /** The library version. */
    public abstract String getVersion();
}
