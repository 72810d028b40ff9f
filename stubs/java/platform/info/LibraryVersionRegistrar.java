// Replacement for com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar (in the code a kind of the merged platform.info.MultiTypeHolder, which stays out of the build): versions registered at run time.
package platform.info;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistrar {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    /** The registered versions; readers and writers lock this set. */
    public final Set<LibraryVersion> value = new HashSet<>();

    public void registerVersion(String libraryName, String version) {
        synchronized (value) {
            value.add(new LibraryVersionValue(libraryName, version));
        }
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (value) {
            return Collections.unmodifiableSet(new HashSet<>(value));
        }
    }
}
