package platform.info;

import android.content.Context;

import sb.k_2;

/**
 * A class that generates common library components.
 */
public final class LibraryComponents {

    /**
     * Version provider for extracting a version string from a given object.
     */
    public interface VersionProvider<T> {
        /** Extracts the version string from the given object. */
        String extract(T data);
    }

    /** Creates a new component object from a library name and a version string. */
    public static sb.a_2<?> ofVersion(String libraryName, String version) {
        // Built up front, so a null name or version fails here at creation.
        LibraryVersionValue libraryVersionInfo = new LibraryVersionValue(libraryName, version);
        sb.a_2.b_2 builder = sb.a_2.a(LibraryVersion.class);
        builder.e = 1;
        builder.f = new c7.e_2(libraryVersionInfo);
        return builder.b();
    }

    /**
     * Creates a new component object from the library name and the Android Context that should be
     * extracted from.
     */
    public static sb.a_2<?> ofProvider(
            String libraryName, VersionProvider<Context> versionProvider) {
        // Declares Context as a dependency so the container can supply it to
        // LibraryVersionComponent.
        sb.a_2.b_2 builder = sb.a_2.a(LibraryVersion.class);
        builder.e = 1;
        builder.a(k_2.c(Context.class));
        builder.f = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.b();
    }
}
