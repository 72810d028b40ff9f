package platform.info;

import android.content.Context;

import components.ComponentDefinition;
import components.Dependency;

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
    public static ComponentDefinition<?> ofVersion(String libraryName, String version) {
        // Built up front, so a null name or version fails here at creation.
        LibraryVersionValue libraryVersionInfo = new LibraryVersionValue(libraryName, version);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = container -> libraryVersionInfo;
        return builder.build();
    }

    /**
     * Creates a new component object from the library name and the Android Context that should be
     * extracted from.
     */
    public static ComponentDefinition<?> ofProvider(
            String libraryName, VersionProvider<Context> versionProvider) {
        // Declares Context as a dependency so the container can supply it to
        // LibraryVersionComponent.
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.build();
    }
}
